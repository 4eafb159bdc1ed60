/*
 * Handles a fetched page: records each news id in the popup database, keeping any existing show
 * value, then replaces the shared recentNews cache with the items that are neither blocked nor in
 * the excluded id list.
 */
package app.popup

import app.dao.PopRecommendDao
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.PopRecommendShowNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class PopNewsFilterCoroutine(
    private val dao: PopRecommendDao,
    private val newsIds: List<Long>,
) : suspend (PageResponse<News>) -> Unit {

    override suspend fun invoke(t: PageResponse<News>) {

        t.list?.forEach { news ->
            val showNews = PopRecommendShowNews(news.newsId, 0, 0)
            val info = dao.queryRecommendsPage(news.newsId)
            if (info != null) {
                showNews.show = info.show
            }
            dao.insertShowNews(showNews)
        }

        // A null page list yields an empty list, so the cache ends up cleared.
        val list1 = t.list?.filter { item ->
            !BlockUserHelper.isNewsBlocked(item, false)
                    && !newsIds.contains(item.newsId)
        } ?: emptyList()

        RecommendNewsPop.recentNews.clear()
        RecommendNewsPop.recentNews.addAll(list1)
    }
}
