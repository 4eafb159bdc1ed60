/*
 * Implements every AnimatorListener callback with an empty body, so attaching it reacts to no
 * animation event.
 */
package app.splash

import android.animation.Animator

class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
