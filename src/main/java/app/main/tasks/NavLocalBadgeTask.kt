/*
 * Makes the local-news tab badge visible with the c7_2 background and sets the activity's
 * meBadgeVisible to true unless CityLocator.isLocationOpenModifiedFromMy() returns true.
 */
package app.main.tasks

import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R
import app.location.CityLocator

/**
 * 本地新闻 Tab 角标初始化子任务。
 */
internal class NavLocalBadgeTask(private val activity: MainActivity) {

    suspend fun run() {
        val badge = activity.binding.bottomNav.getOrCreateBadge(com.telrenia.android.localnews.R.id.navigation_local)
        val celLocationFrom =
            !CityLocator.isLocationOpenModifiedFromMy()
        activity.meBadgeVisible = celLocationFrom
        badge.backgroundColor = ContextCompat.getColor(activity, R.color.c7_2)
        badge.isVisible = true
    }
}
