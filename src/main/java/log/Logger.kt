package log

import android.util.Log

/** The app's plain logger. */
object Logger {
    private const val TAG = "LocalNews"

    fun info(msg: String) {
        Log.i(TAG, msg)
    }
}
