package pay

import app.util5.showToastRes
import com.telrenia.android.localnews.R

/**
 * Shows a toast indicating the subscription purchase failed.
 */
internal fun subscribeFailNotify() {
    // This shows the same string resource as subscribeFailAlt, so the toasts are identical.
    showToastRes(R.string.App_Subscribe_Fail)
}
