/*
 * Shows a user's content in a ViewPager2 whose pages stay in step with a TabLayout. createBinding
 * inflates the layout by hand and checks that each required child exists. initViews then wires the
 * tab listener, the pager adapter and the mediator that links tabs to pages.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.ads.CallbackAdapter
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.UserContentPagerAdapter
import app.callbacks.UserContentTabListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.R.layout
import com.telrenia.android.localnews.ui.BaseBindingFragment
import ui.binding.FragmentUserContentBinding

class UserContentFragment : BaseBindingFragment<FragmentUserContentBinding>() {

    /**
     * Falls back to 0 when the argument is absent.
     */
    val userId: Long by lazy {
        requireArguments().getLong("EX_KEY_USER_ID", 0)
    }

    override fun createBinding(): FragmentUserContentBinding {
        val view = layoutInflater.inflate(layout.fragment_user_content, null, false)
        // viewId always holds the last ID looked up, so a failed check makes the exception name
        // that missing view; the root is cast to LinearLayout only after the app bar is found.
        var viewId = R.id.app_bar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, viewId) != null) {
            val root = view as LinearLayout
            viewId = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, viewId)
            if (pager != null) {
                viewId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, viewId)
                if (tabLayout != null) {
                    return FragmentUserContentBinding(root, pager, tabLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding?.apply {
            tabLayout.addOnTabSelectedListener(
                UserContentTabListener(this@UserContentFragment))

            pager.adapter = UserContentPagerAdapter(
                this@UserContentFragment, childFragmentManager, lifecycle)
            // Keeps one page on each side of the visible page alive.
            pager.offscreenPageLimit = 1
            // attach() links the tabs to the pager, with CallbackAdapter passed as the mediator's
            // tab configuration callback.
            TabLayoutMediator(
                tabLayout,
                pager, CallbackAdapter(this@UserContentFragment)
            ).attach()
        }
    }

    override fun setupListeners() {
    }
}
