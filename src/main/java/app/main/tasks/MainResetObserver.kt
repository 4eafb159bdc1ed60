/*
 * Branch 0 sets the refresh icon on a RefreshResetEvent. Other branches run modifyLocation for a
 * LocationModifyOpenEvent in a coroutine tied to the activity lifecycle.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MainResetObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as RefreshResetEvent
                when (MainActivity.currentTag) {
                    // Both the news tag and the local tag get the same changeRefreshIcon(1, true)
                    // call. Any other tag leaves the icon as it is.
                    NewsFragment::class.java.name,
                    MainLocalFragment::class.java.name -> {
                        activity.changeRefreshIcon(1, true)
                    }
                }
            }
            else -> {
                val event = other as LocationModifyOpenEvent
                activity.lifecycleScope.launch {
                    modifyLocation(event, activity)
                }
            }
        }
    }
}
