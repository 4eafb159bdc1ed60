/*
 * Models each row of a top-news list as one sealed variant that holds its news item, rank or ad
 * position.
 */
package com.telrenia.android.localnews.model

sealed class TopNewsModel {
    /**
     * False only for SmallAdItem and BottomItem rows.
     */
    fun checkDrawDivider(): Boolean {
        return this !is SmallAdItem && this !is BottomItem
    }

    data class HottestNews(var news: News) : TopNewsModel()
    data class SearchTopNews(val news: News, val index: Int) : TopNewsModel()
    data class TopNews(val news: News, val topNum: Int = -1) : TopNewsModel()
    data class SmallAdItem(val positionId: String) : TopNewsModel()
    data class BottomItem(val news: News?) : TopNewsModel()
}
