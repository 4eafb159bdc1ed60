package com.telrenia.android.localnews.core.eventbus

/**
 * count is the number of new local news items.
 */
class NewLocalNewsEvent(val count: Int)
