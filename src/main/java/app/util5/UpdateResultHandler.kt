package app.util5

import android.content.IntentSender
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref

class UpdateResultHandler(
    private val activity: CheckUpdateHelper,
    private val resultHandled: Ref.BooleanRef,
    private val updateManager: za.b_2,
    private val requestCode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Throws ClassCastException if the result is not a za.a.
        val updateResult = result as za.a
        
        // Returning here leaves resultHandled false when the activity is already destroyed.
        if (activity.activity.isDestroyed) return
        
        // 标记结果已处理
        resultHandled.element = true
        
        when {
            updateResult.a == 2 -> {
                // Status 2 hands off to InAppUpdateCoroutine with the activity's lifecycleScope.
                // Loading is not dismissed on this path.
                xn.i.c(
                    activity.activity.lifecycleScope,
                    xn.z0_2.b,
                    null,
                    InAppUpdateCoroutine(updateManager, updateResult, activity, requestCode, null),
                    2
                )
            }
            updateResult.a == 3 -> {
                try {
                    // Only b == 11 sets the pending tip and shows the snackbar. dismissLoading
                    // runs for every status 3.
                    if (updateResult.b == 11) {
                        ActivityLifecycleListener.ActivityUtils.updateTipPending = true
                        ActivityLifecycleListener.ActivityUtils.showUpdateSnackbar()
                    }
                    activity.dismissLoading()
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
            // The latest-version toast appears only if loading was shown. finishAndNotify runs
            // regardless, as it does for unmatched statuses.
            updateResult.a == 1 -> {
                if (activity.showLoading) {
                    // 显示已是最新版本的消息
                    showToast(activity.activity.getString(R.string.App_Is_Latest_Version))
                }
                activity.finishAndNotify()
            }
            else -> { // 其他状态
                activity.finishAndNotify()
            }
        }
    }
}
