/*
 * Sets up the home tab pager. Tabs are initialized first; then, on the main dispatcher, the
 * adapter, a mediator that builds each tab's custom view, and the pending tab selection are wired
 * in that order.
 */
package app.home

import app.util5.AppScopes
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import home.tabs.HomeTabAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.TabsWithHeaderBinding

internal suspend inline fun MainLocalFragment.initAdapterCoroutine2(binding: TabsWithHeaderBinding) {
  MainLocalFragment.initTabs(this)
  withContext(AppScopes.handler + Dispatchers.Main) {
    tabDataSource = HomeTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
    binding.pager.adapter = tabDataSource
    // The mediator reads tabModels by position, so it must stay aligned with the list submitted to
    // the adapter.
    tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, pos ->
     tab.customView = TabLayoutCustomViewDelegate.createView(tab, tabModels[pos], true)
    }
    tabDataSource?.submitTabs(tabModels)
    tabLayoutMediator?.attach()
    // Runs last, after the pager and tab layout are populated.
    selectPendingTab()
  }
}
