package app.splash

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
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
                createIntent(
                    news,
                    activity,
                    pageSource,
                    category,
                    tag,
                    section,
                    referrer,
                    ref.element as Int? ?: 0
                ).let { intent ->
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
    }
}
