package com.telrenia.android.localnews.core.eventbus

/**
 * lastDataTime is the time of the newest reaction, in milliseconds.
 */
class OnUserReactionAutoRefresh(val lastDataTime: Long)
