/*
 * Appends recommendation rows below a news detail page and hands the combined list to the adapter.
 * build() first adds the current news as an editor's-choice row and records IDs to exclude. It may
 * then insert a widget tip card carrying up to two fetched hot news items. Finally it turns the
 * remaining news list into rows mixed with ad slots. paragraphList is changed in place, so it
 * holds the final content when the call returns.
 */
package com.telrenia.android.localnews.ui.news.detail

import actions.NewsDetailAdapter
import ad.control.AdController
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendListBuilder(
    private val fragment: BaseNewsContentFragment<*>,
    private val paragraphList: ArrayList<ParagraphModel>,
    private val newsList: List<News>,
    private val adapter: NewsDetailAdapter
) {
    suspend fun build() {
        //原就存在的list之上再塞第二组推荐
        val recommendParagraphList = arrayListOf<ParagraphModel>()
        // Holds the IDs of stories already shown or linked, so recommendations with these IDs are
        // filtered out below.
        val newsIdHashCode = arrayListOf<Long>()
        // Counts rows for ad placement. It is bumped once for the current news, so the
        // "Detail_First" ad is added only when there is no current news.
        var adPos = 0


        fragment.getViewModel().currentNews?.let {
            adPos++
            newsIdHashCode.add(it.newsId)
            paragraphList.add(ParagraphModel.RecommendCommonNews(it).apply {
                subNewTypeEnum = NewsModel.SubNewTypeEnum.EDITOR_CHOICE
            })
        }

        fragment.linkNews?.let {
            newsIdHashCode.add(it.newsId)
        }

        fragment.getViewModel().electionCandidate?.let {
            paragraphList.add(it)
        }

        // If reading either flag fails, the flag counts as false.
        val deskTipDoAction = try {
            MMKV.defaultMMKV().decodeBool("key_has_do_action_news_widget_tip", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        val hasShowDeskTipDialog = try {
            MMKV.defaultMMKV().decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        // The tip card appears only when no widget exists, the user has not acted on the tip, and
        // the tip dialog has already been shown.
        if (!MelteVanHelper.widgetAdded && !MelteVanHelper.hasNewsWidget() && !deskTipDoAction && hasShowDeskTipDialog) {
            // 添加创建 天气 Widget 卡片
            val recommendNews = withContext(Dispatchers.IO) {
                fetchRecommendNews().toMutableList()
            }
            UpEventUtils.logEventWithPair(
                "WidgetList_Show",
                "From",
                "NewsDetail"
            )
            val weatherInfo = MMKVWeatherRepository.getLocalCurrentWeather(
                CityLocator.getCurrentCity()
            )
            val newsDeskTipModel = ParagraphModel.AddNewsMelteVanTipModel(
                weatherInfo,
                recommendNews
            )
            paragraphList.add(newsDeskTipModel)
        }

        newsList.filter {
            !newsIdHashCode.contains(it.newsId)
        }.toMutableList().apply {
            // The link news was dropped by ID above and is reinserted at index 1. If the filtered
            // list is empty, add(1, …) throws, the catch absorbs it, and the link news is left
            // out.
            try {
                val linkNews = fragment.linkNews
                if(linkNews!=null) add(1,linkNews)
            }catch (e:Throwable){
                e.printStackTrace()
            }
        }.forEachIndexed { index, news ->
            val paragraphModel = if (news.objType == ObjTypeEnum.Post.type) {
                val realPostContent = news.realPostContent
                ParagraphModel.NorPostItem(news)
            } else {
                // The reinserted link news is tagged WORD_GUESS, and every other article gets a
                // plain recommendation row.
                if (fragment.linkNews != null && news.newsId == fragment.linkNews!!.newsId) {
                    ParagraphModel.RecommendCommonNews(news).apply {
                        subNewTypeEnum = NewsModel.SubNewTypeEnum.WORD_GUESS
                    }
                } else {
                    ParagraphModel.RecommendCommonNews(news)
                }
            }
            recommendParagraphList.add(paragraphModel)

            // Example: with no current news, the first row gets "Detail_First", and the seventh
            // row (adPos 6) gets "NewsDetails_followup_1". With current news, adPos starts at 1,
            // so "followup_1" comes after the sixth row. Low-end 3G devices get no ads.
            if (!AdController.isAdsDisabled()) {
                if (adPos == 0) {
                    if (!DeviceUtils.isLowEnd3gDevice()) {
                        recommendParagraphList.add(ParagraphModel.AdItem("Detail_First"))
                    }
                }
                if (!DeviceUtils.isLowEnd3gDevice()) {
                    if (adPos != 0 && adPos % 6 == 0) {
                        recommendParagraphList.add(ParagraphModel.AdItem("NewsDetails_followup_${adPos / 6}"))
                    }
                }
            }
            adPos++
        }

        // Recommendations go after every row added so far, including the editor's choice,
        // candidate and tip rows.
        paragraphList.addAll(paragraphList.size, recommendParagraphList)
        adapter.submitList(paragraphList)
    }

    /**
     * Fetches hot news with retry and keeps at most the first two items. A missing or differently
     * typed response yields an empty list.
     */
    private suspend fun fetchRecommendNews(): List<News> {
        val apiResult = FeatureManager.runWithRetry(ClientHolder.instance) {
            val params = hashMapOf<String, Any>("token" to "")
            params["scene"] = 0
            it.getHotNewsList(params)
        }

        return (apiResult.data as? BaseResponse<TopNewsResp>)?.data?.list?.take(2)
            ?: emptyList()
    }
}
