/*
 * Hosts the election home screen: a ViewPager2 with three tabs (Candidates, Schedule, Discussion)
 * linked to a TabLayout through a TabLayoutMediator. The opening tab comes from
 * ElectionActivity.initialTab when the host is that activity, and is 0 otherwise. Whenever the
 * view is set up or the configuration changes, the pager's height is reset to 0 and a
 * MeasuredHeightSyncListener is registered for global layouts. onDestroyView detaches the mediator
 * and clears the adapter.
 */
package com.telrenia.android.localnews.ui.election

import androidx.viewbinding.ViewBinding
import android.content.res.Configuration
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.election.ElectionPagerAdapter
import app.election.MeasuredHeightSyncListener
import app.util5.setDebouncedClickListener
import ui.binding.FragmentElectionBinding

class ElectionHomeFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Created once with the fragment; each child carries a "from" argument naming its tab.
     */
    val scheduleFragment = ElectionScheduleFragment().apply {
        arguments = bundleOf("from" to "calender")
    }
    val candidateFragment = ElectionCandidateFragment().apply {
        arguments = bundleOf("from" to "candidates")
    }
    val discussFragment = ElectionDiscussFragment().apply {
        arguments = bundleOf("from" to "discuss")
    }

    /**
     * Kept as a field so onDestroyView can detach it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun createBinding() = FragmentElectionBinding.inflate(layoutInflater)

    override fun initViews() {
        (binding as FragmentElectionBinding?)?.run {
            // Using childFragmentManager and the view lifecycle ties the page fragments to this
            // fragment's view, not to the activity.
            pager.adapter =
                ElectionPagerAdapter(this@ElectionHomeFragment, childFragmentManager, viewLifecycleOwner.lifecycle)
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, pager) { tab, position ->
                    tab.text = when (position) {
                        // Position 0 is Candidates and 1 is Schedule; every other position, such
                        // as 2, is titled Discussion.
                        0 -> getString(R.string.App_Candidates)
                        1 -> getString(R.string.App_Schedule)
                        else -> getString(R.string.App_Discussion)
                    }
                }
            // Keeps one page on each side of the current one alive.
            pager.offscreenPageLimit = 1
            // Attaching must come after the adapter is set, because TabLayoutMediator rejects a
            // ViewPager2 that has no adapter.
            tabLayoutMediator?.attach()

            requireActivity().let { act ->
                if (act is ElectionActivity) {
                    // false jumps straight to the tab without a smooth scroll.
                    pager.setCurrentItem(act.initialTab, false)
                } else {
                    pager.setCurrentItem(0, false)
                }
            }
            (binding as FragmentElectionBinding?)?.apply {
                val viewPager2 = pager
                // Height is reset to 0 before the listener is added; onConfigurationChanged
                // repeats the same two steps.
                viewPager2.layoutParams.height = 0
                val viewTreeObserver = viewPager2.viewTreeObserver
                val vto = viewTreeObserver
                val listener = MeasuredHeightSyncListener(this)
                vto.addOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun setupListeners() {
        (binding as FragmentElectionBinding?)?.tvBack?.setDebouncedClickListener {
            requireActivity().finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding as FragmentElectionBinding?)?.apply {
            pager.layoutParams.height = 0
            val viewTreeObserver = pager.viewTreeObserver
            val vto = viewTreeObserver
            val listener = MeasuredHeightSyncListener(this)
            vto.addOnGlobalLayoutListener(listener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching before the adapter is cleared unlinks the tabs from the pager, and the field
        // is nulled so a recreated view gets a new mediator.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        (binding as FragmentElectionBinding?)?.run {
            // Clearing the adapter releases it and its page state along with the destroyed view.
            pager?.adapter = null
        }
    }
}
