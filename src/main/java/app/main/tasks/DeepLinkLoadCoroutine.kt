/*
 * Handles a LoadDeepLink event in one of two ways. With no news-detail helper, or a hidden one, a
 * loaded news item is stored in pendingNews. With a visible helper, a loaded item goes into the
 * popup, and a load that is not marked loaded dismisses it.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import java.util.Objects

suspend fun loadDeepLink(activity: MainActivity, event: LoadDeepLink) {
    if (activity.newsDetailHelper == null || activity.newsDetailHelper!!.hidden) {
        // No visible popup: only remember the loaded news
        if (event.loaded) event.news?.let { activity.pendingNews = it }
        activity.pendingNews?.shortToString()
    } else {
        // If the event is loaded but its news is null, nothing happens. The dismiss branch runs
        // only when loaded is false.
        if (event.loaded) event.news?.let { news ->
            news.shortToString()
            Objects.toString(activity.newsDetailHelper)
            activity.newsDetailHelper?.setNews(news, MainRefreshCallback(activity, 2))
        }
        else activity.newsDetailHelper?.markDismissed()
    }
}
