package com.telrenia.android.localnews.core.eventbus

/**
 * count is the unread notice count, capped at 99 by the sender.
 */
class NoticeBadgeEvent(val count: Int)
