package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Scroll bar laid over the news content list. The detail page shows it once the list can scroll
 * and hides it otherwise.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /** Read by the factories that build this bar's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
    }
}
