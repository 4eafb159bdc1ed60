package pay

import app.util5.showToastRes
import com.telrenia.android.localnews.R

/**
 * Shows a toast indicating the subscription purchase succeeded.
 */
internal fun subscribeSuccessAlt() {
    // This shows the same string resource as subscribeSuccessNotify, so the toasts are identical.
    showToastRes(R.string.App_Subscribe_Success)
}
