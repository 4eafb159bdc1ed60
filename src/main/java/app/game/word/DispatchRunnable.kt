package app.game.word

import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlin.jvm.internal.Ref
import net.CallbackDispatcher
import net.ResultCallback

/**
 * mode 0 pops row 3 with a counting callback. Any other mode passes extra to argument as a failure
 * for the outer call.
 */
class DispatchRunnable(val target: Any, val argument: Any, val extra: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val callback = IncrementFunction(argument as Ref.IntRef, extra as SetFlagCheckFunction)
                (target as GuessWordActivity).popOutRow(3, callback)
            }
            else -> {
                val call: CallbackDispatcher.DispatchedCall = (target as CallbackDispatcher.DispatchedCall.Forwarder).outer
                (argument as ResultCallback).onFailure(call, extra as Throwable)
            }
        }
    }
}
