package com.telrenia.android.localnews.core.eventbus

/**
 * Names the blocked media; lists drop its items.
 */
class BlockMediaEvent(val mediaId: Int)
