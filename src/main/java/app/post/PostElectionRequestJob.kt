/*
 * Wraps an election content request so that one call sends it through the given NewsApi.
 */
package app.post

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.ElectionPostContentReq

/**
 * 提交选举内容请求
 */
internal class PostElectionRequestJob(
    private val req: ElectionPostContentReq
) {
    suspend fun execute(api: NewsApi) = api.electionPostContent(req)
}
