/*
 * Handles either a PowerChangeEvent (type 0), which refreshes the VIP state when the helper
 * exists, or a back-home click, which logs an event and triggers back navigation.
 */
package app.news.detail

import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.PowerChangeEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PowerBackHandler(
    val activity: NewsDetailActivity,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                p1 as PowerChangeEvent

                activity.vipInteractionHelper?.refreshVipState()
                Unit
            }
            else -> {
                p1 as View

                UpEventUtils.instance.logSimpleEvent("Back_Home_Click")

                // Set before the back press is dispatched, so the flag is already true while the
                // press is handled.
                activity.backHome = true

                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
        }
    }
}
