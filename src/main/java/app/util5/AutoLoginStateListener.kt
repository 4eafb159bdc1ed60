/*
 * Reacts to Play in-app update install states: on status 11 it stops listening and asks
 * ActivityLifecycleListener to show an update tip, and it ignores every other state.
 */
package app.util5

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.telrenia.android.localnews.ActivityLifecycleListener

class AutoLoginStateListener(
    private val ownerHolder: CheckUpdateAppHelper,
    private val controller: AppUpdateManager
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            // install status 11: the update has been downloaded
            11 -> {
                // Repeat callbacks that isRapidRepeatClick flags are dropped.
                if (!isRapidRepeatClick()) {
                    val listener = ownerHolder.installStateListener
                    // The helper's stored listener is unregistered from the update manager; if
                    // none is stored, nothing is unregistered.
                    if (listener != null) {
                        controller.unregisterListener(listener)
                    }
                    val appStarted = ActivityLifecycleListener.appStarted
                    ActivityLifecycleListener.updateTipPending = true
                    ActivityLifecycleListener.showUpdateTip()
                }
            }
            else -> Unit
        }
    }
}
