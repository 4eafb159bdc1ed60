package app.util5

import android.util.Log

/** Logcat output for caught errors. */
object LogUtils {
    fun error(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
