package com.telrenia.android.localnews.core.eventbus

/**
 * Names the news item the user marked as not interesting.
 */
class NoInterestedEvent(val newsId: Long)
