/*
 * Function object that, given a NewsApi, calls historyNewsOnShelf with a query map of the news id,
 * the user's last country, the current language entry, the publish time and the day flag.
 */
package app.push.receiver

import app.chat.NewsApi
import app.location.LocationUtils
import app.util.MapUtils
import com.telrenia.android.localnews.network.rsp.User

class HistoryRequestBuilder(
    val newsId: Long,
    val user: User,
    val publishTime: Long,
    val dayFlag: Int
) :
    (Any) -> Any {
    override fun invoke(obj: Any): Any {
        return (obj as NewsApi).historyNewsOnShelf(
            MapUtils.mapOf(
                "news_id" to newsId,
                "country" to user.lastCountry,
                "lang" to LocationUtils.getCurrentLanguageEntry(),
                "publish_time" to publishTime,
                "day_flag" to dayFlag,
            )
        )
    }
}
