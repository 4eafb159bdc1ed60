/*
 * Sends log lines and throwables to Firebase Crashlytics, recording at most one throwable per
 * second. recordThrowable records at once when more than a second has passed since the last
 * record; otherwise it reschedules itself after a random delay through AppScopes, so a burst is
 * spread out instead of dropped. The text logged before each record holds the throwable's stack
 * trace followed by the trace of each cause in its chain.
 */
package app.util5

import android.graphics.drawable.LayerDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Random

object CrashReporter {

    /**
     * Milliseconds of the last recorded throwable; starting at zero lets the first call record at
     * once.
     */
    private var lastLogTime = 0L
    var loggingEnabled = false
    var primaryLayerDrawable: LayerDrawable? = null
    var secondaryLayerDrawable: LayerDrawable? = null

    fun logError(tag: String, message: String) {
        FirebaseCrashlytics.getInstance().log("E/$tag: $message")
    }

    @JvmStatic
    fun recordThrowable(tag: String, throwable: Throwable) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastLogTime > 1000L) {
            logError(tag, stackTraceToString(throwable))
            lastLogTime = System.currentTimeMillis()
            FirebaseCrashlytics.getInstance().recordException(throwable)
            return
        }
        // The delay is 0 to 490 ms in steps of 10 (nextInt 7 gives 70 ms); the retry checks the
        // window again and may reschedule once more.
        AppScopes.runAfterDelay(((Random().nextInt(50)) * 10).toLong()) {
            recordThrowable(
                tag,
                throwable
            )
        }
    }

    private fun stackTraceToString(throwable: Throwable): String {
        var printWriter: PrintWriter? = null
        var stringWriter: StringWriter? = null
        try {
            stringWriter = StringWriter()
            printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            var cause = throwable.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
            printWriter?.close()
        } catch (error: Throwable) {
            printWriter?.close()
            throw error
        }
        // Stays an empty string if the writer was never created or reading it failed.
        var result: Any? = ""
        if (stringWriter != null) {
            try {
                result = stringWriter.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result.toString()
    }
}
