package game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.callbacks.CallbackDispatcher4
import com.google.android.material.bottomappbar.BottomAppBar

/**
 * Kind 1 acts on start and kind 0 on end. Any other pairing falls through to the adapter's empty
 * defaults.
 */
class BottomBarAnimListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            when (kind) {
                1 -> {
                    val bar = target as BottomAppBar
                    // The bar's own fab listener and fab offset are private to Material; a new
                    // layout pass makes the bar place its fab at that offset itself.
                    bar.requestLayout()
                }
                else -> super.onAnimationStart(animation)
            }
        }
        override fun onAnimationEnd(animation: Animator?) {
            when (kind) {
                0 -> {
                    (target as CallbackDispatcher4).invoke(true) }
                else -> super.onAnimationEnd(animation)
            }
        }
    }
