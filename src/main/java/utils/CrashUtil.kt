package utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports a caught exception to Crashlytics, with where it was caught as a custom key.
 */
object CrashUtil {
    fun catchException(where: String, e: Throwable) {
        e.printStackTrace()
        try {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("caught_at", where)
                recordException(e)
            }
        } catch (t: Throwable) {
            // Crashlytics is not set up (no Firebase app); the trace above is all there is.
        }
    }
}
