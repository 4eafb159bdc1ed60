/*
 * Supplies the next news item for the recommendation popup. It gathers ids to exclude from
 * settings and the popup database, requests a page only when the shared recentNews cache is empty
 * (the filter then refills it), clears the database once it passes 1000 rows, and takes the first
 * cached item. Cancellation is rethrown; other failures return null.
 */
package app.popup

import app.dao.PushQueryMapper
import app.chat.ClientHolder
import app.news.detail.NewsRequestFunction
import api.RequestOptions
import app.analytics.FeatureManager
import com.telrenia.android.localnews.model.News
import kotlin.coroutines.cancellation.CancellationException

suspend fun PopNewsFetchCoroutine(news:News?,position:Int): News?{
    try{
        val newsIds = RecommendNewsPop.settings.getNewsList()
                ?.map { it.newsId }?.toMutableList()
                ?: mutableListOf()
        val dao = RecommendNewsPop.newsDb.popRecommendDao()
        val dbList = dao.queryRecommendsByType(0)
        // The request excludes both id sources, while the filter callback is given only the
        // database ids.
        newsIds.addAll(dbList)
        //如果不为空说明数据已经加载了
        if (RecommendNewsPop.recentNews.isEmpty()) {
            ClientHolder.collectResult(
                FeatureManager.createRequestFlow(ClientHolder, NewsRequestFunction(news,position,newsIds,1)),
                RequestOptions(true, CancellationFilter()),
                PushQueryMapper(3),
                PopNewsFilterCoroutine(dao,dbList)
            )
        }

        // Past 1000 rows the whole table is cleared, not trimmed.
        if (dao.getCount() > 1000) {
            dao.clearRecommends()
        }
        if (RecommendNewsPop.recentNews.isEmpty()) {
            return null
        }else{
            try {
                val first = RecommendNewsPop.recentNews[0]
                // If this lookup throws, the item stays in the cache and the function falls
                // through to return null.
                dao.findRecommendById(first.newsId)
                RecommendNewsPop.recentNews.remove(first)
                return first
            }catch (e:Throwable){
                if (e is CancellationException) throw e
                e.message
            }
        }
    }catch (e:Throwable){
        // Any failure other than cancellation ends in a null result.
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
    return null
}
