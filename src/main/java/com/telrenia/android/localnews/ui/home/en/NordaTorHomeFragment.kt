/*
 * Hosts the missing-children, missing-person and wanted-criminal feeds as tabs of a ViewPager2
 * with a TabLayout. populateTabs fills tabItems in one of three orders, hands them to a
 * MissingTabAdapter, attaches a TabLayoutMediator and moves the pager to a pending or earlier
 * position. Toolbar, local-guide and ready calls go to the child fragment that getChildFragment
 * finds for the current page. When no child is found they fall back to false or do nothing.
 * onDestroyView undoes the mediator and adapter that populateTabs set up.
 */
package com.telrenia.android.localnews.ui.home.en

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks.DelegatingListener
import app.news.detail.DispatchRunnable2
import app.util5.AppScopes
import app.util5.disableOverScroll
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import home.tabs.MissingTabAdapter
import home.tabs.MissingTabModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nordator.NordaTorInit
import nordator.NordaTorPageListener
import ui.binding.FragmentNordaTorHomeBinding

class NordaTorHomeFragment : BaseBindingFragment<FragmentNordaTorHomeBinding>() {
    private var pagerAdapter: MissingTabAdapter? = null
    /**
     * Tab models in display order. getChildFragment indexes this list by pager position, so it has
     * to match the list given to the adapter.
     */
    val tabItems = mutableListOf<MissingTabModel>()

    /**
     * The companion is shared by all instances, so a tab type set before this fragment builds its
     * tabs still applies.
     */
    companion object {
        // Tab type to select once the tabs have been populated
        var pendingTabType: Class<*>? = null
    }

    /**
     * Kept across calls to populateTabs, so a rebuild with no pending tab returns to the same
     * page.
     */
    var currentPosition: Int = 0
    private var tabMediator: TabLayoutMediator? = null

    override fun createBinding(): FragmentNordaTorHomeBinding {
        return FragmentNordaTorHomeBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // NordaTorInit runs on the IO dispatcher inside lifecycleScope, so it is cancelled when
        // the fragment is destroyed. AppScopes.handler is added to the coroutine context.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            NordaTorInit(this@NordaTorHomeFragment).run()
        }
    }

    override fun setupListeners() {
    }

    override fun shouldShowToolbar(): Boolean {
        return binding?.let {
            try {
                // Only the current page's child is asked. The result is false when the binding is
                // missing, no child is found, the child is not a BaseBindingFragment, or anything
                // throws.
                val currentFragment = getChildFragment(it.pager.currentItem)
                if (currentFragment == null) {
                    false
                } else if (currentFragment is BaseBindingFragment<*>) {
                    currentFragment.shouldShowToolbar()
                } else false
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                false
            }
        } ?: false
    }

    override fun isNotLocalGuide(): Boolean {
        return binding?.let {
            try {
                // Unlike the child fragments, which answer true when their own binding is null,
                // this method answers false when no child can be found.
                val currentFragment = getChildFragment(it.pager.currentItem)
                if (currentFragment == null) {
                    false
                } else if (currentFragment is BaseBindingFragment<*>) {
                    currentFragment.isNotLocalGuide()
                } else false
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                false
            }
        } ?: false
    }

    override fun onReady() {
        binding?.let {
            try {
                // Only the visible tab is reset and reloaded. Other tabs keep their current feed.
                val currentFragment = getChildFragment(it.pager.currentItem)
                if (currentFragment == null) {
                } else if (currentFragment is BaseBindingFragment<*>) {
                    currentFragment.onReady()
                }
            } catch (e: Exception) {
                try {
                    e.message
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }

    /**
     * Finds the child by the class that matches the tab model at currentPos, not by position. The
     * first instance of that class among the child fragments is returned. The result is null when
     * the fragment is not added, the binding is gone, or the index is out of range, because the
     * Throwable is caught.
     */
    fun getChildFragment(currentPos: Int): Fragment? {
        var fragment: Fragment? = null
        try {
            if (binding == null) return null
            tabItems[currentPos].run {
                fragment = when (this) {
                    is MissingTabModel.MissingChildTab -> {
                        if (isAdded)
                            childFragmentManager.fragments
                                .filterIsInstance<MissingChildFragment>()
                                .firstOrNull()
                        else null
                    }
                    is MissingTabModel.MissingPersonTab -> {
                        if (isAdded)
                            childFragmentManager.fragments
                                .filterIsInstance<MissingPersonFragment>()
                                .firstOrNull()
                        else null
                    }
                    is MissingTabModel.WantedCriminalTab -> {
                        if (isAdded) {
                            childFragmentManager.fragments
                                .filterIsInstance<WantedCriminalFragment>()
                                .firstOrNull()
                        } else null
                    }
                }
            }
        } catch (e: Throwable) {
            e.message
        }
        return fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator and the pager adapter were built against this view and its lifecycle, so
        // both are released here when the view goes away.
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }

    // Builds the tabs in the order selected by tabOrder and sets up the pager
    fun populateTabs(tabOrder: Int) {
        // Nothing is built while there is no view binding.
        with(binding ?: return) {
            pager.disableOverScroll()
            binding?.run {
                try {
                    // The list is cleared first so that calling populateTabs again does not add
                    // the tabs twice.
                    tabItems.clear()
                    when (tabOrder) {
                        // Order 1 is person, child, wanted. Order 2 is wanted, child, person. Any
                        // other value gives child, wanted, person.
                        1 -> {
                            tabItems.add(
                                MissingTabModel.MissingPersonTab(
                                    getString(
                                        R.string.App_US_FBI2
                                    )
                                )
                            )
                            tabItems.add(MissingTabModel.MissingChildTab(getString(R.string.App_US_MissingChildren)))
                            tabItems.add(
                                MissingTabModel.WantedCriminalTab(
                                    getString(
                                        R.string.App_US_FBI1
                                    )
                                )
                            )
                        }
                        2 -> {
                            tabItems.add(
                                MissingTabModel.WantedCriminalTab(
                                    getString(
                                        R.string.App_US_FBI1
                                    )
                                )
                            )
                            tabItems.add(MissingTabModel.MissingChildTab(getString(R.string.App_US_MissingChildren)))
                            tabItems.add(
                                MissingTabModel.MissingPersonTab(
                                    getString(
                                        R.string.App_US_FBI2
                                    )
                                )
                            )
                        }
                        else -> {
                            tabItems.add(MissingTabModel.MissingChildTab(getString(R.string.App_US_MissingChildren)))
                            tabItems.add(MissingTabModel.WantedCriminalTab(getString(R.string.App_US_FBI1)))
                            tabItems.add(MissingTabModel.MissingPersonTab(getString(R.string.App_US_FBI2)))
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }

                // A new adapter and a new mediator are created on every call and replace the old
                // references.
                val pagerAdapter =
                    MissingTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
                this@NordaTorHomeFragment.pagerAdapter = pagerAdapter
                pager.adapter = pagerAdapter
                tabMediator = TabLayoutMediator(
                    tabLayout,
                    pager,
                    DelegatingListener(
                        this@NordaTorHomeFragment,
                        13
                    )
                )
                tabLayout.post(
                    DispatchRunnable2(
                        tabLayout,
                        8
                    )
                )
                // The adapter receives the tab list before the mediator attaches, so the mediator
                // sees the full set of pages.
                this@NordaTorHomeFragment.pagerAdapter?.submitList(tabItems)
                tabMediator?.attach()

                // For example, with tabOrder 2 and pendingTabType set to MissingPersonTab's class,
                // the index is 2, so the pending type is cleared and the pager jumps to page 2.
                // When nothing matches, indexOfFirst returns -1 and the earlier currentPosition is
                // kept.
                currentPosition = tabItems.indexOfFirst { it.javaClass == pendingTabType }.let {
                    if (it != -1) {
                        pendingTabType = null
                        it
                    } else currentPosition
                }
                // Passing false moves straight to the page without a scroll animation.
                pager.setCurrentItem(currentPosition, false)
            }
            // ViewPager2 keeps one page on each side of the current one alive.
            pager.offscreenPageLimit = 1
            // A new NordaTorPageListener for this fragment is registered on every call.
            pager.registerOnPageChangeCallback(NordaTorPageListener(this@NordaTorHomeFragment))
        }
    }
}
