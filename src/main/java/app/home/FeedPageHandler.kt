package app.home

import androidx.lifecycle.MutableLiveData
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.network.req.PageResponse

/**
 * The page handler of NewsViewModel's feeds: a first page (offset 0) replaces the news held in
 * list, later pages append to it; the held news, without repeats and blocked ones (the short
 * videos together in one row), is posted to liveData with offset as loadKey. onToken gets the
 * page's token, the cursor of the next page.
 */
class FeedPageHandler(
    private val list: ArrayList<News>,
    private val liveData: MutableLiveData<NewsLiveData>,
    private val offset: Int,
    private val onToken: (String) -> Unit = {}
) : suspend (Any?) -> Unit {
    override suspend fun invoke(page: Any?) {
        val (token, news) = when (page) {
            is PageResponse<*> -> page.token to page.list
            is LocalPageResponse<*> -> page.token to page.list
            else -> "" to null
        }
        onToken(token)
        if (offset == 0) {
            list.clear()
        }
        news?.filterIsInstance<News>()?.let { list.addAll(it) }
        val shown = list.distinctBy { it.newsId }.filter { !BlockUserHelper.isNewsBlocked(it, false) }
        // The short videos show together, as one row of videos where the first of them stands.
        val shorts = shown.filter { it.objType == ObjTypeEnum.Video.type }
        val items = shown.mapNotNull {
            when (it.objType) {
                ObjTypeEnum.Video.type -> if (it === shorts.first()) NewsModel.ShortsVideoItem(shorts) else null
                ObjTypeEnum.Post.type -> NewsModel.NorPostItem(it)
                else -> NewsModel.CommonNewsItem(it)
            }
        }
        liveData.postValue(NewsLiveData(items, offset))
    }
}
