package com.telrenia.android.localnews.core.eventbus

/**
 * type tells where the favourite change came from.
 */
class FavorNewsEvent(val type: Int)
