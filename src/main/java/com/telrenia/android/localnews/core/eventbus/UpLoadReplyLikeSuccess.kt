package com.telrenia.android.localnews.core.eventbus

/**
 * id is the reply whose like was uploaded.
 */
class UpLoadReplyLikeSuccess(val id: Long)
