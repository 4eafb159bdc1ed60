/*
 * Default category entry; check sits outside the constructor, so equals ignores it.
 */
package com.telrenia.android.localnews.model

data class DefaultCategoryBean(
    val name: String,
    val iconRes: Int,
    val categoryId: Int,
    val orderWeight: Int
) {
    var check =false
}
