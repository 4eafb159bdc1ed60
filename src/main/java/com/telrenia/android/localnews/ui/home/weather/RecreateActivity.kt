/*
 * Sets ActivityLifecycleListener.adLaunch to true, then recreates the fragment's host activity if
 * the fragment has one.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.ActivityLifecycleListener

class RecreateActivity(private val fragment: HomeWeatherFragment) {
    fun run() {
        val appStarted = ActivityLifecycleListener.appStarted
        ActivityLifecycleListener.adLaunch = true
        fragment.activity?.recreate()
    }
}
