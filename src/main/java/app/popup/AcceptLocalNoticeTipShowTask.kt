/*
 * Waits 500 ms, then shows AcceptLocalNoticeTipPop over the root view of the last tracked
 * activity, but only when that activity is still referenced and is a BaseActivity.
 */
package app.popup

import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import kotlinx.coroutines.delay

/**
 * 执行显示的任务
 *
 */
class AcceptLocalNoticeTipShowTask {
    suspend fun show() {
        delay(500)
        val ref = ActivityLifecycleListener.lastAppActivity?.get()
        val activity = if (ref is BaseActivity<*>) ref else null
        activity?.let { activity ->
            AcceptLocalNoticeTipPop(activity)
                .showAsDropDown(activity.binding.root)
        }
    }
}
