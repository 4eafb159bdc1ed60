/*
 * Asks the activity to pop out the given row, counting the finished row and running the check at
 * six.
 */
package app.game.word

import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlin.jvm.internal.Ref

class ShowGuessWordRunnable(val activity: GuessWordActivity, val row: Int, val counter: Ref.IntRef, val onDone: SetFlagCheckFunction) : Runnable {
    override fun run() {
        val callback: () -> Unit = IncrementCheckFunction(counter, onDone)
        activity.popOutRow(row, callback)
    }
}
