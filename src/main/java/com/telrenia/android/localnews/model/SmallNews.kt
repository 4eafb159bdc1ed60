/*
 * List entries that are either a selectable news item or an ad slot, each carrying a name key.
 */
package com.telrenia.android.localnews.model

import java.util.UUID

sealed class SmallNews(
    val name: String,
) {

    /**
     * The name key is the news id as text.
     */
    data class Item(val news: News, var select: Boolean = false) :
        SmallNews(news.newsId.toString())

    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString(),
    ) :
        SmallNews(positionId)

    /**
     * Ad slots get no divider.
     */
    fun checkDrawDivider() = this !is AdItem
}
