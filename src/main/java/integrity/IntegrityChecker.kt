/*
 * Asks the Facebook app-events model manager to run its integrity-detection task on a string, and
 * reports whether the resulting label is anything other than "none". Errors go to CrashGuard;
 * depending on where they happen, the method either returns false or counts them as a detection.
 */
package integrity

import app.crash.CrashGuard
import com.facebook.appevents.ml.ModelManager

object IntegrityChecker {

    @JvmField
    var isInitialized = false

    @JvmField
    var isEnabled = false

    /**
     * Returns false straight away whenever CrashGuard.isTracked is true for this object.
     */
    fun detectIntegrity(data: String?): Boolean {
        if (CrashGuard.isTracked(this)) return false

        val tracked = try {
            CrashGuard.isTracked(this)
        } catch (th: Throwable) {
            CrashGuard.reportError(this, th)
            return false
        }

        // Stays null when the prediction is skipped or fails, which counts as a detection.
        var str: String? = null
        if (!tracked) {
            try {
                val dense = FloatArray(30)

                for (i in 0 until 30) {
                    dense[i] = 0.0f
                }

                // One dense vector of 30 zero floats is passed along with the text; a null input
                // becomes an empty string.
                val bytes = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(dense),
                    arrayOf(data.orEmpty())
                )
                // A null result array or a null first label both become "none", which makes the
                // method return false.
                str = if (bytes != null) bytes[0] ?: "none" else "none"
            } catch (th: Throwable) {
                try {
                    CrashGuard.reportError(this, th)
                } catch (th2: Throwable) {
                    CrashGuard.reportError(this, th2)
                    return false
                }
            }
        }

        return try {
            "none" != str
        } catch (th: Throwable) {
            CrashGuard.reportError(this, th)
            false
        }
    }
}
