/*
 * Loads an earthquake page into a fragment as a suspend callable run inside a coroutine. On
 * refresh it resets the paging token and the item list, then fetches the earthquake details on the
 * IO dispatcher; if no details come back, it posts an empty list and stops. It then fetches a page
 * of news with the stored token and appends the unblocked items. It puts the detail header first
 * and posts the list, with ads inserted, to fragment.liveNews. fragment.earthquakeDetailId carries
 * the paging token between calls, so each load-more call continues from the token the previous
 * call stored.
 */
package earthquake.feed

import android.text.TextUtils
import ad.control.AdController
import ad.control.AdPlacement
import api.ApiResult
import app.analytics.FeatureManager
import app.chat.NewsApi as AppClient
import app.chat.ClientHolder
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.EarthquakeInfo
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EarthquakeLoadData(private val fragment: EarthquakeInfoFragment, private val isRefresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.scrollListener.value.loadEnabled = true
        if (isRefresh) {
            // refresh
            fragment.earthquakeDetailId = ""
            fragment.newsItems.clear()
            var loadNewResult = withContext(Dispatchers.IO) {
                FeatureManager.runWithRetry(ClientHolder.instance) { client: AppClient ->
                    client.earthquakeDetail(hashMapOf("id" to (fragment.lazyDetail.value as String?).orEmpty()))
                }
            } as ApiResult<BaseResponse<EarthquakeInfo>>
            var earthquakeInfo = loadNewResult.data?.data
            fragment.earthquakeInfo = earthquakeInfo
            // A null result, from a failed request or an empty body, ends the refresh here, so no
            // news request is made.
            if (earthquakeInfo == null) {
                // 加载失败时清空列表
                fragment.liveNews.postValue(emptyList())
                return
            }
        }

        withContext(Dispatchers.IO) {
            var loadNewResult = FeatureManager.runWithRetry(ClientHolder.instance) {
                // refresh_mode is 0 on refresh and 1 on load-more; right after a refresh the token
                // is the empty string set above.
                it.katEarthquakeNewsList(hashMapOf("refresh_mode" to if (isRefresh) 0 else 1, "token" to fragment.earthquakeDetailId))
            } as ApiResult<BaseResponse<PageResponse<News>>>

            var pageData = loadNewResult.data?.data
            var data = fragment.newsItems
            pageData?.takeIf { it != null }?.apply {
                // The token is replaced only when non-empty, so an empty token keeps the previous
                // paging position.
                if (!TextUtils.isEmpty(token)) {
                    fragment.earthquakeDetailId = token
                }
                if (!list.isNullOrEmpty()) {
                    var tmpData = ArrayList<News>()
                    for (news in list) {
                        if (!BlockUserHelper.isNewsBlocked(news, false)) {
                            tmpData.add(news)
                        }
                    }
                    // This only removes duplicates within this page; repeats of items from earlier
                    // pages are dropped in the next step.
                    for (news in tmpData.distinctBy { it.newsId }) {
                        data.add(NewsModel.CommonNewsItem(news))
                    }
                }
            }

            // Every stored item is cast to CommonNewsItem. The blocked check runs again here so
            // items kept from earlier pages are filtered too.
            var dataNew: MutableList<NewsModel> = data.distinctBy { (it as NewsModel.CommonNewsItem).news.newsId }.filter {
                !BlockUserHelper.isNewsBlocked((it as NewsModel.CommonNewsItem).news, false)
            }.mapTo(ArrayList()){ it }

            // The header goes into a copy, so newsItems never holds an EarthquakeDetailItem and
            // the cast above stays valid on the next call.
            var combineData: ArrayList<NewsModel> = ArrayList<NewsModel>(dataNew).apply {
                // Top Header data
                fragment.earthquakeInfo?.let {
                    this.add(0, NewsModel.EarthquakeDetailItem(it))
                }
            }
            val adData = AdController.buildAdList(combineData, AdPlacement.EARTHQUAKE_DETAIL_LIST_FEED, AdController.getInsertInterval())
            // 设置到 LiveData
            fragment.liveNews.postValue(adData)
        }
    }
}
