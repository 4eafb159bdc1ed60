package com.telrenia.android.localnews.core.eventbus

/**
 * Names the blocked user; lists drop the posts and comments written by them.
 */
class BlockUserEvent(val userId: Long)
