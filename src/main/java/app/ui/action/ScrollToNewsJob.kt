package app.ui.action

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scrolls to [newsId] when the adapter already holds items; otherwise
 * hands the id to [PushNewsFragment.loadPushNews] on the main thread.
 */
internal suspend fun PushNewsFragment.scrollToNews(newsId: Long) {
    // An adapter that is null or empty cannot be scrolled, so the id goes to loadPushNews on the
    // main thread instead.
    when {
        adapter?.items?.isNotEmpty() == true -> findNewsIndex(newsId).let { if (it != -1) scrollToNewsIdJob(this, it) }
        else -> withContext(Dispatchers.Main) { loadPushNews(newsId) }
    }
}

/** The job that [NoticeDelayedRefresh][app.home.NoticeDelayedRefresh] launches: [scrollToNews] for one id. */
class ScrollToNewsJob(private val fragment: PushNewsFragment, private val newsId: Long) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.scrollToNews(newsId)
    }
}
