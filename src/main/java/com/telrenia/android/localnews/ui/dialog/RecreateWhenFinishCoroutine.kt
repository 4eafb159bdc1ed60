/*
 * For a live activity, this does one of two things. A NewsLinkActivity gets the same reveal step
 * as in CloseDismissActionCoroutine and has its pending-recreate flag cleared. A BaseActivity with
 * isStarted set is cleared and recreated. Both flag cases set ActivityLifecycleListener.adLaunch
 * to true.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import app.loadmore.BaseActivity
import app.news.detail.TaskRunnable
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

object RecreateWhenFinishCoroutine {

    suspend fun run(activity: FragmentActivity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // `when` runs only the first branch that matches. So a NewsLinkActivity never reaches
            // the BaseActivity branch, even if it is also a BaseActivity, and is never recreated
            // here.
            when (activity) {
                is NewsLinkActivity -> {
                    activity.webView?.visibility = View.VISIBLE
                    activity.toolbarBinding2?.let {
                        OneShotPreDrawListener.add(it.label, TaskRunnable(it.label, activity))
                    }
                    if (activity.isPendingRecreate) {
                        // The flag is cleared before adLaunch is set, so a second call does
                        // nothing more until isPendingRecreate is set again.
                        activity.isPendingRecreate = false
                        ActivityLifecycleListener.adLaunch = true
                    }
                }
                is BaseActivity<*> -> {
                    if (activity.isStarted) {
                        activity.isStarted = false
                        ActivityLifecycleListener.adLaunch = true
                        activity.recreate()
                    }
                }
            }
        }
    }
}
