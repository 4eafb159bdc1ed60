/*
 * Branch 0 answers an AddAppShortCutEvent by scheduling StartupTask on the root view. Other
 * branches read a Boolean: true dismisses the news-detail helper, and false starts the deep-link
 * hot word coroutine on the default dispatcher in the home view model's scope.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.ui.MainActivity
import ad.loader.StartupTask
import app.home.DeepLinkHotWordCoroutine
import app.util5.AppScopes
import androidx.core.view.OneShotPreDrawListener
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainShortcutObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as AddAppShortCutEvent
                // OneShotPreDrawListener runs StartupTask once, just before the root view's next
                // draw, and then removes itself. Repeated events each add a new listener.
                activity.binding.root.let {
                    // Startup work is scheduled through OneShotPreDrawListener on the root view rather than run
                    // directly here.
                    OneShotPreDrawListener.add(it, StartupTask(it, activity))
                }
            }
            else -> {
                val isDay = other as Boolean
                if (isDay) {
                    activity.newsDetailHelper?.markDismissed()
                } else {
                    activity.getHomeViewModel().run {
                        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                            // this@run passes the home view model, not the coroutine scope.
                            DeepLinkHotWordCoroutine(this@run)()
                        }
                    }
                }
            }
        }
    }
}
