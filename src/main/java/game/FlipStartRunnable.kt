/*
 * Starts the first half of a tile flip by turning a PopTextView about Y from 0 to 90 degrees, so
 * it ends edge-on. It hands the index, results, counter and handler to FlipBackListener, which
 * finishes the return half.
 */
package game

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import app.game.word.GuessWordActionHandler
import app.game.word.KeyState
import kotlin.jvm.internal.Ref

class FlipStartRunnable(
        private val index: Int,
        private val onDone: GuessWordActionHandler,
        private val textView: PopTextView,
        private val flipQueue: ArrayList<KeyState>,
        private val counter: Ref.IntRef,
    ) : Runnable {
    override fun run() {
        ObjectAnimator.ofFloat(textView, "rotationY", 0f, 90f).apply {
            duration = 200L
            interpolator = AccelerateInterpolator()
            addListener(FlipBackListener(index, onDone, textView, flipQueue, counter))
            start()
        }
    }
}
