/*
 * When the location animation ends and the shared pending flag is set, clears the flag and reveals
 * the container with a scale animation. The dialog's ripple is started on every end, whether or
 * not the flag was set.
 */
package app.ui.callbacks

import android.animation.Animator
import android.view.View
import android.view.animation.AnimationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import kotlin.jvm.internal.Ref
import ui.binding.LottieStatsBinding

class LocationAnimatorListener(
    val pendingFlag: Ref.BooleanRef,
    val binding: LottieStatsBinding,
    val dialog: LocationPermissionDialog,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        if (pendingFlag.element) {
            pendingFlag.element = false
            val container: View = binding.container
            // The scale animation plays only if the container was still fully transparent, so a
            // container already shown is not animated again.
            if (container.alpha == 0f) {
                container.alpha = 1f
                container.startAnimation(
                    AnimationUtils.loadAnimation(container.context, R.anim.scale_anim),
                )
            }
        }
        dialog.startRipple()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
