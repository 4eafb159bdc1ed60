/*
 * Loops a hint AnimatorSet with a two-second pause between runs. The loop stops when the
 * activity's pendingLocationResult is true.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

    class GuideAnimEndListener(
        private val activity: NewGuideLocationActivity,
        private val animSet: AnimatorSet
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Returning here without relaunching ends the loop.
            if (activity.pendingLocationResult) return
            // Replay the hint animation after a pause
            activity.lifecycleScope.launch {
                delay(2000L)
                animSet.start()
            }
        }
    }
