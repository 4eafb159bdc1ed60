/*
 * Supplies three search result pages to a ViewPager2: news at position 0, medias at position 1 and
 * content at position 2.
 */
package app.news.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

class SearchPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = 3

    /**
     * A new fragment is built on each call, and any position outside 0 to 2 falls back to a news
     * page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SearchNewsFragment()
            1 -> SearchMediasFragment()
            2 -> SearchContentFragment()
            else -> SearchNewsFragment()
        }
    }
}
