package app.news.detail

import app.chat.ClientHolder
import app.chat.NewsApi
import app.analytics.FeatureManager
import com.telrenia.android.localnews.model.News

/**
 * Request update news open source information network .
 */
class SubmitNewsOpenCoroutine(
    private val news: News,
    private val model: NewsDetailViewModel,
    private val tab: String,
    private val title: String
) {
    suspend operator fun invoke() {
        // Builds the open-report flow from NewsOpenLambda, then passes it to
        // FeatureManager.requestWithDefaults for sending.
        val flow = FeatureManager.createRequestFlow(ClientHolder.instance) {
            NewsOpenLambda(news, model, tab, title)(it as NewsApi)
        }
        FeatureManager.requestWithDefaults<Any?>(ClientHolder.instance, flow)
    }
}
