package com.telrenia.android.localnews.core.eventbus

/**
 * lastDataTime is the time of the newest post, in milliseconds.
 */
class OnUserPostAutoRefresh(val lastDataTime: Long)
