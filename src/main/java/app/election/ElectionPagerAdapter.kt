/*
 * Supplies a ViewPager2 with three pages taken from the election home fragment, in order:
 * candidates, schedule and discussion.
 */
package app.election

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.election.ElectionHomeFragment

internal class ElectionPagerAdapter(
    private val fragment: ElectionHomeFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        // Must stay equal to the number of pages createFragment can return.
        return 3
    }

    /**
     * Returns the home fragment's existing page properties, and any position of 2 or more falls to
     * the discussion page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> fragment.candidateFragment
            1 -> fragment.scheduleFragment
            else -> fragment.discussFragment
        }
    }
}
