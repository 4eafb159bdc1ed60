package app.zalnelix

import app.chat.NewsApi

class ZalneLixRequestAction(
    private val params: HashMap<String, Any?>,
    private val type: Int
) : Function1<NewsApi, Any?> {

    /**
     * Type 0 requests event media news; every other type requests the comment list.
     */
    override operator fun invoke(api: NewsApi): Any? {
        return when (type) {
            0 -> api.getEventMediaNews(params as HashMap<String, Any>)
            else -> api.lastCommentList(params as HashMap<String, Any>)
        }
    }
}
