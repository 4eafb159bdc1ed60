/*
 * Rebuilds the news screen's tabs, then on the main thread creates the tab adapter if there is
 * none, gives it the new tab list and selects a tab.
 */
package app.home

import app.util5.AppScopes
import com.telrenia.android.localnews.ui.home.NewsFragment
import home.tabs.HomeTabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * From: NewsFragment.refreshAdapter
 */
suspend fun refreshAdapter(fragment: NewsFragment) {
    // 先刷新tabs
    fragment.refreshTabs()

    withContext(AppScopes.handler + Dispatchers.Main) {
        // 刷新列表
        if(fragment.tabAdapter == null) {
            fragment.tabAdapter = HomeTabAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle)
        }
        fragment.tabAdapter?.submitTabs(fragment.tabs)
        fragment.selectTab()
    }
}
