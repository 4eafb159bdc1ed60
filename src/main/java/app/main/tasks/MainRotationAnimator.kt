/*
 * Turns each animation frame's float value into the rotation of the activity's recovery icon, and
 * redraws it. A null icon is skipped.
 */
package app.main.tasks

import android.animation.ValueAnimator
import com.telrenia.android.localnews.ui.MainActivity

class MainRotationAnimator(
    private val activity: MainActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        activity.recoveryIcon?.let {
            // The value is wrapped at 360, so 450f becomes 90f.
            it.setDegrees(value % 360f)
            it.invalidateSelf()
        }
    }
}
