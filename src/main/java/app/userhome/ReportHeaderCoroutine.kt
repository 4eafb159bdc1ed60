/*
 * Reports the shown user with type 2 and shows the outcome: a placeholder dialog covers the
 * request, the report runs with retry through ClientHolder on the IO dispatcher and reduces to one
 * boolean, and then the placeholder is dismissed before a confirmation dialog or a failure toast
 * appears.
 */
package app.userhome

import app.chat.ClientHolder
import app.analytics.FeatureManager
import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportHeaderCoroutine(private val activity: UserHomePageActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Checking first keeps the placeholder from being shown again while it is already up.
        if (!activity.placeholderLazy.value.isDialogShowing()) {
            activity.placeholderLazy.value.showDialog(activity.supportFragmentManager)
        }
        val roc = withContext(Dispatchers.IO) {
            val ret = FeatureManager.runWithRetry(ClientHolder) { api ->
                api.reportUser(hashMapOf("type" to 2, "user_id" to activity.userId))
            }
            val response: BaseResponse<*>? = ret.data
            // The report succeeded only without error and with response code 0
            ret.error == null && response != null && response.code == 0
        }
        if (activity.placeholderLazy.value.isDialogShowing()) {
            // Allows dismissal even after the activity's state is saved, where a plain dismiss
            // would throw.
            activity.placeholderLazy.value.dismissAllowingStateLoss()
        }
        if (roc) {
            val commonDialog = CommonSingleBtnDialog.Factory.newInstance(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips,
                requestKey = "user_home_report_header_" + activity.userId
            )
            commonDialog.showDialog(activity.supportFragmentManager)
        } else {
            showToastRes(R.string.App_Report_Submit_Fail)
        }
    }
}
