/*
 * Reveals text progressively as an animator runs, showing as many leading characters as the
 * animated value and then the disclaimer once all are shown.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import android.view.View
import ui.binding.LottieDetailBinding

class TypewriterUpdateListener(
    val binding: LottieDetailBinding,
    val text: String
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val len = animation.animatedValue as Int
        binding.tvContent.text = text.take(len)
        // The disclaimer appears only if the animator reaches exactly the text length.
        if (len == text.length) {
            binding.tvDisclaimer.visibility = View.VISIBLE
        }
    }
}
