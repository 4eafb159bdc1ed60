package popup

import app.ui.callbacks.FollowEventPopup
import kotlinx.coroutines.delay

/**
 * Closes the follow popup three seconds after it is shown, unless it was closed before.
 */
suspend fun followEventPopAutoDismiss(popup: FollowEventPopup) {
    delay(3000)
    if (popup.isShowing) {
        popup.dismiss()
    }
}
