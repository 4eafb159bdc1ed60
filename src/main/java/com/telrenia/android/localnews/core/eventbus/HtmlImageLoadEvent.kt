package com.telrenia.android.localnews.core.eventbus

/**
 * index is the article image that finished loading.
 */
class HtmlImageLoadEvent(val newsId: Long, val index: Int)
