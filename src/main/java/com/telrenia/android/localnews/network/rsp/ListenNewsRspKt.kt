/*
 * Turns a language code into a Locale, mapping two short codes to full tags first.
 */
@file:JvmName("ListenNewsRspKt")

package com.telrenia.android.localnews.network.rsp

import java.util.Locale

fun String.toLocale(): Locale {
    val langStr = replace("_", "-")
    // The match ignores case: "JP" becomes "ja-JP", while "en_US" becomes "en-US" and is kept as
    // it is.
    val correctLangStr = when (langStr.lowercase(Locale.ROOT)) {
        "kr" -> "ko-KR"
        "jp" -> "ja-JP"
        else -> langStr
    }
    return Locale.forLanguageTag(correctLangStr)
}
