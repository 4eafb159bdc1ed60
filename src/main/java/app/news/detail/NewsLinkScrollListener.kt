/*
 * Tracks web view scrolling in NewsLinkActivity. On each vertical change it marks the activity as
 * scrolled and scrolling. The first time, while likeViewShown is set, it slides the bottom actions
 * 36 dp aside at half alpha. It then cancels the previous idle-scroll job and launches a new
 * DetectIdleScrollJob on Dispatchers.IO. Only the job from the most recent vertical scroll stays
 * active.
 */
package app.news.detail

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import ui.binding.ActivityNewsLinkBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.util5.dpToPx
import kotlinx.coroutines.Dispatchers

/** Tracks scrolling in NewsLinkActivity, slides the like view aside and restarts the idle-scroll job. */
class NewsLinkScrollListener(
    private val activity: NewsLinkActivity,
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Recorded on every callback, horizontal-only ones included; 0 when there is no web view.
        activity.lastScrollY = activity.webView?.scrollY ?: 0
        if (scrollY != oldScrollY) {
            activity.hasScrolled = true
            // The flag is cleared before animating, so later scroll events do not restart the
            // slide.
            if (activity.likeViewShown) {
                activity.likeViewShown = false
                (activity.binding as ActivityNewsLinkBinding).bottomActions.root.animate()
                    .translationX(dpToPx(36))
                    .alpha(0.5f)
                    .setDuration(300L)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(DispatchRunnable2(activity, 1))
                    .start()
            }
            activity.idleScrollJob?.cancel(null)
            // Mutable holders give the new job a fresh start timestamp and last-Y value it can
            // update.
            val earliestScrollEventTimestamp = Ref.LongRef()
            earliestScrollEventTimestamp.element = System.currentTimeMillis()
            val lastY = Ref.IntRef()
            activity.isScrolling = true
            activity.idleScrollJob = activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = { DetectIdleScrollJob(activity, earliestScrollEventTimestamp, lastY)() },
            )
        }
    }
}
