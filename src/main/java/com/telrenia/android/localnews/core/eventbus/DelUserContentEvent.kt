package com.telrenia.android.localnews.core.eventbus

/**
 * Identifies the deleted post by news id and object type.
 */
class DelUserContentEvent(val newsId: Long, val objType: Int)
