package com.telrenia.android.localnews.core.eventbus

/**
 * Names the user taken off the block list.
 */
class UnBlockUserEvent(val userId: Long)
