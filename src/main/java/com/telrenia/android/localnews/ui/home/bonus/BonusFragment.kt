/*
 * Hosts the rewards center's two tabs, earn and redeem, in a ViewPager2 linked to a TabLayout
 * through a TabLayoutMediator. The redeem tab carries a badge. At startup it follows a stored MMKV
 * flag, and afterwards it follows the view model's LiveData. showEarnTask switches to the earn tab
 * and passes a task id through the companion's pendingTaskId.
 */
package com.telrenia.android.localnews.ui.home.bonus

import ad.control.AdController
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.binding.TabPagerBinding
import app.bonus.BonusTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.tencent.mmkv.MMKV
import app.divider.DividerDrawable

class BonusFragment : BaseBindingFragment<TabPagerBinding>() {
    private var tabMediator: TabLayoutMediator? = null

    val viewModel: BonusViewModel by activityViewModels()

    override fun createBinding() = TabPagerBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.let {
            // Only the right system-bar inset is applied as padding; the other three sides keep
            // their current padding.
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(view.paddingLeft, view.paddingTop, bars.right, view.paddingBottom)
                insets
            }
            it.viewPager.apply {
                adapter = TabPagerAdapter(childFragmentManager, lifecycle)
                // With two pages and a limit of 1, the page that is not selected also stays
                // created.
                offscreenPageLimit = 1
            }
            tabMediator = TabLayoutMediator(
                it.tabLayout,
                it.viewPager,
                { tab, position ->
                    tab.text = when (position) {
                        0 -> getString(R.string.App_RewardsCenter_Title_ToEarn)
                        1 -> getString(R.string.App_RewardsCenter_Title_ToRedeem)
                        else -> ""
                    }
                    // The earn tab never shows a badge.
                    if (position == 0) {
                        tab.removeBadge()
                    }
                },
            ).apply {
                attach()
            }
            it.tabLayout.apply {
                setSelectedTabIndicator(DividerDrawable(context))
                addOnTabSelectedListener(BonusTabSelectedListener(this@BonusFragment))
            }
        }
        viewModel.exchangeRedDotLiveData.observe(viewLifecycleOwner) {
            updateRedDot(it)
        }
        // If the MMKV read fails, the badge starts hidden.
        var redDot = false
        try {
            redDot = MMKV.defaultMMKV().decodeBool("key_exchange_threshold_red_dot_active", false)
        } catch (e: Exception) {
            e.toString()
        }
        updateRedDot(redDot)
        // Preloads a rewarded ad so the redeem tab's ad exchange has one ready.
        AdController.reloadRewardAd("BonusFragment.init")
    }

    override fun setupListeners() {
        // no-op
    }

    override fun onDestroyView() {
        // The mediator is detached before the view goes away so it stops syncing the destroyed tab
        // layout and pager.
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    fun updateRedDot(redDot: Boolean) {
        // Tab 1 is the redeem tab. Nothing happens when there is no binding or no such tab.
        binding?.tabLayout?.getTabAt(1)?.let { tab ->
            if (redDot) {
                tab.orCreateBadge.apply {
                    backgroundColor = requireContext().getColor(com.telrenia.android.localnews.ui.R.color.c7_2)
                    isVisible = true
                }
            } else {
                tab.removeBadge()
            }
        }
    }

    class TabPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int) = if (position == 0) BonusEarnFragment() else BonusExchangeFragment()
    }

    fun showEarnTask(taskId: TaskId) {
        binding?.viewPager?.setCurrentItem(0, false)
        // Looks among the current child fragments; this is null if the earn page has not been
        // created yet. The id is stored before the call so that scrollToPendingTask can read it.
        val fragment = childFragmentManager.fragments.filterIsInstance<BonusEarnFragment>().firstOrNull()
        pendingTaskId = taskId
        fragment?.scrollToPendingTask()
    }

    companion object {
        /**
         * It lives in the companion, so it is shared by all instances and outlives any single
         * fragment.
         */
        var pendingTaskId: TaskId? = null
    }
}
