/*
 * Reads news passed as JSON in the intent and stores it on the activity. A news with a non-empty
 * title is returned, with a show event launched on the default scope. Otherwise the full content
 * is fetched by the activity's newsId, its result goes to a Callback built with the activity and
 * code 3, and Unit is returned.
 */
package app.news.detail

import android.content.Intent
import android.text.TextUtils
import app.callbacks.CallbackDispatcher3 as Callback
import app.util5.AppScopes
import app.util5.NewsShowEventJob
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.launch

/**
 * 填充新闻数据
 */
class FillNewsJob(
    private val intent: Intent,
    private val activity: NewsLinkActivity
) {
    suspend operator fun invoke(): Any? {
        return try {
            val gsonString = intent.getStringExtra("INTENT_KEY_NEWS_JSON") ?: ""
            val news = app.util.GsonProvider.getGson().fromJson(gsonString, News::class.java)
            activity.news = news
            val title = news?.title
            val hasValidData = news != null && !TextUtils.isEmpty(title)
            if (hasValidData) {
                val data = activity.news ?: return null
                AppScopes.defaultScope.launch {
                    NewsShowEventJob(data).run()
                }
                data
            } else {
                val activity = activity
                val newsId = activity.newsId
                val type = ObjTypeEnum.New.type
                NewsLoadService.getFullContentNews(newsId, type) { Callback(activity, 3)(it) }
                Unit
            }
        } catch (e: Throwable) {
            // Any throwable, including a parse failure, ends here with Unit instead of propagating
            // to the caller.
            e.message
            Unit
        }
    }
}
