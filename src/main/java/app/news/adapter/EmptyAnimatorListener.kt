/*
 * Implements all four Animator.AnimatorListener callbacks with empty bodies, so attaching it
 * reacts to no animation event.
 */
package app.news.adapter

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
