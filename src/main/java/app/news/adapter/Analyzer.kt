package app.news.adapter

import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.News

/**
 * Exposure reports of news rows.
 */
object Analyzer {
    /**
     * Logs that news was fully shown in the list of the given type, at position ("-1" when not
     * known), with an optional extra value.
     */
    fun uploadShow(type: String, position: String, news: News, extra: String?) {
        UpEventUtils.instance.logEventWithParams(
            "News_Show",
            "type", type,
            "position", position,
            "news_id", news.newsId.toString(),
            "extra", extra ?: ""
        )
    }
}
