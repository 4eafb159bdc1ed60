/*
 * Turns one headline page response into the follow-news list that observers receive, and keeps
 * paging state on the NewsViewModel between calls. Each response stores its maxCreateTime and
 * token, and the next HeadLinesNewsLoader request reads them back. A first page counts unseen ids
 * for a refresh event and then replaces followNewsList; later pages append to it. The result is
 * de-duplicated, filtered, wrapped as NewsModel items and posted through the shared NewsLiveData.
 */
package app.home

import android.text.TextUtils
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse

// Handler binding to page request response
class HeadLinesPageHandler(
    private val viewModel: NewsViewModel,
    private val categoryId: Int,
    private val data: NewsLiveData,
) {

    suspend operator fun invoke(body: PageResponse<News>) {
        viewModel.loadKey = 0
        viewModel.lastRequestTime = body.maxCreateTime
        // The token this page was asked with: empty for a first page.
        val requestToken = viewModel.currentCityId
        viewModel.currentCityId = body.token
        // This is true whenever the response still carries a token, that is, whenever this is not
        // the last page.
        viewModel.isFirstFollowLoad = !TextUtils.isEmpty(body.token)

        val nextPage = body.nextPage
        // An empty or missing list posts an empty news list and leaves followNewsList untouched.
        // The paging fields above have already been updated.
        if (body.list == null || body.list!!.isEmpty()) {
            data.news = ArrayList()
            viewModel.followNewsLiveData.postValue(data)
            return
        }
        // newIds keeps the page's ids in order for the new-item count below.
        val newIds = ArrayList<Long>()
        val hNewContentList: List<News> =
            ArrayList<News>(body.list!!.size).apply {
                body.list!!.forEach {
                    newIds.add(it.newsId)
                    add(it)
                }
            }
        // An empty request token means a fresh first page. Only ids not already held are counted as new,
        // then the old list is replaced. For example, old ids {1,2} and new ids {2,3,4} report 2.
        // A non-empty request token appends (the last page answers an empty token).
        if (TextUtils.isEmpty(requestToken)) {
            hNewContentList.run {
                var newsCount = 0
                // When nothing is held yet, every item on the page counts as new.
                if (viewModel.followNewsList.isEmpty()) {
                    newsCount += this.size
                } else {
                    val oldIds = viewModel.followNewsList.map {
                        it.newsId
                    }
                    val diffNewsIds = ArrayList<Long>()
                    for (newId in newIds) {
                        if (!oldIds.contains(newId)) {
                            diffNewsIds.add(newId)
                        }
                    }
                    newsCount += diffNewsIds.size
                }
                // The refresh event fires only when at least one unseen item arrived.
                if (newsCount > 0) {
                    NewsRefreshEvent.onEvent(newsCount, "headlines")
                }
            }
            viewModel.followNewsList.clear()
        }
        viewModel.followNewsList.addAll(hNewContentList)
        // followNewsList itself keeps duplicates and blocked items. Only this derived copy is
        // de-duplicated, with the first occurrence winning, and filtered, so it is rebuilt from
        // the whole list on every page.
        val mergeFollowNews =
            viewModel.followNewsList.distinctBy {
                it.newsId
            }.filter {
                !BlockUserHelper.isNewsBlocked(it, false)
            }
        val total =
            ArrayList<NewsModel>(mergeFollowNews.size).apply {
                mergeFollowNews.forEach {
                    add(NewsModel.CommonNewsItem(it))
                }
            }
        // If every item was a duplicate or blocked and more pages remain, the next page is
        // requested at once instead of posting an empty list. On the last page the list is posted
        // with only the bottom item.
        if (total.size == 0 && viewModel.isFirstFollowLoad) {
            viewModel.loadFollowNews(nextPage)
            return
        }
        val btNewsList = ArrayList<NewsModel>().apply {
            addAll(total)
            // The BottomItem footer is added only after the last page, which is marked by an empty
            // token.
            if (!viewModel.isFirstFollowLoad) {
                add(NewsModel.BottomItem(""))
            }
        }
        // data is the NewsLiveData the loader created, so its news field is overwritten before
        // posting.
        data.news = btNewsList
        viewModel.followNewsLiveData.postValue(data)
    }
}
