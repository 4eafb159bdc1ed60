/*
 * ViewPager2 adapter that builds one LotteryListFragment per entry in the mutable tabs list and
 * passes the tab's type and name as fragment arguments. Callers fill tabs themselves.
 * TabDiffCallback compares an old and a new tab list by name and type for use with DiffUtil.
 */
package home.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.br.LotteryListFragment

class LotteryPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Both the page count and createFragment read this list directly, so change it before
     * notifying the adapter, or positions and counts can disagree.
     */
    val tabs = ArrayList<LotteryTab>()

    override fun createFragment(position: Int): Fragment {
        // A position outside the list yields a blank Fragment rather than throwing.
        if (position in 0 until tabs.size) {
            val lotteryType = tabs[position].lotteryType
            val lotteryName = tabs[position].tabName
            val fragment = LotteryListFragment()
            val args = Bundle()
            args.putInt("arg_lottery_type", lotteryType)
            args.putString("arg_lottery_name", lotteryName)
            fragment.arguments = args
            return fragment
        } else {
            return Fragment()
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Uses one rule for item identity and for content: tabName and lotteryType must both match.
     * Renaming a tab therefore shows up as a removal plus an insertion, never as an in-place
     * change.
     */
    class TabDiffCallback(
        val oldList: ArrayList<LotteryTab>,
        val newList: ArrayList<LotteryTab>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName && oldList[oldItemPosition].lotteryType == newList[newItemPosition].lotteryType
        }


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName && oldList[oldItemPosition].lotteryType == newList[newItemPosition].lotteryType
        }
    }
}
