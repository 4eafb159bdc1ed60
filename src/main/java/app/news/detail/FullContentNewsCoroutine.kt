/*
 * Loads one news item's full content and posts it to the view model's newsResult as an Event. The
 * request flow wraps a FullNewsFetcher, and its options carry the cancellation filter. A null news
 * posts an Event holding null. Otherwise the followed flag is first copied from the cached media.
 */
package app.news.detail

import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.dao.ClickHandler
import app.loadmore.Event
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import app.news.detail.NewsDetailViewModel

internal suspend fun NewsDetailViewModel.fetchFullContentNews(newsId: Long, isForce: Boolean) {
    ClientHolder.instance.collectResult(
        FeatureManager.createRequestFlow(ClientHolder.instance, FullNewsFetcher(newsId, isForce)),
        RequestOptions(true, CancellationExceptionFilter()),
        ClickHandler(newsId, this)
    ) { rsp: NewsInfoRsp ->
        val newsInfo = rsp.news
        if (newsInfo == null) {
            newsResult.postValue(Event(null))
            return@collectResult
        }
        // The cached media's follow status, when present, replaces whatever the response carried.
        val media = mediaRepository.getMediaById(newsInfo.mediaId)
        if (media != null) {
            newsInfo.followed = media.followStatus
        }
        newsInfo.shortToString()
        newsResult.postValue(Event(newsInfo))
    }
}
