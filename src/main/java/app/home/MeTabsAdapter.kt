/*
 * Builds the Me screen pager's three pages on demand by position. Page 0 is a top-news list marked
 * as opened from "Me" with nested scrolling on. Pages 1 and 2 are user reaction and post lists
 * that differ only in their show type.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

/**
 * From: MeFragment.InnerAdapter
 */
class MeTabsAdapter(fa: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fa, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val fragment: BaseBindingFragment<*> = when (position) {
            0 -> TopNewsFragment().apply {
                arguments = Bundle().apply {
                    putString(fromKey, "Me")
                    putBoolean(nestedScrollingKey, true)
                }
            }
            1 -> UserReactionAndPostFragment().apply {
                arguments = Bundle().apply {
                    // Positions 1 and 2 share one fragment class and are told apart only by this
                    // show type: 0 here and 1 on page 2.
                    putInt("EX_KEY_SHOW_TYPE", 0)
                    putLong("EX_KEY_USER_ID", 0)
                }
            }
            2 -> UserReactionAndPostFragment().apply {
                arguments = Bundle().apply {
                    putInt("EX_KEY_SHOW_TYPE", 1)
                    putLong("EX_KEY_USER_ID", 0)
                }
            }
            else -> TopNewsFragment().apply {
                // The pager only asks for positions below getItemCount, so this branch is not
                // reached; it builds the same page as position 0.
                arguments = Bundle().apply {
                    putString(fromKey, "Me")
                    putBoolean(nestedScrollingKey, true)
                }
            }
        }
        return fragment
    }

    override fun getItemCount(): Int = 3

}
