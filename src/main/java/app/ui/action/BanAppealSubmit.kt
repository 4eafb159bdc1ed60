/*
 * Submits a ban appeal carrying the given text, then updates the UI from the caller's context. The
 * request runs on the IO dispatcher through runWithRetry. The activity's loading dialog is closed
 * whatever the outcome. After that comes either a success toast, finishing the activity and a
 * delayed permission tip dialog, or a failure toast.
 */
package app.ui.action

import android.os.Bundle
import app.chat.ClientHolder
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.runWithRetry
import app.util5.AppScopes
import app.util5.showToast

class BanAppealSubmit(
    val activity: BanAppealActivity,
    val content: String
) {
    suspend operator fun invoke() {
        val ret = withContext(Dispatchers.IO) {
            ClientHolder.instance.runWithRetry { api ->
                val param = HashMap<String, String>()
                param["content"] = content
                api.blackAppeal(param)
            }
        }
        val rsp = ret.data as BaseResponse<*>?
        if (activity.loadingDialog.isDialogShowing()) {
            activity.loadingDialog.dismissAllowingStateLoss()
        }
        try {
            // Success needs both no error and a non-null response; if either check fails, the
            // failure toast is shown.
            if (ret.error == null && rsp != null) {
                showToast(activity.getString(R.string.App_UserBlocked_Appeal4))
                activity.finish()
                // The dialog is shown from a separate scope after one second, so it lands on
                // whichever app activity is current once this one has finished, and only if that
                // activity is a BaseActivity.
                AppScopes.ioScope.launch {
                    delay(1000)
                    val currentActivity = ActivityLifecycleListener.lastAppActivity?.get()
                    if (currentActivity is BaseActivity<*>) {
                        val dialog = NoticePermissionTipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_type", 6)
                        dialog.arguments = bundle
                        dialog.showDialog(currentActivity.supportFragmentManager)
                    }
                }
            } else {
                showToast(activity.getString(R.string.App_Common_Action_Fail))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
