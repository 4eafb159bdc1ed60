package app.widget2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the like animation of a CommentItemView: hides the animation and enables the like button
 * again.
 */
class CommentMenuAnimListener(private val commentItem: CommentItemView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        commentItem.animationView?.visibility = View.GONE
        commentItem.binding.secondPanel.isEnabled = true
    }
}
