package com.telrenia.android.localnews.core.eventbus

/**
 * id is the comment whose like was uploaded.
 */
class UpLoadCommentLikeSuccess(val id: Long)
