/*
 * After a 350 ms pause, rebuilds NewsFragment's tab list and compares it with the current tabs
 * position by position. A different size or any mismatched type reloads the tabs; otherwise a
 * pending tab is selected on the main thread.
 */
package app.home

import com.telrenia.android.localnews.ui.home.NewsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Detects news tab configuration changes and refreshes the UI accordingly.
 */
class NewsTabCheckJob(private val fragment: NewsFragment) {
    class NewsTabRefreshJob(private val fragment: NewsFragment) {
        suspend fun run() {
            fragment.selectTab()
        }
    }

    suspend fun run() {
        delay(350.toDuration(DurationUnit.MILLISECONDS))
        val newTabs = fragment.buildTabList()
        // Only types are compared, so tabs differing in other fields count as unchanged.
        val sameOrder = fragment.tabs.size == newTabs.size &&
                fragment.tabs.indices.all { fragment.tabs[it].type == newTabs[it].type }
        if (!sameOrder) {
            fragment.reloadTabs()
        } else if (fragment.pendingTab != null) {
            withContext(Dispatchers.Main) { NewsTabRefreshJob(fragment).run() }
        }
    }
}
