/*
 * Dismisses the pop only while its host activity is alive and the pop is showing, recording any
 * thrown error.
 */
package app.popup

import app.util5.CrashReporter

class ClosePopContinuation(private val pop: AddMelteVanTipPop) {
    fun run() {
        try {
            if (!pop.hostActivity.isFinishing && !pop.hostActivity.isDestroyed && pop.isShowing) {
                pop.dismiss()
            }
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("dismiss:", e)
        }
    }
}
