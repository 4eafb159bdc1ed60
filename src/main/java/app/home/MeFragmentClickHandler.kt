/*
 * Handles two kinds of callbacks for MeFragment, chosen by kind: 0 treats the argument as a
 * reaction auto-refresh event, any other value treats it as a clicked View. The event path stores
 * the event time and selects the default tab, while the click path logs an event and opens
 * FollowedMediaActivity.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity

internal class MeFragmentClickHandler(
    private val fragment: MeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the argument's type does not match kind.
                p1 as OnUserReactionAutoRefresh
                fragment.reactionCount = p1.lastDataTime
                fragment.selectDefaultTab()
            }
            else -> {
                p1 as View

                //UP 埋点
                UpEventUtils.logSimpleEvent("Me_Followed_Click")

                val activity: Activity? = fragment.requireActivity()
                if (activity != null) {
                    val intent = Intent(
                        activity,
                        FollowedMediaActivity::class.java
                    )
                    intent.putExtra("intent_param_arg", "Me")
                    activity.startActivity(intent)
                }
            }
        }
    }
}
