package com.telrenia.android.localnews.core.eventbus

/**
 * index points into imageUrls, all images of the article.
 */
class HtmlImageClickEvent(val newsId: Long, val index: Int, val imageUrls: List<String>)
