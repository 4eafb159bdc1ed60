/*
 * Bound to one ExoVideoViewHolder, it sets that holder's lottiePlay view to GONE when an animation
 * ends; start, cancel and repeat do nothing.
 */
package app.news.adapter

import android.animation.Animator
import android.view.View

class LottieHideListener constructor(private val owner: VideoPagerAdapter.ExoVideoViewHolder) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.binding.lottiePlay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
