/*
 * Serves two callbacks for one news, chosen by actionType. With 0, it builds an AI summary request
 * on the given NewsApi. With any other value, it logs a share click and shares the news from the
 * clicked view's context.
 */
package app.news.detail

import android.view.View
import app.chat.NewsApi
import app.util5.UpEventUtils
import app.util5.shareNews
import com.telrenia.android.localnews.model.News
import java.util.HashMap

class ShareClickHandler(private val news: News, private val actionType: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (actionType) {
            0 -> {
                val api = p1 as NewsApi
                val params = HashMap<String, Any>()
                params["news_id"] = news.newsId
                // Only the news id is sent, and the call's result is returned to the caller.
                api.aiSummaryNews(params)
            }
            else -> {
                val view = p1 as View
                UpEventUtils.instance.logEventWithParams("Share_Click", "Loction", "Video", "NewsID", news.newsId.toString(), "KeyWord", news.getReportKeyword())
                shareNews(view.context, news)
                Unit
            }
        }
    }
}
