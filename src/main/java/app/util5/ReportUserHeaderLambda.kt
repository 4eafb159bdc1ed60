/*
 * Reports a user by id with the same flow as the name report: a loading dialog, a retried request
 * on IO, then either a confirmation dialog or a failure toast.
 */
package app.util5

import androidx.fragment.app.FragmentManager
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportUserHeaderLambda(manager: FragmentManager, userId: Long) {
    BlockUserHelper.showLoadingDialog(manager)
    val isReportSuccess = withContext(Dispatchers.IO) {
        val fetchResult = ClientHolder.instance.runWithRetry {
            // Type 2 marks this as a report from the user header, where the name report sends type
            // 3.
            reportUser(hashMapOf("type" to 2, "user_id" to userId))
        }
        // The data is cast to BaseResponse so its code can be read. Success needs no error,
        // non-null data and code 0.
        val response = fetchResult.data as BaseResponse<*>?
        return@withContext fetchResult.error == null && response != null && response.code == 0
    }
    BlockUserHelper.dismissLoadingDialog()
    if (isReportSuccess) {
        CommonSingleBtnDialog.newInstance(
            R.string.App_ReportUserPop_Title,
            R.string.App_ReportUserPop_Tips, requestKey = "report_user_header_$userId"
        ).showDialog(manager)
    } else {
        R.string.App_Report_Submit_Fail.showToastRes()
    }
}
