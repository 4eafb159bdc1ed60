/*
 * Holds the title, text and language code of news content meant for listening.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class ListenNewsContent(
    @SerializedName("title")
    val title: String,
    @SerializedName("text_content")
    val content: String,
    @SerializedName("lang")
    val lang: String,
) {
    /**
     * Computed on every read from lang through toLocale, not stored.
     */
    val locale: Locale
        get() = lang.toLocale()
}
