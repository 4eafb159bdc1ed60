/*
 * Hosts one pager page per lottery tab, with a tab strip kept in step by TabLayoutMediator.
 * initViews builds lotteryTabs, pushes it into the pager adapter through a DiffUtil pass, attaches
 * the mediator and picks the start tab. setupListeners then caps each child page's lifecycle as
 * pages change. Child pages are found by matching their "arg_lottery_type" argument to a tab's
 * lottery type, and getFragmentAt uses this to forward isNotLocalGuide, shouldShowToolbar and
 * onReady to the visible page. Failures in these lookups are caught and give false or no action.
 */
package com.telrenia.android.localnews.ui.home.br

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LotteryType
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.widget.HorizontalView
import ui.binding.TabbedPagerBinding
import home.tabs.LotteryPagerAdapter
import home.tabs.LotteryTab
import app.util5.AppInstaller.setupPager as configureViewPager

class LotteryFragment : BaseBindingFragment<TabbedPagerBinding>() {

    /**
     * Created against the view lifecycle in initViews and removed from the pager in onDestroyView.
     */
    private var adapter: LotteryPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null
    private val lotteryTabs = ArrayList<LotteryTab>()
    /**
     * Position of the chosen tab, updated on every page selection. It lives on the fragment, so it
     * outlasts a recreated view.
     */
    private var selectedIndex = 0

    /**
     * Delegates to the current page's list fragment. Gives false when there is no binding, no
     * matching page, or any exception.
     */
    override fun isNotLocalGuide(): Boolean =
        try {
            binding?.run {
                val fragment = getFragmentAt(pager.currentItem)
                if (fragment != null) {
                    fragment.isNotLocalGuide()
                } else {
                    false
                }
            } ?: false
        } catch (e: Exception) {
            try {
                e.message
            } catch (t: Exception) {
                t.printStackTrace()
            }
            false
        }

    /**
     * id tracks the lookup in progress so the exception names the view that was missing. If the
     * pager is found but the tab layout is not, id is R.id.tab_layout when the message is built.
     * The inflated root must be a HorizontalView or the cast throws.
     */
    override fun createBinding(): TabbedPagerBinding {
        val view: View = layoutInflater.inflate(R.layout.fragment_lottery_home, null, false)
        val root = view as HorizontalView
        var id = R.id.pager
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
        if (pager != null) {
            id = R.id.tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            if (tabLayout != null) {
                return TabbedPagerBinding(root, pager, tabLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun initViews() {
        lotteryTabs.apply {
            try {
                // Cleared first so a second initViews on a recreated view does not add each tab
                // again.
                clear()
                // Insertion order fixes tab positions: AllType is position 0 and TimeMania is last
                // of the twelve tabs when nothing throws. Only a name is passed for AllType.
                add(LotteryTab.AllType(getString(R.string.App_BR_Lottery27)))
                add(
                    LotteryTab.DayOfLuck(
                        getString(R.string.App_BR_Lottery9),
                        LotteryType.DayOfLuck.value
                    )
                )
                add(
                    LotteryTab.DoubleSena(
                        getString(R.string.App_BR_Lottery6),
                        LotteryType.DoubleSena.value
                    )
                )
                add(
                    LotteryTab.Federal(
                        getString(R.string.App_BR_Lottery7),
                        LotteryType.Federal.value
                    )
                )
                add(LotteryTab.Loteca(getString(R.string.App_BR_Lottery8), LotteryType.Loteca.value))
                add(
                    LotteryTab.EasyLot(
                        getString(R.string.App_BR_Lottery2),
                        LotteryType.EasyLot.value
                    )
                )
                add(
                    LotteryTab.Lotomania(
                        getString(R.string.App_BR_Lottery4),
                        LotteryType.Lotomania.value
                    )
                )
                add(
                    LotteryTab.PlusMillionaire(
                        getString(R.string.App_BR_Lottery11),
                        LotteryType.PlusMillionaire.value
                    )
                )
                add(
                    LotteryTab.MegaSena(
                        getString(R.string.App_BR_Lottery1),
                        LotteryType.MegaSena.value
                    )
                )
                add(LotteryTab.Quina(getString(R.string.App_BR_Lottery3), LotteryType.Quina.value))
                add(
                    LotteryTab.SuperSeven(
                        getString(R.string.App_BR_Lottery10),
                        LotteryType.SuperSeven.value
                    )
                )
                add(
                    LotteryTab.TimeMania(
                        getString(R.string.App_BR_Lottery5),
                        LotteryType.TimeMania.value
                    )
                )
            } catch (e: Exception) {
                e.message
            }

        }

        binding?.apply {
            adapter = LotteryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            pager.adapter = adapter

            // autoRefresh is false, so tab titles are not rebuilt when the adapter's data changes.
            // They are read from lotteryTabs by position when attach runs below.
            tabMediator = TabLayoutMediator(
                tabLayout,
                pager,
                false
            ) { tab, position ->
                tab.text = lotteryTabs[position].tabName
            }
            // Posted so the extra layout pass runs after the tabs have been added.
            tabLayout.post {
                tabLayout.requestLayout()
            }

            // Replace the pager's tabs and dispatch the computed changes
            adapter?.let { pagerAdapter ->
                val list = ArrayList(lotteryTabs)
                val tabs = pagerAdapter.tabs
                // The diff is computed while tabs still holds the old entries; clearing first
                // would compare against an empty list and report every tab as new.
                val diffResult = DiffUtil.calculateDiff(LotteryPagerAdapter.TabDiffCallback(tabs, list))
                tabs.clear()
                tabs.addAll(list)
                diffResult.dispatchUpdatesTo(pagerAdapter)
            }
            // Attached after the updates are dispatched, so the mediator creates one tab for each
            // page the adapter now has.
            tabMediator?.attach()

            // Start on the tab whose lottery type is 0
            lotteryTabs.indexOfFirst {
                // When no tab has type 0, selectedIndex keeps its earlier value, which starts at
                // 0.
                it.lotteryType == 0
            }.let { position ->
                if (position != -1) {
                    selectedIndex = position
                }
            }

            try {
                // getTabAt returns null for an index out of range. If selecting throws, the pager
                // is moved directly without a smooth scroll.
                tabLayout.selectTab(tabLayout.getTabAt(selectedIndex), true)
            } catch (e: Throwable) {
                pager.setCurrentItem(selectedIndex, false)
            }
        }
    }


    override fun setupListeners() {
        binding?.pager?.apply {
            configureViewPager(this)
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        binding?.run {
                            val currentFragment = getFragmentAt(position)
                            // Only the selected page is resumed, the others are capped at STARTED
                            childFragmentManager.commit {
                                val hideList = mutableListOf<Fragment?>()
                                childFragmentManager.fragments.forEach {
                                    if (it == null) {
                                        hideList.add(it)
                                        return@forEach
                                    }
                                    if (it.equals(currentFragment)) {
                                        setMaxLifecycle(it, Lifecycle.State.RESUMED)
                                    } else {
                                        setMaxLifecycle(it, Lifecycle.State.STARTED)
                                    }
                                    hideList.add(it)
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        t.message
                    }
                    // Runs even when the lifecycle commit fails.
                    selectedIndex = position
                }
            })
        }
    }


    /**
     * True only when the current page asks for the toolbar. A missing page or an error gives
     * false.
     */
    override fun shouldShowToolbar(): Boolean =
        try {
            binding?.run {
                getFragmentAt(pager.currentItem)?.shouldShowToolbar()
            } ?: false
        } catch (e: Exception) {
            try {
                e.message
            } catch (t: Exception) {
                t.printStackTrace()
            }
            false
        }


    /**
     * Forwards readiness to the visible page only; the other pages are left as they are.
     */
    override fun onReady() {
        try {
            binding?.run {
                getFragmentAt(pager.currentItem)?.onReady()
            }
        } catch (e: Exception) {
            try {
                e.message
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
    }

    /**
     * An out-of-range position throws inside the try. The catch yields the message string, which
     * the safe cast turns into null, so any failure returns null.
     */
    private fun getFragmentAt(position: Int): LotteryListFragment? =
        try {
            binding?.run {
                findListFragmentByType(lotteryTabs[position].lotteryType)
            }
        } catch (t: Throwable) {
            t.message
        }.let {
            (it as? LotteryListFragment)
        }

    /**
     * Returns null before the fragment is added, so childFragmentManager is not read then. A page
     * with no arguments reads type 0, and when several pages share a type the first in the
     * manager's list wins.
     */
    private fun findListFragmentByType(type: Int): LotteryListFragment? =
        try {
            if (isAdded) {
                childFragmentManager.fragments
                    .mapNotNull {
                        if (it is LotteryListFragment) {
                            it
                        } else null
                    }
            } else null
        } catch (t: Throwable) {
            t.message
            null
        }?.find {
            it.arguments?.getInt("arg_lottery_type", 0) == type
        }


    /**
     * The mediator is detached and the pager's adapter is dropped along with the view. A recreated
     * view builds new ones in initViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }
}
