/*
 * Pairs a key type string with an optional current page key.
 */
package com.telrenia.android.localnews.model

data class NewsRemoteKey(
    val keyType: String,

    val currentPageKey: Int?
)
