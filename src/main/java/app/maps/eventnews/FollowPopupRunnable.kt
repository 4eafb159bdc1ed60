/*
 * Builds a FollowEventPopup for the fragment's activity, shows it near the bottom of the screen
 * and starts its auto-dismiss coroutine. Any throwable, including the one requireActivity throws
 * when the fragment is detached, is printed and swallowed, so run never propagates an error to the
 * pre-draw caller.
 */
package app.maps.eventnews

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import ui.binding.FragmentNewsListBinding
import kotlinx.coroutines.launch
import listener.FollowClickListener
import app.ui.callbacks.FollowEventPopup
import popup.followEventPopAutoDismiss
import app.util5.dpToPx

class FollowPopupRunnable(
    layout: ConstraintLayout,
    private val fragment: EventNewsListFragment,
    private val binding: FragmentNewsListBinding
) : Runnable {
    override fun run() {
        try {
            val activity = fragment.requireActivity()
            val listener = FollowClickListener(fragment, 7)
            val popup =
                FollowEventPopup(
                    activity,
                    listener
                )
            try {
                val popupActivity = popup.activity
                // The popup is not shown while its activity is finishing or destroyed.
                if (!popupActivity.isFinishing && !popupActivity.isDestroyed) {
                    // Anchored at bottom center with no horizontal offset and a vertical offset of
                    // 80dp converted to pixels.
                    popup.showAtLocation(
                        binding.root,
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        0,
                        (80.dpToPx()).toInt()
                    )
                }
                // lifecycleScope cancels this coroutine when the activity is destroyed.
                popupActivity.lifecycleScope.launch {
                    followEventPopAutoDismiss(popup)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
