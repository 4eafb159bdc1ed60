/*
 * When the activity is neither finishing nor destroyed and is a NewsLinkActivity, this shows its
 * web view and queues a TaskRunnable for the toolbar label to run once just before that label next
 * draws. Other activity types are left as they are.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import app.news.detail.TaskRunnable
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

object CloseDismissActionCoroutine {

    suspend fun run(activity: FragmentActivity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            when (activity) {
                is NewsLinkActivity -> {
                    activity.webView?.visibility = View.VISIBLE
                    activity.toolbarBinding2?.let {
                        OneShotPreDrawListener.add(it.label, TaskRunnable(it.label, activity))
                    }
                }
            }
        }
    }
}
