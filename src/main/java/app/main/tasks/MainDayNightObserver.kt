/*
 * A callback whose branch number, fixed at construction, decides how its untyped argument is read.
 * In branch 0 the argument is a DayNightEvent, and its state is restored in a coroutine tied to
 * the activity lifecycle. In every other branch the argument is a Boolean: true dismisses the
 * news-detail helper, and false starts the deep-link hot word coroutine on the default dispatcher.
 * An argument of the wrong type throws ClassCastException at the cast.
 */
package app.main.tasks

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.DayNightRestoreCoroutine
import app.home.DeepLinkHotWordCoroutine
import app.util5.AppScopes
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainDayNightObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as DayNightEvent
                activity.lifecycleScope.launch {
                    DayNightRestoreCoroutine(event).restore()
                }
            }
            else -> {
                val isDay = other as Boolean
                if (isDay) {
                    activity.newsDetailHelper?.markDismissed()
                } else {
                    activity.getHomeViewModel().run {
                        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                            // this@run hands the home view model, not the launched coroutine
                            // scope, to the coroutine.
                            DeepLinkHotWordCoroutine(this@run)()
                        }
                    }
                }
            }
        }
    }
}
