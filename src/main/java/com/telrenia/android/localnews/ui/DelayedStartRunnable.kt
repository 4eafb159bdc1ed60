/*
 * When run, posts a HomeShowReporter for the activity onto the binding's root view with a 300 ms
 * delay, so the home-show check runs later on the UI thread.
 */
package com.telrenia.android.localnews.ui

import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.MainNavigationBinding

class DelayedStartRunnable(layout: ConstraintLayout, private val activity: MainActivity) :
    Runnable {

    override fun run() {
        // 发送首页的实际显示
        ((activity.binding as MainNavigationBinding).rootView.postDelayed(
            HomeShowReporter(
                activity
            ), 300
        ))
    }
}
