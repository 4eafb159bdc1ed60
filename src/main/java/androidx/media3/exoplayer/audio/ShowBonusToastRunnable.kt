package androidx.media3.exoplayer.audio

import android.view.Gravity
import android.view.View
import app.ui.callbacks.BonusTaskToast

/**
 * The app's posted step (kind 3, the only one used): a bonus
 * toast shows over the given window and dismisses itself after a few seconds. A window that can
 * no longer take it moves the queue on.
 */
class ShowBonusToastRunnable(private val kind: Int, private val target: Any, private val anchor: Any) : Runnable {
    override fun run() {
        val toast = target as BonusTaskToast
        try {
            toast.showAtLocation(anchor as View, Gravity.CENTER, 0, 0)
            toast.handler.postDelayed(toast.dismissRunnable, 3000L)
        } catch (e: Throwable) {
            e.printStackTrace()
            toast.dismissAndShowNext()
        }
    }
}
