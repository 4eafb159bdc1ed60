/*
 * Pairs a lang string with a name string; as a data class, equality uses both.
 */
package com.telrenia.android.localnews.network.rsp

data class CategoryName(
    val lang: String,
    val name: String
)
