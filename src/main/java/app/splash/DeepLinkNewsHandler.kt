/*
 * Takes a loosely typed callback result and casts it to News. A non-null item is saved in KvStore
 * under "deep_link_news", and then DeepLinkDispatch is started on AppScopes.defaultScope with
 * every captured argument. A null result does nothing.
 */
package app.splash

import android.content.Intent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.json.JSONObject
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.KvStore

class DeepLinkNewsHandler(
        private val activity: SplashActivity,
        private val intent: Intent,
        private val stringArgA: String,
        private val stringArgB: String,
        private val stringArgC: String,
        private val stringArgD: String,
        private val stringArgE: String,
        private val resultRef: JSONObject
    ) : Function1<Any?, Unit> {
        override fun invoke(news: Any?) {
            // A null result passes the cast. A non-null value that is not a News throws
            // ClassCastException before anything is stored.
            val item = news as News?
            if (item != null) {
                // The store write finishes before the coroutine is launched, so it is complete
                // before DeepLinkDispatch starts.
                KvStore.putObject(item, "deep_link_news")
                AppScopes.defaultScope.launch {
                    DeepLinkDispatch(
                        activity, intent, stringArgA, stringArgB, stringArgC,
                        stringArgD, stringArgE, resultRef
                    ).run()
                }
            }
        }
    }
