/*
 * After a 200 ms pause, records that a news item was shown. The read-event and read-news
 * coroutines are launched on the default scope without waiting for them. Then the install-source
 * session, the core-function event and a feature request built from a NewsRequestAction for the
 * item are updated in order.
 */
package app.util5

import app.chat.ClientHolder
import app.news.adapter.NewsRequestAction
import app.analytics.FeatureManager
import app.install.source.InstallSource
import com.telrenia.android.localnews.db.ReadNewsCoroutine
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewsShowEventJob(private val news: News) {

    suspend fun run() {
        // The delay runs in the caller's coroutine, so cancelling it within 200 ms skips all the
        // recording.
        delay(200)
        AppScopes.defaultScope.launch { ReadEventCoroutine(news.newsId, false).run() }
        BaseNewsContentFragment.Companion.Launcher.start()
        InstallSource.session.recordReadNews(news, System.currentTimeMillis())
        CoreFunctionUseEvent.onCoreEvent("NewsDetail_Show")
        AppScopes.defaultScope.launch { ReadNewsCoroutine(news).run() }

        news.newsId
        FeatureManager.requestWithDefaults<Any?>(
            ClientHolder.instance,
            FeatureManager.createRequestFlow(
                ClientHolder.instance,
                NewsRequestAction(news, 1)
            )
        )
    }
}
