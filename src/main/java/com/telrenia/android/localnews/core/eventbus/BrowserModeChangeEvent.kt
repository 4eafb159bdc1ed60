package com.telrenia.android.localnews.core.eventbus

/**
 * mode is the browser mode that was just chosen.
 */
class BrowserModeChangeEvent(val mode: Int)
