package pay

import app.util5.showToastRes
import com.telrenia.android.localnews.R

/**
 * Shows a toast indicating the subscription purchase failed.
 */
internal fun subscribeFailAlt() {
    // This shows the same string resource as subscribeFailNotify, so the toasts are identical.
    showToastRes(R.string.App_Subscribe_Fail)
}
