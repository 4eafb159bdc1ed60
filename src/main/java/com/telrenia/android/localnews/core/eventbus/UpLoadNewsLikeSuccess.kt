package com.telrenia.android.localnews.core.eventbus

/**
 * Names the news item whose like was uploaded.
 */
class UpLoadNewsLikeSuccess(val newsId: Long)
