// Stand-in for a shrunk internal class that the app's event-bus logger (kind 6) and a request error filter (kind 1) were merged into.
package androidx.datastore.preferences.protobuf

import android.util.Log
import api.ErrorFilter
import java.util.concurrent.CancellationException
import java.util.logging.Level

class l1_2(val kind: Int) : ErrorFilter {

    // As a request filter: cancellations go straight to the caller's onError.
    override fun filter(e: Throwable): Boolean = e is CancellationException

    fun i(level: Level, msg: String) {
        Log.println(priority(level), "EventBus", msg)
    }

    fun j(level: Level, msg: String, th: Throwable?) {
        Log.println(priority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th))
    }

    private fun priority(level: Level): Int = when {
        level.intValue() >= Level.SEVERE.intValue() -> Log.ERROR
        level.intValue() >= Level.WARNING.intValue() -> Log.WARN
        level.intValue() >= Level.INFO.intValue() -> Log.INFO
        else -> Log.DEBUG
    }
}
