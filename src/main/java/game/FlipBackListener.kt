/*
 * Runs the second half of a tile flip. Once the tile is edge-on, it takes the background for its
 * rating and white text, then turns back into view. A counter shared across tiles calls the
 * handler when five have landed.
 */
package game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.game.word.GuessWordActionHandler
import app.game.word.KeyState
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref

class FlipBackListener(
        private val index: Int,
        private val onFinished: GuessWordActionHandler,
        private val view: PopTextView,
        private val results: ArrayList<KeyState>,
        private val counter: Ref.IntRef,
    ) : AnimatorListenerAdapter() {
    class RowCompleteListener(
        val counter: Ref.IntRef,
        val onFinished: GuessWordActionHandler
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Every end that leaves the shared count at 5 or more calls the handler; for example,
            // the fifth tile's end takes it from 4 to 5.
            if (++counter.element >= 5) onFinished.invoke(true)
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        val bg = when (results[index]) {
            KeyState.CORRECT -> R.drawable.bg_key_correct
            KeyState.WRONG_POSITION -> R.drawable.bg_key_wrong_position
            KeyState.WRONG -> R.drawable.bg_key_wrong
            KeyState.NORMAL -> R.drawable.bg_key_normal
        }
        view.background = ContextCompat.getDrawable(view.context, bg)
        view.setTextColor(ContextCompat.getColor(view.context, R.color.white))

        // Starting at -90 continues the turn that FlipStartRunnable left at 90, so the recoloured
        // face comes round from the far side.
        ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addListener(RowCompleteListener(counter, onFinished))
            start()
        }
    }

}
