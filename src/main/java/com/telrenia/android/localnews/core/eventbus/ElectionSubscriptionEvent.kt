package com.telrenia.android.localnews.core.eventbus

/**
 * id is the election schedule whose subscription changed.
 */
class ElectionSubscriptionEvent(val id: Int, val isSubscription: Boolean)
