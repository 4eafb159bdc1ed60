package com.telrenia.android.localnews.ui.news.detail

import android.content.Context
import android.content.Intent

/**
 * Passes the given Intent through unchanged and ignores the result.
 */
class IntentResultContract : b1.a<Intent, Unit>() {
    override fun a(context: Context, input: Intent) = input

    override fun c(resultCode: Int, intent: Intent?) {

    }
}
