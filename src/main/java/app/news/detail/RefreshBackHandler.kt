/*
 * Handles either a RefreshPowerEvent (type 0), by launching NewsDetailRecreateCoroutine in the
 * activity's lifecycle scope, or a back-home click that logs an event and navigates back without
 * setting backHome.
 */
package app.news.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.launch

class RefreshBackHandler(
    val activity: NewsDetailActivity,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                p1 as RefreshPowerEvent

                // lifecycleScope cancels the launched work once the activity is destroyed.
                activity.lifecycleScope.launch(block = NewsDetailRecreateCoroutine(activity))
                Unit
            }
            else -> {
                p1 as View

                UpEventUtils.instance.logSimpleEvent("Back_Home_Click")
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
    }
}
