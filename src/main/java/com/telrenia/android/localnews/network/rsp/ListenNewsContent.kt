package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2
import java.util.Locale

data class ListenNewsContent(
    @b_2("title")
    val title: String,
    @b_2("text_content")
    val content: String,
    @b_2("lang")
    val lang: String,
) {
    /**
     * Recomputed on every access, since it has no backing field to cache it.
     */
    val locale: Locale
        get() = lang.toLocale()
}
