/*
 * Accumulates paged news and converts it into video items for the player screen. onNewsLoaded
 * appends each page, stores the page token for the next request, then builds the item list.
 */
package app.video2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import news.holder.NewsClickAction
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.req.PageResponse
import app.loadmore.NewsFeedViewModel
import app.video.PlayerType
import app.video.VideoItem
import app.util5.BlockUserHelper

class RecommendVideoViewModel : NewsFeedViewModel() {
    val videoItems = MutableLiveData<List<VideoItem>>()
    private val _newsList: java.util.ArrayList<News> = java.util.ArrayList<News>()

    suspend fun onNewsLoaded(resp: PageResponse<News>?, id: Long) {
        if (resp != null) {
            // An empty channel means this is the first page, so the previous list is discarded;
            // later pages append.
            if (TextUtils.isEmpty(channel)) {
                _newsList.clear()
            }
            if (resp.list != null) {
                _newsList.addAll(resp.list!!)
            }
            // An empty token ends paging, and channel keeps its last value.
            if (TextUtils.isEmpty(resp.token)) {
                needRefresh = false
            } else {
                needRefresh = true
                channel = resp.token
            }
            var size2 = 0
            if (resp.list != null) {
                size2 = resp.list!!.size
            }
        }
        // Drop duplicate ids and news from blocked users
        val mutableListOf = _newsList.distinctBy { it.newsId }
        val mutableFilteredList = mutableListOf.filterNot { news -> BlockUserHelper.isNewsBlocked(news, false) }

        val items = java.util.ArrayList<VideoItem>()
        // The news with the given id is left out, and YouTube links use the WebView player; for
        // example, ids 5, 5, 7 with id 7 yield one item, for 5.
        mutableFilteredList.map { news ->
            when {
                news.newsId == id -> return@map

                news.videoId.contains("www.youtube") -> items.add(VideoItem(news, PlayerType.WEBVIEW))

                else -> items.add(VideoItem(news, PlayerType.EXOPLAYER))
            }
        }
        if (items.size == 0)
            Unit
        // A non-zero id first loads that news's full content and passes the items to the click
        // action; otherwise the items are posted directly.
        if (id != 0L) {
            NewsLoadService.getFullContentNews(
                id,
                ObjTypeEnum.Video.type,
                { NewsClickAction(9, this, items)(it) }
            )
        } else {
            videoItems.postValue(items)
        }
    }
}
