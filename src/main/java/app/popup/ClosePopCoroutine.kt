/*
 * Dismisses a RecommendNewsPop only while its activity is alive and the popup is showing,
 * recording any thrown error instead of propagating it.
 */
package app.popup

import app.util5.CrashReporter.recordThrowable

class ClosePopCoroutine(private val pop:RecommendNewsPop) {

    fun close(){
        try {
            if (!pop.activity.isFinishing
                && !pop.activity.isDestroyed
                && pop.isShowing
            ) {
                pop.dismiss()
            }
        } catch (e: Throwable) {
            recordThrowable("dismiss:", e)
        }
    }
}
