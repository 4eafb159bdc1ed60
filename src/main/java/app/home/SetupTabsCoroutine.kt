/*
 * Builds the news screen's tabs. A tab adapter bound to the child fragment manager and the view
 * lifecycle is set on the pager, and a mediator links tabs to pages through the fragment's tab
 * configuration. The tabs are then submitted, the mediator attached and a tab selected.
 */
package app.home

import home.tabs.HomeTabAdapter
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.ui.home.NewsFragment
import ui.binding.ConstraintTabPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes as CoroutineUtils

internal class SetupTabsCoroutine(
  private val fragment: NewsFragment,
  private val binding: ConstraintTabPagerBinding
) {
  suspend fun run() {
    val manager = fragment.childFragmentManager
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    fragment.tabAdapter = HomeTabAdapter(manager, lifecycle)
    binding.pager.adapter = fragment.tabAdapter
    fragment.tabLayoutMediator =
      TabLayoutMediator(
        binding.tabs,
        binding.pager,
        { tab, position ->
          fragment.onTabConfigured(tab, position)
        }
      )
    fragment.tabAdapter?.submitTabs(fragment.tabs)
    fragment.tabLayoutMediator?.attach()
    fragment.selectTab()
    val viewModel = fragment.newsViewModel
    // Top news loads on the IO dispatcher in the view model's scope, so this function returns
    // without waiting for it.
    viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineUtils.handler) {
      viewModel.loadTopNews()
    }
  }
}
