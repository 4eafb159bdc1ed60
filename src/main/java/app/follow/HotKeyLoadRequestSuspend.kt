package app.follow

import app.chat.NewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp

/**
 * The daily trending keywords request that HotKeyRepository runs with retry; it sends no
 * parameters.
 */
class HotKeyLoadRequestSuspend : suspend (NewsApi, NewsApi) -> BaseResponse<DailyTrendingNewsResp> {
    override suspend fun invoke(service: NewsApi, api: NewsApi): BaseResponse<DailyTrendingNewsResp> =
        api.getRealtimeNews(HashMap())
}
