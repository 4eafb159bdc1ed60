/*
 * Drives a ViewPager2 over MissingTabModel entries, mapping each of the three tab subtypes to its
 * own fragment. getItemId and containsItem both go through tabItemId, so an id given out for a
 * position matches the lookup made later. submitList diffs tabs against a copy of the new list,
 * refills tabs in place, then dispatches the changes.
 */
package home.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.en.MissingChildFragment
import com.telrenia.android.localnews.ui.home.en.MissingPersonFragment
import com.telrenia.android.localnews.ui.home.en.WantedCriminalFragment

/**
 * Pager for the missing and wanted tabs. Item ids come from each tab's tabName and type, so
 * fragment state follows the tab rather than the slot.
 */
class MissingTabAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {


    val tabs: ArrayList<MissingTabModel> = arrayListOf()
    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        // There is no range check here, so position must lie within tabs.
        return tabItemId(tabs[position])
    }

    override fun containsItem(itemId: Long): Boolean {
        // Scans every tab, so the cost grows with the tab count.
        return tabs.any { tabItemId(it) == itemId }
    }

    private fun tabItemId(tab: MissingTabModel): Long {
        // For example, a tab named A of type Wanted hashes the string "A|Wanted". The Int hash is
        // widened to Long, so ids stay in Int range.
        return "${tab.tabName}|${tab.type}".hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        if (position < 0 || position >= tabs.size) {
            return Fragment()
        }

        // The when has no else branch, so it is checked against every MissingTabModel subclass.
        return when (tabs[position]) {
            is MissingTabModel.WantedCriminalTab -> WantedCriminalFragment()
            is MissingTabModel.MissingChildTab -> MissingChildFragment()
            is MissingTabModel.MissingPersonTab -> MissingPersonFragment()
        }
    }

    /** Replaces the tabs and notifies the pager of the difference, as HomeTabAdapter.submitTabs does. */
    fun submitList(list: List<MissingTabModel>) {
        val newList = ArrayList(list)
        // The diff reads tabs itself as the old list, so it must finish before the clear below.
        val result = DiffUtil.calculateDiff(MissingTabDiffCallback(tabs, newList))
        tabs.clear()
        tabs.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    inner class MissingTabDiffCallback(
        val oldList: ArrayList<MissingTabModel>,
        val newList: ArrayList<MissingTabModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName
                    && (oldList[oldItemPosition].type == newList[newItemPosition].type)
        }

        /**
         * Same test as areItemsTheSame, so matched tabs never produce change events.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName
                    && (oldList[oldItemPosition].type == newList[newItemPosition].type)
        }
    }
}
