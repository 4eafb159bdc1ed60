/*
 * In branch 0, a RefreshEndEvent resets the tab icon of the fragment named by
 * MainActivity.currentTag. Any other branch recreates the activity on a SubscribeEvent through a
 * lifecycle-scoped coroutine.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainEventObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as RefreshEndEvent
                // currentTag is compared with fragment class names. NewsFragment resets the home
                // icon, MainLocalFragment resets the local icon, and any other tag changes
                // nothing.
                when (MainActivity.currentTag) {
                    NewsFragment::class.java.name -> activity.resetHomeTabIcon()
                    MainLocalFragment::class.java.name -> activity.resetLocalTabIcon()
                }
            }
            else -> {
                val event = other as SubscribeEvent
                activity.lifecycleScope.launch {
                    recreateActivity(activity)
                }
            }
        }
    }
}
