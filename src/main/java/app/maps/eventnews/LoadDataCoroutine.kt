/*
 * Requests one page of event news through the shared client, appends its items to the fragment's
 * newsList and updates the paging state. It then posts a deduplicated, block-filtered copy of the
 * whole list, with ads inserted, to newsLiveData.
 */
package app.maps.eventnews

import android.text.TextUtils
import app.network.createRequestFlow
import app.network.requestWithDefaults
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import app.news.feed.EventCallback2
import app.chat.ClientHolder
import ad.control.AdController
import ad.control.AdPlacement
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import kotlinx.coroutines.flow.catch
import app.util5.BlockUserHelper

suspend fun EventNewsListFragment.load(){
    val client = ClientHolder.instance
    val newsFlow = client.createRequestFlow(EventCallback2(this, 9))
        .catch { e ->
            // Load errors are ignored.
            e.message
        }
    client.requestWithDefaults<PageResponse<News>?>(newsFlow) {
            // A null response leaves the paging state as it is but still reposts the existing
            // items.
            it?.let {
                // TextUtils.isEmpty is true for null or empty, so a missing token ends paging;
                // otherwise the token is kept for the next request.
                if (TextUtils.isEmpty(it.token)) {
                    hasMore = false
                } else {
                    hasMore = true
                    pageToken = it.token
                }
                if (!it.list.isNullOrEmpty()) {
                    for (news in it.list) {
                        newsList.add(NewsModel.CommonNewsItem(news))
                    }
                }
            }

            // newsList keeps every page, so overlapping pages add repeats: held ids [a, b] plus
            // page [b, c] give [a, b, b, c], and distinctBy keeps the first occurrences, [a, b,
            // c]. The fragment's own list is not changed. The cast assumes every item is a
            // CommonNewsItem.
            val delRepeatNewsList = newsList.distinctBy { (it as NewsModel.CommonNewsItem).news.newsId }

            val filterList = delRepeatNewsList.filter {
                !BlockUserHelper.isNewsBlocked((it as NewsModel.CommonNewsItem).news, false)
            }

            val list = filterList.toMutableList()
            // This local newsList shadows the fragment's property, so ads go only into the posted
            // list, never into the list that later pages append to.
            val newsList = AdController.buildAdList(
                list,
                AdPlacement.CRIME_MAP_EVENT_LIST_FEED,
                AdController.getInsertInterval()
            )
            // postValue may be called off the main thread; observers receive the value on the main
            // thread.
            newsLiveData.postValue(newsList)
        }
}
