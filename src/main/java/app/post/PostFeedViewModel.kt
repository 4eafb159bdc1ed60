/*
 * Loads a paged feed of posts and turns it into display items with a recommended-subject block and
 * ads mixed in. loadNewsFeed starts at most one request at a time on IO with retries, sending
 * channel as the page token. handleFeedResponse merges each page into newsList, then updates
 * channel and needRefresh. It rebuilds the whole item list, deduplicating by newsId and dropping
 * blocked posts, and publishes it through newsLiveData. An empty channel marks a first-page load,
 * which clears the accumulated posts.
 */
package app.post

import ad.control.AdController
import ad.control.AdPlacement
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import app.loadmore.NewsFeedViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.runWithRetry
import app.util5.AppScopes
import app.util5.BlockUserHelper

class PostFeedViewModel : NewsFeedViewModel() {
    /**
     * Source of the recommended-subject block; while it is empty, no block is inserted.
     */
    val subjectList = ArrayList<SubjectResp>()
    /**
     * Keeps every post received since the last first-page load, duplicates included; deduplication
     * only applies to the derived items.
     */
    val newsList = ArrayList<News>()


    private suspend fun handleFeedResponse(response: PageResponse<News>?) {
        val dataList = arrayListOf<NewsModel>()
        if (response != null) {
            if (TextUtils.isEmpty(channel)) {
                newsList.clear()
            }
            // An empty token means there is no further page, so later loadNewsFeed calls return at
            // once; otherwise the token becomes the channel for the next request.
            if (TextUtils.isEmpty(response.token)) {
                needRefresh = false
            } else {
                needRefresh = true
                channel = response.token
            }
            response.list?.map {
                it.objType = ObjTypeEnum.Post.type
                newsList.add(it)
            }
        }

        // distinctBy keeps the first post seen for each newsId, so an older copy wins over a
        // repeated one from a later page.
        fun removeDuplicate(list: List<News>) = list.distinctBy { it.newsId }
        fun removeBlocked(list: List<News>) = list.filterNot { BlockUserHelper.isNewsBlocked(it, false) }
        val newsAfter = removeBlocked(removeDuplicate(newsList))
        val items = ArrayList<NewsModel>()
        // The whole list is rebuilt from all accumulated posts on every page, not just the new
        // ones.
        newsAfter.forEachIndexed { _, news -> items.add(NewsModel.NorPostItem(news)) }
        // Example: with 25 posts the block lands at index 10, right after the tenth post; with 6
        // posts it is appended at index 6.
        if (fetchRecommendSubjects().isNotEmpty()) {
            // The recommended subjects go after the tenth post when there are enough posts
            if (items.size < 10) {
                items.add(NewsModel.RecommendSubjectItem(fetchRecommendSubjects()))
            } else {
                items.add(10, NewsModel.RecommendSubjectItem(fetchRecommendSubjects()))
            }
        }
        // dataList is only filled by this call, from items starting at position 0, and it is what
        // observers receive.
        AdController.insertAdsByPosition(
            dataList, items, startPosition = 0, placement = AdPlacement.POST_FEED
        )
        newsLiveData.postValue(dataList)
    }

    private suspend fun fetchRecommendSubjects(): List<SubjectResp> {
        // Returns a copy, so later changes to subjectList do not affect a list already taken.
        return withContext(Dispatchers.IO + AppScopes.handler) {
            subjectList.toList()
        }
    }

    fun loadNewsFeed() {
        // needRefresh goes false once a page arrives without a token, ending paging.
        if (!needRefresh) {
            return
        }
        // Skips the call while a previous load is still running, so two pages are never merged at
        // once.
        if (loadingJob?.isActive == true) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val (data, err) = ClientHolder.instance.runWithRetry {
                queryByCountry(hashMapOf<String, Any>().apply {
                    put("token", channel)
                    // refresh_mode is 0 for a first-page load (empty channel) and 1 when
                    // continuing with a token.
                    put("refresh_mode", if (TextUtils.isEmpty(channel)) 0 else 1)
                })
            }
            // Only a failed first page still publishes, using whatever newsList already holds; a
            // failed later page leaves the feed unchanged.
            if (err != null || data == null) {
                if (TextUtils.isEmpty(channel)) {
                    handleFeedResponse(null)
                }
            } else {
                val resp = data.data as PageResponse<News>?
                handleFeedResponse(resp)
            }
        }
    }
}
