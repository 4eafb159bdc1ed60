package app.splash

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Opens the given news from the splash and then finishes it; null news does nothing.
 */
class NewsLaunchAction(
    private val activity: BaseSplashActivity,
    private val pageSource: String,
    private val category: String,
    private val tag: String,
    private val section: String,
    private val referrer: String,
    private val ref: Ref.ObjectRef<*>,
) : (News?) -> Unit {

    override fun invoke(news: News?) {
        news?.let {
            // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
            activity.lifecycleScope.launch {
                // A null ref element becomes 0, while a non-Int one throws ClassCastException.
                // The detail page's intent (NewsDetailNavigator.createIntent); its params carry the
                // news, the page source as the event origin and the ref as the recommend source.
                NewsDetailNavigator.createIntent(activity, NewsDetailNavigator.IntentParams().apply {
                    newsId = news.newsId
                    objType = news.objType
                    upEventFrom = pageSource
                    recommendSource = ref.element as Int? ?: 0
                    zalneLix = news.isAiNews()
                }).let { intent ->
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
