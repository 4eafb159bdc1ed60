/*
 * When the claim-success animation ends, shows the fragment's content container and, one second
 * later, runs a DelayedStepRunnable built from the fragment and 2 on the binding root. Cancel,
 * repeat and start events are ignored.
 */
package app.ui.callbacks

import android.animation.Animator
import android.view.View
import androidx.core.app.DelayedStepRunnable
import com.telrenia.android.localnews.ui.dialog.ClaimSuccessDialogFragment
import ui.binding.LottieStatusBinding

class ClaimSuccessAnimatorListener(
    val fragment: ClaimSuccessDialogFragment,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val b = fragment.binding
        if (b != null && b.contentContainer != null) {
            b.contentContainer.setVisibility(View.VISIBLE)
        }
        // The binding is read again instead of reusing b, so each step makes its own null check
        // and a null binding skips that step.
        val b2 = fragment.binding
        if (b2 != null && b2.root != null) {
            b2.root.postDelayed(
                DelayedStepRunnable(fragment, 2),
                1000L,
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
