// Stand-in for a shrunk internal class that the app's event-bus logger was merged into (constructed with a kind, here 6).
package androidx.datastore.preferences.protobuf

import android.util.Log
import java.util.logging.Level

class l1_2(val kind: Int) {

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
