/*
 * Keeps the accumulated media home feed and turns it into display models. loadNewsFeed starts at
 * most one active load job, and that job ends in applyNewsFeed with a page response or null.
 * applyNewsFeed merges the page, dedupes, drops blocked items, adds ad slots unless type is 1, and
 * posts the result. The channel token and the needRefresh flag carry paging state between calls.
 */
package app.media

import ad.control.AdController
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.loadmore.NewsFeedViewModel
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.DeviceUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaHomeViewModel : NewsFeedViewModel() {

    /**
     * Holds every item received since the last first-page response; it is cleared only when a
     * response arrives while channel is empty.
     */
    private val newsList = mutableListOf<News>()

    internal fun applyNewsFeed(pageResponse: PageResponse<News>?, type: Int) {
        val modelList = mutableListOf<NewsModel>()
        pageResponse?.let {
            // An empty channel marks a first page, so earlier items are discarded before this page
            // is appended.
            if (TextUtils.isEmpty(channel)) newsList.clear()

            // An empty token ends paging: needRefresh becomes false and later loadNewsFeed calls
            // return at once, while channel keeps its old value.
            if (TextUtils.isEmpty(it.token)) {
                needRefresh = false
            } else {
                needRefresh = true
                channel = it.token
            }
            it.list?.let { listReturn -> newsList.addAll(listReturn) }
        }

        val filterNewsList = mutableListOf<News>()

        // 帖子去重
        val newsIdSet = mutableSetOf<Long>()
        // The first occurrence wins: for ids 5, 7, 5 the second 5 is skipped, leaving 5, 7 in
        // order.
        newsList.forEach {
            val notExisting = newsIdSet.add(it.newsId)
            if (notExisting) {
                filterNewsList.add(it)
            }
        }

        // 过滤拉黑
        val finalNewsList = filterNewsList.filter { !BlockUserHelper.isNewsBlocked(it, true) }

        if (type == 1) {
            // 不插入广告
            finalNewsList.forEach {
                modelList.add(NewsModel.CommonNewsItem(it))
            }
        } else {
            // 插入首条广告及间隔广告
            val insertInterval = AdController.getInsertInterval()
            val isLowEnd = DeviceUtils.isLowEnd3gDevice()
            finalNewsList.forEachIndexed { index, news ->
                if (news.isNewsPostDiscuss()) {
                    modelList.add(NewsModel.NorPostItem(news))
                } else {
                    modelList.add(NewsModel.CommonNewsItem(news))
                }
                val currentIndex = index + 1
                // With interval 3 on a device that is not low-end, items 0 to 6 give news0, First
                // ad, news1 to news3, followup_1, news4 to news6, followup_2.
                if (currentIndex == 1 && !isLowEnd) {
                    modelList.add(NewsModel.AdItem("Media_Home_First"))
                }
                if ((index > 0) && !isLowEnd && (index % insertInterval) == 0) {
                    modelList.add(NewsModel.AdItem("Media_Home_followup_${index / insertInterval}"))
                }
            }
        }
        // postValue allows this to run on the background dispatcher the load job uses.
        newsLiveData.postValue(modelList)
    }

    fun loadNewsFeed(page: Int, type: Int) {
        if (!needRefresh) return
        // A still-active job suppresses the new request, so loads never overlap and the skipped
        // call's page is dropped.
        if (loadingJob != null && loadingJob!!.isActive) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            LoadNewsFeedCoroutine(this@MediaHomeViewModel, page, type)()
        }
    }
}
