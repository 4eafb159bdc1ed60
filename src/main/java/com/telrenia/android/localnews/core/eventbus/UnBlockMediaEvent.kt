package com.telrenia.android.localnews.core.eventbus

/**
 * Names the media taken off the block list; code 0 means the request went through.
 */
class UnBlockMediaEvent(val mediaId: Int, val code: Int = 0)
