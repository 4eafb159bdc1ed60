/*
 * Logs "OpenApp_Home_Show" only when the resumed activity is a MainActivity and the bottom
 * navigation has the news item selected.
 */
package com.telrenia.android.localnews.ui

import ui.binding.MainNavigationBinding
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import app.util5.UpEventUtils

class HomeShowReporter(private val activity: MainActivity) : Runnable {
    override fun run() {
        // 当前启动且选中首页上报事件
        val preActivity = ActivityLifecycleListener.resumedActivity?.get()
        if (preActivity is MainActivity &&
            (activity.binding as MainNavigationBinding).bottomNav.selectedItemId == R.id.navigation_news
        ) {
            UpEventUtils.logSimpleEvent("OpenApp_Home_Show")
        }
    }
}
