/*
 * Fades, drops and shrinks one view over 200 ms, then adds the finished animation to a shared
 * count whose sixth step runs the completion check.
 */
package app.game.word

import android.view.View
import android.view.animation.AccelerateInterpolator
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlin.jvm.internal.Ref

class AnimateRunnable(val activity: GuessWordActivity, val view: View, val counter: Ref.IntRef, val row: Int, val onDone: SetFlagCheckFunction) : Runnable {
    override fun run() {
        // While the activity is finishing nothing animates, so this view never adds to the count.
        if (!activity.isFinishing()) {
            view.animate().alpha(0.0f).translationY(100.0f).scaleX(0.5f).scaleY(0.5f).setDuration(200L).setInterpolator(AccelerateInterpolator(1.5f)).withEndAction(IncrementFunction(counter, onDone)).start()
        }
    }
}
