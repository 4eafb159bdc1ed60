/*
 * Saves a MainRestoreBean (current tag, a true flag, whether the event came from main) under
 * "restore_main_bean", applies the day/night mode, then sets ActivityLifecycleListener.adLaunch
 * after adShowing.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.model.MainRestoreBean
import app.util5.KvStore
import app.util5.applyDayNightMode

class DayNightRestoreCoroutine(private val event:DayNightEvent) {
        fun restore() {
            ActivityLifecycleListener.adShowing = true
            val bean = MainRestoreBean(MainActivity.currentTag, true, event.isFromMain)
            KvStore.putObject(bean, "restore_main_bean")
            bean.toString()
        applyDayNightMode()
        ActivityLifecycleListener.adLaunch = true
    }
}
