/*
 * Feeds each frame of a float animator into a view, picking the property by kind: kind 0 scales a
 * PopTextView, any other kind sets a View's alpha.
 */
package game

// ── Value animator listener ──────────────────────────────────────────────────
class AnimUpdateListener(val target: Any, val kind: Int) :
    android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: android.animation.ValueAnimator) {
        when (kind) {
            // The scale is read only in onDraw, so the view must be invalidated for the new value
            // to show.
            0 -> { (target as PopTextView).scale = anim.animatedValue as Float; (target as PopTextView).invalidate() }
            else -> { (target as android.view.View).alpha = anim.animatedValue as Float }
        }
    }
}
