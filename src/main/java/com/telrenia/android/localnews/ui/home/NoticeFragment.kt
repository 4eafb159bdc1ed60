/*
 * Shows a pager with three titled tabs and keeps it sized, then reloads the push news list each
 * time the screen comes back into view. Setup wires a tab listener, the pager adapter and a
 * TabLayoutMediator that labels each tab. Both setup and configuration changes collapse the pager
 * and attach a layout listener. The firstResume flag lets onResume skip the first resume and
 * refresh pushNewsFragment on later ones.
 */
package com.telrenia.android.localnews.ui.home

import android.content.res.Configuration
import app.callbacks.ActionDispatcher2
import app.callbacks.ViewCallbackHandler
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import ui.binding.FragmentNoticeBinding
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import app.home.LayoutHeightListener
import app.home.NoticePagerAdapter
import app.home.NoticeTabListener
import app.util5.setDebouncedClickListener

class NoticeFragment : BaseBindingFragment<FragmentNoticeBinding>() {

    var pendingCount: Int = 0

    /**
     * Created once with this fragment and kept for its whole life, so onResume always refreshes
     * the same instance.
     */
    val pushNewsFragment = PushNewsFragment()
    var firstResume = true

    override fun createBinding() = FragmentNoticeBinding.inflate(layoutInflater)

    override fun initViews() {
        val noticeBinding = binding
        if (noticeBinding != null) {
            val tabs = noticeBinding.tabLayout
            tabs.addOnTabSelectedListener(NoticeTabListener(this))

            // The adapter and mediator are only set up while attached to an activity; without one
            // the tabs get no pages or titles.
            if (activity != null) {
                val pager = noticeBinding.pager
                pager.adapter = NoticePagerAdapter(this, childFragmentManager, lifecycle)
                // Keeps one page on each side of the current one alive, so from the middle tab all
                // three stay created.
                pager.offscreenPageLimit = 1
                val titles = arrayOf(
                    getString(R.string.App_Notice_Push_News),
                    getString(R.string.App_Post_24),
                    getString(R.string.App_Notice_Comment)
                )
                // Positions 0, 1 and 2 map to the three titles in order; a fourth page from the
                // adapter would index past the array and throw.
                TabLayoutMediator(tabs, pager) { tab, position -> tab.text = titles[position] }.attach()
            }

            val currentBinding = binding
            if (currentBinding != null) {
                // Collapse the pager; the layout listener sizes it again
                val pager = currentBinding.pager
                pager.layoutParams.height = 0
                pager.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(currentBinding))
            }
        }
    }

    override fun setupListeners() {
        val noticeBinding = binding
        if (noticeBinding != null) {
            noticeBinding.actionBack.setDebouncedClickListener(ActionDispatcher2(this, 27))
            noticeBinding.menu.setDebouncedClickListener(ViewCallbackHandler(this, 24))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val noticeBinding = binding
        if (noticeBinding != null) {
            val pager = noticeBinding.pager
            // The new configuration can change the available space, so the pager is collapsed and
            // measured again as in initViews.
            pager.layoutParams.height = 0
            pager.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(noticeBinding))
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume comes right after creation, so only later resumes (such as returning
        // from another screen) refresh, and only while the view binding exists.
        if (firstResume.not()) {
            if (binding != null) {
                pushNewsFragment.refresh()
            }
        }
        firstResume = false
    }
}
