/*
 * Reports a failed city report request by dismissing the activity's loading dialog and showing a
 * generic failure toast; LinkClickSpan calls it on Main.
 */
package app.maps.eventnews

import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

class ShowErrorCoroutine(private val activity: SafetyMapActivity, private val error: Throwable) {
    fun show() {
        activity.loadingDialog.value.dismissAllowingStateLoss()
        error.message

        showToastRes(R.string.App_Common_Action_Fail)
    }

}
