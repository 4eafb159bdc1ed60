package app.home

import android.util.Log

/** Debug output of the news feeds; silent unless showLog is switched on. */
object AppLog {
    @JvmField
    var showLog = false

    fun d(msg: String) {
        if (showLog) Log.d("AppLog", msg)
    }
}
