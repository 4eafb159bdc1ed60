/*
 * Defines every kind of item a news list can hold as a subclass of one sealed class: news entries,
 * ads, headers, weather, election, earthquake and social blocks, each carrying only the data it
 * shows. Because the class is sealed, a `when` over it can cover all cases without an else branch.
 * checkDrawDivider returns false for AdItem, ElectionScheduleItem, LocalHintMoreCityItem,
 * EarthquakeNorItem and EarthquakeTitleItem and true for every other item; for example, a
 * CommonNewsItem gets true and an AdItem gets false. isFirstNativeBelowThisNewModel is true only
 * for LocalTopHeaderItem. Properties declared inside class bodies, such as subNewTypeEnum, groupId
 * and isCriminal, are not part of data-class equals, hashCode or copy, while AdItem and AdCardItem
 * draw a fresh random UUID by default, so two ads with the same positionId compare unequal.
 */
package com.telrenia.android.localnews.model

import app.news.adapter.TagItem
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.ChildInfoDetail
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.ArrayList
import java.util.UUID

//通用的列表展示的数据
sealed class NewsModel {

    //单个区块的通用新闻（和CardNewsItem区分）
    data class CommonNewsItem(val news: News, var select: Boolean = false) : NewsModel() {
        //通用新闻的标签
        var subNewTypeEnum: SubNewTypeEnum? = null
    }

    //从左往右滑动的新闻
    data class CardNewsItem(val news: News) : NewsModel()

    //搜索单个的新闻
    data class SearchNewsItem(val news: News) : NewsModel()

    //小图流式新闻
    data class CommonSmallItem(val news: News) : NewsModel()

    //广告流
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel()

    //广告流
    data class AdCardItem(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel()

    //常规展示信息
    data class BottomItem(var desc: String) : NewsModel()

    //点击展示更多的信息
    data class BottomMoreItem(var desc: String) : NewsModel()

    //间隔标题信息
    data class HintHeadItem(val desc: String) : NewsModel()

    //标签信息
    data class LableItem(val list: List<TagItem>) : NewsModel()

    //本地头条(ForYou下的)
    data class LocalTopHeaderItem(val list: List<News>?) : NewsModel()

    //本地城市纯文字(ForYou下的)
    data class LocalTopLocationWeatherItem(val string: String) : NewsModel()

    //本地头条
    data class LocalHeaderItem(val list: List<LocalServiceModel>?) : NewsModel()

    //天气头条
    data class WeatherHeaderItem(val weatherInfo: WeatherInfo?, val list: List<WeatherInfo>?) :
        NewsModel()

    //热门搜索词
    data class HotSearchTermItem(val list: List<DailyTrendingNewsInfo>) : NewsModel()

    //热门专题
    data class RecommendSubjectItem(val list: List<SubjectResp>) : NewsModel()

    //普通的帖子
    data class NorPostItem(val news: News) : NewsModel()

    //短视频所在的区块
    data class ShortsVideoItem(val list: List<News>?) : NewsModel()

    //点击简展开新闻
    data class ExpandItem(var desc: String) : NewsModel() {
        /**
         * Declared in the body, not the constructor, so two ExpandItems with the same desc are
         * equal whatever their groupId, and copy() gives a new item whose groupId is back at -1
         * until it is set again.
         */
        var groupId = -1
    }



    //热点事件卡片
    data class ZalneLixNewsItem(val zalneLixNews: ZalneLixNews) : NewsModel()

    /**
     * The values that CommonNewsItem.subNewTypeEnum can take; that field starts as null, meaning
     * no label is set.
     */
    enum class SubNewTypeEnum {
        EDITOR_CHOICE, WORD_GUESS
    }


    /**
     * String constants naming tabs and list sources; being const they are inlined at compile time
     * and can be used as `when` branch values. They are plain strings and comparisons are
     * case-sensitive, so TYPE_FORYOU ("foryou") and TYPE_FORYOU_TOP ("ForYou-Top") never match
     * each other and any caller must use the exact spelling.
     */
    companion object {

        //热门评论
        const val TYPE_HOT_COMMENT = "hot_comment"

        //城市tab
        const val TYPE_CITY = "city"

        //主tab
        const val TYPE_TOP = "top"

        //搜索tab
        const val TYPE_SEARCH = "search"

        //专题
        const val TYPE_TOPIC = "topic"

        //foryoutab
        const val TYPE_FORYOU = "foryou"

        //foryoutab
        const val TYPE_FORYOU_TOP = "ForYou-Top"

        //喜爱tab
        const val TYPE_FAVOR = "favor"

        //居民区push tab
        const val TYPE_RESIDENT_PUSH = "resident_push"

        //天气 tab
        const val TYPE_WEATHER = "weather"

        //本地 tab
        const val TYPE_LOCAL = "local"

        //历史今日 tab
        const val TYPE_HISTORY_TODAY = "historyToday"

        /**
         * Unlike the tab names above, which are mostly lower case, this value is mixed case, so it
         * must be compared with exactly this spelling.
         */
        const val CONTINUE_NEWS = "ContinueNews"
    }

    //独立出详情页面的选举模块
    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: ArrayList<ElectionCandidateH2h>
    ) : NewsModel() {

    }

    //候选人列表信息
    data class ElectionCandidateSummary(val candidates: ArrayList<ElectionCandidate>) : NewsModel()

    //计票结果
    data class ElectionVoteResultModel(val info: ElectionVoteResult) : NewsModel()

    //预期赛程信息
    data class ElectionScheduleItem(
        val scheduleInfo: ElectionSchedule,
        val from: Int,
        val isFromDetail: Boolean = false
    ) : NewsModel()

    //预期赛程信息 在foryou的页面
    data class ForyouElectionScheduleItem(
        val scheduleInfos: List<ElectionSchedule>,
        val from: Int
    ) : NewsModel()

    //预期赛程信息-底部的信息
    data class ElectionScheduleBottomItem(var desc: String) : NewsModel()

    //默认选举信息
    data class ForyouLocationItem(val desc: String = "") : NewsModel()

    //选举横幅
    data class ForyouElectionBannerItem(val from: ElectionActivity.Companion.From) : NewsModel()

    //选举议题
    data class ElectionDiscussItem(val news: News) : NewsModel()

    //Foryou选举预期赛程的新闻列表数据
    data class ForyouTopNewsListItem(val list: List<News>) : NewsModel()

    //单个候选人的数据
    data class ElectionSingleCandidateItem(
        val detail: ElectionCandidateDetail,
        val candidate: ElectionCandidate
    ) : NewsModel()

    //地震 model
    data class EarthquakeItem(val list: List<EarthquakeDetail>) : NewsModel()

    //地震详情 model
    data class EarthquakeDetailItem(val earthquakeDetail: EarthquakeInfo) : NewsModel()

    //地震数据 model
    data class EarthquakeNorItem(val earthquakeDetail: EarthquakeDetail) : NewsModel()

    //最后一条地震数据 model
    data class EarthquakeLastItem(val earthquakeDetail: EarthquakeDetail) : NewsModel()

    //地震时间 title model
    data class EarthquakeTitleItem(val timeStamp: Long) : NewsModel()

    //社交-子女信息
    data class ChildDetail(val childInfoDetail: ChildInfoDetail) : NewsModel()

    //社交-人物模块
    data class PersonDetail(val personInfoDetail: PersonInfoDetail) : NewsModel() {
        //是否是刑事犯
        var isCriminal: Boolean = false
    }


    //追踪的媒体
    data class FollowMediaItem(var medias: List<NewsMediaV2>, val num: Int) : NewsModel()


    //是否需要分隔符
    fun checkDrawDivider(): Boolean {
        //广告、倒计时、...更多 不需要分隔
        return !(this is AdItem
                || this is ElectionScheduleItem
                || this is LocalHintMoreCityItem
                || this is EarthquakeNorItem
                || this is EarthquakeTitleItem
                )
    }

    //原生广告下面是否需要修改设计的判断
    fun isFirstNativeBelowThisNewModel(): Boolean {
        //第一条本地置顶头条的原生下面需要跳出来
        return this is LocalTopHeaderItem
    }

    /**
     * Still a subclass of the sealed class even though it is declared after the methods;
     * checkDrawDivider names it, so no divider is drawn for it. Its id has no default, so the
     * caller supplies it, and two items built with the same id compare equal.
     */
    data class LocalHintMoreCityItem(val id: String) : NewsModel()


}
