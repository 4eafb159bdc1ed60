package app.util5

import com.telrenia.android.localnews.ActivityLifecycleListener

class AutoLoginStateListener(
    private val ownerHolder: CheckUpdateHelper,
    private val controller: za.b_2
) : db.a {

    override fun a(state: bb.a) {
        when (state.c()) {
            // install status 11: the update has been downloaded
            11 -> {
                // When isRapidRepeatClick reports a repeat, state 11 is ignored entirely.
                if (!isRapidRepeatClick()) {
                    val listener = ownerHolder.stateListener
                    // The controller is called only while ownerHolder still holds a listener.
                    if (listener != null) {
                        controller.b(listener)
                    }
                    val appStarted = ActivityLifecycleListener.appStarted
                    // The pending flag is set before the snackbar is requested.
                    ActivityLifecycleListener.updateTipPending = true
                    ActivityLifecycleListener.ActivityUtils.showUpdateSnackbar()
                }
            }
            else -> Unit
        }
    }
}
