/*
 * Hosts a two-tab pager, with redemption history at index 0 and bonus points at index 1, labelled
 * through TabLayoutMediator. Launcher.start passes the initial tab and a push flag as intent
 * extras. initViews logs where the screen was opened from, builds the pager, jumps to the initial
 * tab and, if that tab is 0, clears the redemption red dot. The mediator is attached in initViews
 * and detached in onDestroy.
 */
package com.telrenia.android.localnews.ui.home.bonus

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.binding.TabPagerBinding
import app.bonus.PointsPageChangeListener
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.ui.home.bonus.points.BonusPointsFragment
import com.tencent.mmkv.MMKV
import app.divider.DividerDrawable
import app.loadmore.BaseActivity
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class MyPointsActivity : BaseActivity<TabPagerBinding>() {

    object Launcher {
        @JvmStatic
        fun start(context: Context, initialTab: Int = DEFAULT_INITIAL_TAB, fromPush: Boolean = false) {
            val intent = Intent(context, MyPointsActivity::class.java).apply {
                putExtra(EXTRA_INITIAL_TAB, initialTab)
                putExtra(EXTRA_FROM_PUSH, fromPush)
            }
            context.startActivity(intent)
        }
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun createBinding(parent: ViewGroup?): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        if (intent.getBooleanExtra(EXTRA_FROM_PUSH, false)) {
            UpEventUtils.logEventWithPair(
                eventName = "RewardsCenter_RedemptionHistory_Show",
                paramName = "From",
                paramValue = "Push"
            )
        } else {
            // 积分中心
            UpEventUtils.logEventWithPair(
                eventName = "RewardsCenter_RedemptionHistory_Show",
                paramName = "From",
                paramValue = "RewardsCenter",
            )
        }

        resetToolbarAlpha()
        setToolbarTitle(getString(R.string.App_Tasks2))
        val toolbar = toolbarBinding
        toolbar.actionRightMainMenu.visibility = View.GONE

        // A height of 0 with weight 1 only takes effect when the root's parent is a LinearLayout,
        // where it makes the content fill the space left below the toolbar.
        getBinding().root.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        getBinding().viewPager.adapter =
            TabsAdapter(supportFragmentManager, lifecycle)
        // With only two tabs, a limit of 1 keeps both fragments alive while either one is shown.
        getBinding().viewPager.offscreenPageLimit = 1

        tabLayoutMediator = TabLayoutMediator(
            getBinding().tabLayout,
            getBinding().viewPager,
        ) { tab, position ->
            tab.text = getString(if (position == 0) R.string.App_RewardsCenter_Tab_History else R.string.App_RewardsCenter_Tab_Records)
        }.apply { attach() }

        getBinding().tabLayout.setSelectedTabIndicator(
            DividerDrawable(getBinding().tabLayout.context))

        val initialTab = intent.getIntExtra(
            EXTRA_INITIAL_TAB, DEFAULT_INITIAL_TAB)
        getBinding().viewPager.setCurrentItem(initialTab, false)
        // The dot is cleared here only when the screen opens on the history tab.
        if (initialTab == 0) {
            notifyRedemptionRedDot()
        }
        getBinding().viewPager.registerOnPageChangeCallback(PointsPageChangeListener(this))
    }

    override fun initListeners() { }

    override fun onDestroy() {
        // The mediator is detached before super.onDestroy so its callbacks are removed from the
        // pager and tab layout.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroy()
    }

    class TabsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * The count must stay in step with the two labels set by the mediator.
         */
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> RedemptionHistoryFragment()
            else -> BonusPointsFragment()
        }
    }

    companion object {
        const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        const val EXTRA_FROM_PUSH = "extra_from_push"

        const val DEFAULT_INITIAL_TAB = 0

        // 取消兑换红点
        fun notifyRedemptionRedDot() {
            // If reading fails, the code treats it as no dot, so nothing is written and no event
            // is posted.
            val hasRedDot = try {
                MMKV.defaultMMKV().decodeBool("key_redemption_red_dot", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // The event is posted whenever the flag was set, even if writing false fails.
            if (hasRedDot) {
                try {
                    MMKV.defaultMMKV().encode("key_redemption_red_dot", false)
                } catch (e: Exception) {
                    e.toString()
                }

                val event = RedemptionRedDotEvent()
                SharedViewModels.createViewModel()
                    ?.postEvent(false, RedemptionRedDotEvent::class.java.name, event)
            }
        }
    }
}
