/*
 * Reports a news item's author while a loading dialog is shown. The call runs on the IO dispatcher
 * with retries. Success shows a confirmation dialog and failure shows a toast.
 */
package app.util5

import androidx.fragment.app.FragmentManager
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportNameLambda(manager: FragmentManager, news: News) {
    BlockUserHelper.showLoadingDialog(manager)

    val isReportSuccess =
        withContext(Dispatchers.IO) {
            val fetchResult = ClientHolder.instance.runWithRetry {
                // Post and Discuss items report the user from their own content, sending 0 when
                // that content is null. Any other type reports the item's media by mediaId. Every
                // request uses type 3.
                if (news.objType == ObjTypeEnum.Post.type) {
                    reportUser(hashMapOf("type" to 3, "user_id" to (news.realPostContent?.userId ?: 0L)))
                }else if (news.objType == ObjTypeEnum.Discuss.type) {
                    reportUser(hashMapOf("type" to 3, "user_id" to (news.realElectionContent?.userId ?: 0L)))
                }else {
                    reportMedia(hashMapOf("type" to 3, "media_id" to news.mediaId))
                }
            }
            val response = fetchResult.data
            // Success needs no error, a non-null response and code 0. A response with code 1, for
            // example, counts as failure.
            return@withContext fetchResult.error == null && response != null && response.code == 0
        }
    // Dismissed before the result UI appears, on the caller's context after withContext returns.
    BlockUserHelper.dismissLoadingDialog()
    if (isReportSuccess) {
        CommonSingleBtnDialog.Factory.newInstance(
            R.string.App_ReportUserPop_Title,
            R.string.App_ReportUserPop_Tips,
            requestKey = "report_name_${news.mediaId}"
        )
            .showDialog(manager)
    } else {
        R.string.App_Report_Submit_Fail.showToastRes()
    }
}
