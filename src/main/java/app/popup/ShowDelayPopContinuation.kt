/*
 * After a one-second delay, shows PostSuccessTipPop on the most recently recorded activity,
 * anchored to the last visible fragment's view or else the window's decor view.
 */
package app.popup

import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import kotlinx.coroutines.delay

class ShowDelayPopContinuation {
    suspend fun run() {
        delay(1000L)
        // Returns silently when no activity is recorded or it is not a BaseActivity.
        val activity = ActivityLifecycleListener.lastAppActivity?.get() as? BaseActivity<*>
            ?: return
        val visibleFragment = activity.supportFragmentManager.fragments
            .findLast { it.isVisible }
        if (visibleFragment != null && visibleFragment.view != null) {
            visibleFragment.view?.post {
                PostSuccessTipPop.show(activity, visibleFragment.view)
            }
        } else {
            activity.runOnUiThread {
                PostSuccessTipPop.show(activity, activity.window.decorView)
            }
        }
    }
}
