package utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Knows which page is in front: a page calls track from onResume and from onPause, and is kept
 * only while it is resumed.
 */
object PageTracker {
    @Volatile
    var currentPage: String? = null

    fun track(activity: Activity) {
        val resumed = (activity as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.RESUMED
        val name = activity.javaClass.simpleName
        if (resumed) {
            currentPage = name
        } else if (currentPage == name) {
            currentPage = null
        }
    }
}
