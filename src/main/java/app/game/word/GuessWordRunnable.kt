/*
 * Asks the activity to pop out one row, handing it a callback that adds to the shared counter and
 * runs the check at six.
 */
package app.game.word

import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlin.jvm.internal.Ref

class GuessWordRunnable(val activity: GuessWordActivity, val row: Int, val counter: Ref.IntRef, val onDone: SetFlagCheckFunction) : Runnable {
    override fun run() {
        val callback: () -> Unit = GuessWordAction(0, counter, onDone)
        activity.popOutRow(row, callback)
    }
}
