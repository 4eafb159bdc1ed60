/*
 * Sets ActivityLifecycleListener.appStarted to true before asking the activity to recreate itself.
 */
package app.main.tasks

import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.ui.MainActivity

suspend fun recreateActivity(activity: MainActivity) {
    ActivityLifecycleListener.appStarted = true
    activity.recreate()
}
