package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.widget.webview.video.NewsWebView

/**
 * The news web view placed inside a NestedScrollingContainer: it reports its own scrolls and
 * keeps the content height the page measured, which sizes it in the container.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NewsWebView(context, attrs, defStyleAttr) {

    fun interface OnScrollChangedCallback {
        fun onScrollChanged(dy: Int)
    }

    interface Callback

    private var scrollChangedCallback: OnScrollChangedCallback? = null

    /** True once the page has finished loading. */
    var pageLoaded = false

    /** The height in px the page's content reported; 0 until then. */
    var webContentHeight = 0

    /** Set once the reader asked for the whole page; the view then grows to [expandHeight]. */
    var isFullMode = false
        set(value) {
            field = value
            if (value) applyHeight(expandHeight)
        }

    /** The height in px the view takes in full mode. */
    var expandHeight = 0
        set(value) {
            field = value
            if (isFullMode) applyHeight(value)
        }

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        scrollChangedCallback = callback
    }

    /** Lays the view out at the given height, so the container scrolls the whole page. */
    fun setJsCallWebViewContentHeight(height: Int) {
        if (height <= 0) return
        webContentHeight = height
        applyHeight(height)
    }

    private fun applyHeight(height: Int) {
        if (height <= 0) return
        layoutParams?.let {
            it.height = height
            layoutParams = it
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedCallback?.onScrollChanged(t - oldt)
    }
}
