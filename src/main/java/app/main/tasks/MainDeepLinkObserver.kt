/*
 * Splits events by the constructor's branch number. Branch 0 runs loadDeepLink for a LoadDeepLink
 * event in the activity's lifecycleScope, so the work is cancelled when the activity is destroyed.
 * Other branches read a Boolean and ask the home view model to load the deep-link hot word only
 * when it is false.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainDeepLinkObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as LoadDeepLink
                activity.lifecycleScope.launch {
                    loadDeepLink(activity, event)
                }
            }
            else -> {
                val isDay = other as Boolean
                if (!isDay) {
                    activity.getHomeViewModel().loadDeepLinkHotWord()
                }
            }
        }
    }
}
