package app.push

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushResult

/**
 * Reports one news of the resident notification as shown.
 */
object SendPushResultTaskN {
    suspend fun invoke(news: News) {
        reportPushResult(mutableListOf(PushResult(news.newsId.toString(), news.eventId)), false)
    }
}
