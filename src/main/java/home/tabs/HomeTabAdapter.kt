/*
 * Feeds a ViewPager2 with one fragment per HomeTabModel in tabs, choosing the fragment class by
 * the model's subtype and passing arguments to the top-news, preference and media fragments. Item
 * ids are built from each tab's tabName and type, and containsItem checks an id against the ids of
 * the current tabs, so FragmentStateAdapter can keep or drop saved fragment state as tabs come and
 * go. submitTabs diffs the current tabs against the new ones, refills tabs in place, then
 * dispatches the inserts, removals and moves to the adapter.
 */
package home.tabs

import app.util.GsonProvider
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.ui.home.br.LotteryFragment
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.GoogleTrendFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment

class HomeTabAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * Every adapter callback reads this list. submitTabs changes this same instance in place, so
     * changes made to it directly reach the pager only through a notify call.
     */
    val tabs: ArrayList<HomeTabModel> = arrayListOf()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside tabs get a blank Fragment instead of throwing.
        if (position < 0 || position >= tabs.size) {
            return Fragment()
        }
        val tabModel = tabs[position]
        // This when is an expression with no else branch, so it compiles only while every
        // HomeTabModel subtype has a branch; a new subtype needs one here.
        return when (tabModel) {
            is HomeTabModel.TabPostFeed          -> PostFeedFragment()
            is HomeTabModel.TabForYou            -> ForyouFragment()
            is HomeTabModel.TabTopNews           -> {
                val newsFragment = TopNewsFragment()
                newsFragment.arguments = Bundle().apply {
                    // Argument keys come from the fragment instance's own properties. The tab is
                    // tagged with the origin "home_top_news" and has nested scrolling turned off.
                    putString(newsFragment.fromKey, "home_top_news")
                    putBoolean(newsFragment.nestedScrollingKey, false)
                }
                newsFragment
            }
            is HomeTabModel.TabHeadlines         -> HeadlinesFragment()
            is HomeTabModel.TabTopic             -> TopicFragment()
            is HomeTabModel.TabLocal             -> LocalFragment()
            is HomeTabModel.TabLocalGuide        -> LocalGuideFragment()
            is HomeTabModel.TabPreference        -> {
                val category = tabModel.category
                val preferenceFragment = PreferenceFragment()
                preferenceFragment.arguments = Bundle().apply {
                    // The category object goes across as a JSON string built by the shared Gson,
                    // with arg_from_activity set to false.
                    putString("arg_category", GsonProvider.getGson().toJson(category))
                    putBoolean("arg_from_activity", false)
                }
                preferenceFragment
            }
            is HomeTabModel.TabGoogleTrend       -> GoogleTrendFragment()
            is HomeTabModel.TabCardNews          -> CardNewsFragment()
            is HomeTabModel.TabEarthquake        -> EarthquakeFragment()
            is HomeTabModel.TabLottery           -> LotteryFragment()
            is HomeTabModel.TabNordaTor     -> NordaTorHomeFragment()
            is HomeTabModel.TabMedia             -> {
                val mediaId = tabModel.media.mediaId
                val mediaFragment = MainMediaNewsListFragment()
                mediaFragment.arguments = Bundle().apply {
                    // Only the media's id is passed, as an Int under ex_media_id, not the whole
                    // media object.
                    putInt("ex_media_id", mediaId)
                }
                mediaFragment
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return try {
            // A linear scan recomputes getItemId for each position, so the cost grows with the tab
            // count. Any exception makes the answer false.
            for (i in 0 until tabs.size) {
                if (getItemId(i) == itemId) {
                    return true
                }
            }
            false
        } catch (e: Throwable) {
            false
        }
    }

    // Stable id derived from the tab's name and type
    override fun getItemId(position: Int): Long {
        if (position < 0 || position >= tabs.size) {
            // Out-of-range positions use the position itself as their id.
            return position.toLong()
        }

        return try {
            val model = tabs[position]
            // The product and sum run in Int arithmetic and can wrap before widening, so ids stay
            // in Int range and may be negative. For example, a name hash of 2 and a type hash of 5
            // give 2*31+5 = 67.
            val id = (model.tabName.hashCode() * 31 + model.type.hashCode()).toLong()
            model.toString()
            id
        } catch (e: Throwable) {
            // If anything throws, the id falls back to the position.
            position.toLong()
        }
    }

    fun submitTabs(list: ArrayList<HomeTabModel>) {
        // Copying the list keeps later edits to the caller's list out of tabs.
        val newList = ArrayList(list)
        // oldList is the very object tabs, not a copy. The diff must therefore be calculated
        // before the clear, because after the clear the old list would read as empty.
        val oldList = tabs
        val resultCallback = DiffUtil.calculateDiff(HomeTabDiffCallback(oldList, newList))
        oldList.clear()
        oldList.addAll(newList)
        // Dispatch comes last so that, when the adapter is notified, getItemCount and getItemId
        // already see the new contents.
        resultCallback.dispatchUpdatesTo(this)
    }

    inner class HomeTabDiffCallback(
        val oldList: ArrayList<HomeTabModel>,
        val newList: ArrayList<HomeTabModel>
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
         * This matches areItemsTheSame, so a matched tab is never reported as changed; only
         * inserts, removals and moves reach the pager.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].tabName == newList[newItemPosition].tabName
                    && (oldList[oldItemPosition].type == newList[newItemPosition].type)
        }
    }
}
