package app.ui.relate

import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * Requests the related-news page of one news; the view model's channel is the token of the next
 * page, empty for the first.
 */
class NewsFeedRequest(private val vm: RelateNewsViewModel, private val newsId: Long) : (Any) -> Flow<*> {
    override fun invoke(api: Any): Flow<*> {
        val req = hashMapOf<String, Any>()
        req["news_id"] = newsId
        req["token"] = vm.channel
        return (api as NewsApi).getRelatedNewsList(req)
    }
}
