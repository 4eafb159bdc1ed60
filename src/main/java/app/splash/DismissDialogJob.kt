package app.splash

import ad.control.AdController
import androidx.fragment.app.DialogFragment

private suspend fun dismissDialogJob(dialog: DialogFragment?, isAlreadyAccept: Boolean, splashActivity: BaseSplashActivity) {
    // Skips the state-loss exception if the activity state is already saved.
    dialog?.dismissAllowingStateLoss()
    // Only the accepted path waits on the callback; otherwise main opens at once.
    if (isAlreadyAccept) {
        splashActivity.navigateWithCallback {
            // The splash ad is opened unless ads are off for this user.
            if (!AdController.isAdsDisabled()) {
                splashActivity.loadSplash(true)
            } else {
                splashActivity.onDelayFinished()
            }
        }
    } else {
        splashActivity.navigateToMainNow()
    }
}
