/*
 * Callback for an app-update query that routes the AppUpdateInfo result by its availability code.
 * Code 2 launches InAppUpdateCoroutine on the activity's lifecycle scope, on the Default
 * dispatcher. Code 3 with install status 11 raises the pending update tip. Code 1 and all other
 * codes end through finishAndNotify, and code 1 also shows a latest-version toast when showLoading
 * is set. resultHandled is shared with the caller and is set before any branch runs.
 */
package app.util5

import android.content.IntentSender
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateResultHandler(
    private val activity: CheckUpdateAppHelper,
    private val resultHandled: Ref.BooleanRef,
    private val updateManager: AppUpdateManager,
    private val requestCode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Throws ClassCastException if the result is not an AppUpdateInfo.
        val updateResult = result as AppUpdateInfo
        
        // A destroyed activity returns here, before resultHandled is set.
        if (activity.activity.isDestroyed) return
        
        // 标记结果已处理
        resultHandled.element = true
        
        when {
            updateResult.updateAvailability() == 2 -> {
                activity.activity.lifecycleScope.launch(
                    Dispatchers.Default,
                    block = InAppUpdateCoroutine(updateManager, updateResult, activity, requestCode)
                )
            }
            updateResult.updateAvailability() == 3 -> {
                try {
                    if (updateResult.installStatus() == 11) {
                        ActivityLifecycleListener.updateTipPending = true
                        ActivityLifecycleListener.showUpdateTip()
                    }
                    // Runs for every code-3 result, whether or not the tip was raised.
                    activity.dismissLoading()
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
            updateResult.updateAvailability() == 1 -> {
                if (activity.showLoading) {
                    // 显示已是最新版本的消息
                    showToast(activity.activity.getString(R.string.App_Is_Latest_Version))
                }
                // finishAndNotify is called whether or not the toast was shown.
                activity.finishAndNotify()
            }
            else -> { // 其他状态
                activity.finishAndNotify()
            }
        }
    }
}
