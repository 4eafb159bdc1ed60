/*
 * The sealed hierarchy describes each row of a news-detail list: the article opening and body
 * (plain text or HTML), the closing section with comments, ads, recommendations, videos, and
 * election, weather and source blocks. Three checks on the base class let a renderer decide, per
 * row, whether to draw a divider in the native or web layout and whether the row counts as native
 * content. Several subclasses also hold mutable state that is filled in after the row is built.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.UUID

sealed class ParagraphModel {

    //是否绘制分割线
    fun checkDrawDivider(): Boolean {
        // Any subtype missing from this list draws a divider. For example, RelatedNewsItem returns
        // true and NewsParagraph returns false. A newly added subtype gets a divider unless it is
        // listed here.
        return this !is AdItemParagraph
               && this !is PostDiscussItem
               && this !is NewsParagraph
               && this !is FirstParagraph
               && this !is HtmlFirstParagraph
               && this !is HtmlParagraph
               && this !is NewsImageParagraph
               && this !is AdItemRecommendNews
               && this !is AdItem
               && this !is ZalneLixSourceHeaderItem
               && this !is ZalneLixSourceNewsItem
    }

    fun checkDrawDividerWeb(): Boolean {
        // In the web layout, AdItem is the only subtype that suppresses the divider.
        return this !is AdItem
    }

    fun isNativeModel(): Boolean {
        // NewsLastParagraph is excluded here, but it is not excluded in checkDrawDivider, so the
        // two checks disagree for that row.
        return this !is AdItemParagraph
               && this !is NewsParagraph
               && this !is NewsImageParagraph
               && this !is NewsLastParagraph
               && this !is AdItemRecommendNews
    }

    /**
     * news detail 文章前部分
     */
    data class FirstParagraph(
        val news: News,
        var paragraph: String,
        var status: String
    ) : ParagraphModel()

    /**
     * news detail  html文章前部分
     */
    data class HtmlFirstParagraph(
        var news: News
    ) : ParagraphModel()


    /**
     * news detail 文章内容
     */
    data class NewsParagraph(
        val news: News,
        var paragraph: String,
        val index: Int
    ) : ParagraphModel()

    /**
     * news detail html  文章内容
     */
    data class HtmlParagraph(
        val news: News,
        val onLoadParagraph: () -> Unit
    ) : ParagraphModel() {
        /**
         * Because paragraph is declared in the body, it is left out of equals, hashCode and copy.
         * A copied HtmlParagraph starts with an empty paragraph.
         */
        var paragraph: String = ""
    }

    /**
     * news detail 文章后部分，包含评论
     */
    data class NewsLastParagraph(
        var news: News,
        val paragraph: String,
        var hideLine: Boolean = true
    ) : ParagraphModel() {
        /**
         * Likewise, comments and total are outside the data-class equality. A copy starts with an
         * empty list and a total of 0.
         */
        val comments = ArrayList<Comment>()
        var total = 0
    }

    data class AdItemParagraph constructor(val id: Int) : ParagraphModel()

    data class AdItemRecommendNews constructor(val id: String) : ParagraphModel()

    /**
     * 推荐的常规新闻
     */
    data class RecommendCommonNews(val news: News) : ParagraphModel() {
        /**
         * Since it is a body property, two rows with the same news compare equal even if this
         * value differs.
         */
        var subNewTypeEnum: NewsModel.SubNewTypeEnum? = null
    }

    data class RelatedNewsItem(
        val list: List<News>,
        val isAiNews: Boolean
    ) : ParagraphModel() {
        var hideLine: Boolean = false
    }

    data class HotNewsItem(
        val list: List<News>
    ) : ParagraphModel()

    /**
     * The id defaults to a fresh random UUID, so two AdItems with the same positionId are unequal.
     * A copy keeps the id.
     */
    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString()
    ) : ParagraphModel()

    data class PostDiscussItem(
        val news: News
    ) : ParagraphModel()

    data class NorPostItem(
        val news: News
    ) : ParagraphModel()

    data class ShortsVideoItem(
        val list: List<News>?
    ) : ParagraphModel()

    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: List<ElectionCandidateH2h>
    ) : ParagraphModel()

    data class AddNewsMelteVanTipModel(
        val weatherInfo: WeatherInfo?,
        val news: List<News>
    ) : ParagraphModel()

    data class NewsImageParagraph(
        val news: News,
        val imageUrl: String
    ) : ParagraphModel()

    data class ZalneLixParagraphModel(
        val zalneLixNews: ZalneLixNews
    ) : ParagraphModel()

    data class ZalneLixSourceHeaderItem(
        val count: Int
    ) : ParagraphModel()

    data class ZalneLixSourceNewsItem(
        val news: News,
        val isFirst: Boolean = false
    ) : ParagraphModel()
}
