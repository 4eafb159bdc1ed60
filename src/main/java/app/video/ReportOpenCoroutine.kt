/*
 * Sends an open event for one news item, carrying the time it was opened, through a FeatureManager
 * request flow built on the shared ClientHolder.
 */
package app.video

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News

class ReportOpenCoroutine(
    val news: News,
    val openTime: Long,
) {
    suspend fun report() {
        ClientHolder.also { captured ->
            FeatureManager.requestWithDefaults<Any?>(
                captured,
                FeatureManager.createRequestFlow(
                    captured,
                    EventParamsBuilder(news, openTime),
                ),
            )
        }
    }
}
