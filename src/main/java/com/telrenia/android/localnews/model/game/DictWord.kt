/*
 * Holds one word; id is declared in the body, so data-class equality ignores it.
 */
package com.telrenia.android.localnews.model.game

data class DictWord(
    val word: String,
) {
    var id: Long = 0
}
