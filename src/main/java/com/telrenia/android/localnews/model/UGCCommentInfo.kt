package com.telrenia.android.localnews.model

/**
 * A user comment shown in a list, with the id of its author.
 */
data class UGCCommentInfo(val user_id: Long)
