/*
 * Reports the source of a news item. A loading dialog is shown, and the report request runs on the
 * IO dispatcher with retry. The dialog is then dismissed, and either a single-button confirmation
 * dialog or a failure toast appears. Posts and discussions report the user from their content,
 * while other object types report the media ID.
 */
package app.util5

import androidx.fragment.app.FragmentManager
import app.chat.ClientHolder
import app.chat.NewsApi
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import app.network.runWithRetry

class ReportHeaderJob(private val fragmentManager: FragmentManager, private val news: News) {
    suspend fun run() {
        BlockUserHelper.showLoadingDialog(fragmentManager)
        // Dispatchers.IO { } is withContext, so the coroutine resumes on the caller's dispatcher,
        // where the dialogs are shown.
        val report = Dispatchers.IO {
            val result = ClientHolder.instance.runWithRetry {
                requestReport(it)
            }
            val response: BaseResponse<*>? = result.data
            // Success needs no retry error, a non-null body and code 0, so a response with code 5
            // counts as a failure.
            if (result.error == null && response != null && response.code == 0) {
                true
            } else {
                false
            }
        }
        BlockUserHelper.dismissLoadingDialog()
        if (report) {
            CommonSingleBtnDialog.Factory.newInstance(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips,
                requestKey = "report_header_${news.mediaId}"
            )
                .showDialog(fragmentManager)
        } else {
            ToastUtils.showToast(R.string.App_Report_Submit_Fail)
        }
    }

    private suspend fun requestReport(it: NewsApi): BaseResponse<*> {
        return when {
            news.objType == ObjTypeEnum.Post.type -> {
                // With no post content, the user_id sent is 0.
                val userId = news.realPostContent?.userId ?: 0L
                it.reportUser(
                    hashMapOf(
                        "type" to 2, "user_id" to userId
                    )
                )
            }

            news.objType == ObjTypeEnum.Discuss.type -> {
                val userId = news.realElectionContent?.userId ?: 0L
                it.reportUser(
                    hashMapOf(
                        "type" to 2, "user_id" to userId
                    )
                )
            }

            else -> {
                // Every branch sends type 2, and only the ID key differs.
                it.reportMedia(
                    hashMapOf(
                        "type" to 2, "media_id" to news.mediaId
                    )
                )
            }
        }
    }

}
