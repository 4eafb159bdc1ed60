/*
 * Reports the activity's media to the server with type 2 while a progress dialog is shown. It then
 * shows a confirmation dialog on success or a toast on failure. Only the network call runs on
 * Dispatchers.IO; the dialog and toast steps run on the caller's dispatcher.
 */
package app.media

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToastRes

class MediaReportHeaderCoroutine(
    val activity: MediaHomeActivity
) {

    suspend fun run() {
        // This check keeps the dialog in defaultsLazy from being shown a second time if it is
        // already visible.
        if (!activity.defaultsLazy.value.isDialogShowing()) {
            activity.defaultsLazy.value.showDialog(activity.supportFragmentManager)
        }

        val success = withContext(Dispatchers.IO) {
            val result = FeatureManager.runWithRetry(
                ClientHolder,
                {
                    val mediaId = activity.mediaId
                    reportMedia(
                        hashMapOf(
                        "type" to 2, "media_id" to mediaId))
                }
            )
            // Success requires no error and a response code of 0. A null data value counts as
            // failure.
            result.error == null && result.data?.code == 0
        }

        if (activity.defaultsLazy.value.isDialogShowing()) {
            // dismissAllowingStateLoss still dismisses the dialog even if the activity's state has
            // already been saved.
            activity.defaultsLazy.value.dismissAllowingStateLoss()
        }
        if (success) {
            CommonSingleBtnDialog.Factory.newInstance(
                R.string.App_ReportUserPop_Title,
                R.string.App_ReportUserPop_Tips,
                requestKey = "media_home_report_header_${activity.mediaId}"
            ).showDialog(activity.supportFragmentManager)
        } else {
            R.string.App_Report_Submit_Fail.showToastRes()
        }
    }
}
