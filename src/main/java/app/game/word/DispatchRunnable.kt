/*
 * Runs one of two deferred actions picked by mode: popping out row 3 with a counting callback, or
 * passing a failure to a Retrofit callback.
 */
package app.game.word

import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback

class DispatchRunnable(val target: Any, val argument: Any, val extra: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 casts argument to the shared counter and extra to the check; any other
                // mode casts target, argument and extra to a call, callback and throwable.
                val callback = IncrementFunction(argument as Ref.IntRef, extra as SetFlagCheckFunction)
                (target as GuessWordActivity).popOutRow(3, callback)
            }
            else -> {
                val call = target as Call<Any?>
                (argument as Callback<Any?>).onFailure(call, extra as Throwable)
            }
        }
    }
}
