package com.telrenia.android.localnews.core.eventbus

/**
 * Names the video news item to open on the main screen.
 */
class OpenMainVideoEvent(val newsId: Long)
