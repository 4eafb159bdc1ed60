/*
 * Reports a user to the server while a loading dialog is shown, then shows the outcome as a
 * confirmation dialog or a failure toast. ReportUserRequest builds the API call. ReportUserCheck
 * runs that call through FeatureManager.runWithRetry and turns the result into a boolean.
 * reportUserName drives the UI around the check.
 */
package app.util5

import androidx.fragment.app.FragmentManager
import app.chat.ClientHolder
import app.chat.NewsApi
import app.analytics.FeatureManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportUserNameJob(
    val fm: FragmentManager, val userId: Long
) {
    suspend fun reportUserName() {
        BlockUserHelper.showLoadingDialog(fm)
        // Only the network check runs on Dispatchers.IO. The dialog calls before and after it run
        // on the caller's dispatcher, which has to be the main thread for FragmentManager work.
        val success = withContext(Dispatchers.IO) { ReportUserCheck(userId).check() }
        BlockUserHelper.dismissLoadingDialog()
        if (success) {
            // The request key includes the user id, so dialogs for different users get distinct
            // keys.
            CommonSingleBtnDialog.newInstance(
                R.string.App_ReportUserPop_Title, R.string.App_ReportUserPop_Tips,
                requestKey = "report_user_name_${userId}"
            ).showDialog(fm)
        } else {
            R.string.App_Report_Submit_Fail.showToastRes()
        }
    }

    class ReportUserRequest(val userId: Long) {
        suspend operator fun invoke(api: NewsApi): BaseResponse<Void> {
            // The body carries a fixed type value of 3 together with the user id.
            return api.reportUser(hashMapOf<String, Any>("type" to 3, "user_id" to userId))
        }
    }

    class ReportUserCheck(val userId: Long) {
        suspend fun check(): Boolean {
            val (rsp, err) = FeatureManager.runWithRetry(ClientHolder.instance) {
                ReportUserRequest(
                    userId
                )(it)
            }
            // Success needs both a null error and a response code of 0. A null or non-BaseResponse
            // result counts as failure.
            return err == null && (rsp as? BaseResponse<*>)?.code == 0
        }
    }
}
