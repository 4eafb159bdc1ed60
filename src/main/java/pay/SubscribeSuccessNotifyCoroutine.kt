package pay

import app.util5.showToastRes
import com.telrenia.android.localnews.R

/**
 * Shows a toast indicating the subscription purchase succeeded.
 */
internal fun subscribeSuccessNotify() {
    // This shows the same string resource as subscribeSuccessAlt, so the toasts are identical.
    showToastRes(R.string.App_Subscribe_Success)
}
