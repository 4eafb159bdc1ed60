/*
 * Rebuilds the home tab list, then switches to the main thread. There it creates a HomeTabAdapter
 * if none exists and attaches it to the pager only when the current tab is TabLocalGuide. Finally
 * it submits tabModels and reselects the pending tab.
 */
package app.home

import app.util5.AppScopes
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import home.tabs.HomeTabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.TabsWithHeaderBinding

suspend fun MainLocalFragment.refreshAdapter(binding: TabsWithHeaderBinding) {
    MainLocalFragment.initTabs(this)
    withContext(AppScopes.handler + Dispatchers.Main) {
        // The adapter is created once and reused, so later refreshes update the same instance
        // through submitTabs.
        if (this@refreshAdapter.tabDataSource == null) {
            val fragManager = childFragmentManager
            val lifecycle = viewLifecycleOwner.lifecycle
            this@refreshAdapter.tabDataSource = HomeTabAdapter(fragManager, lifecycle)
        }
        if (this@refreshAdapter.currentTabClass == HomeTabModel.TabLocalGuide::class.java) {
            binding.pager.adapter = tabDataSource
        }
        tabDataSource?.submitTabs(tabModels)
        selectPendingTab()
    }
}
