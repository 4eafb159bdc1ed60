package com.telrenia.android.localnews.widget.webview.video

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep

/**
 * Offers only the two-argument constructor, the one used when inflating from XML.
 */
class NewsWebViewFUJITSU(
    context: Context,
    attrs: AttributeSet?
) : NewsWebView(context, attrs, 0) {

    // Matches the hidden View.onDetachedFromWindowInternal at runtime and leaves it empty on purpose
    @Keep
    override fun onDetachedFromWindowInternal() {
    }
}
