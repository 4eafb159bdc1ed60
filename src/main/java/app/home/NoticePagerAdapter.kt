/*
 * Supplies the three pages of the notice screen's ViewPager2. Page 0 reuses the fragment that the
 * NoticeFragment already holds, while pages 1 and 2 are new CommentNoticeFragment instances.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

class NoticePagerAdapter(
    private val fragment: NoticeFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> fragment.pushNewsFragment
            // Only page 1 gets KEY_IS_CONTENT set to 1; page 2 gets no arguments at all.
            1 -> CommentNoticeFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_IS_CONTENT", 1)
                }
            }

            else -> CommentNoticeFragment()
        }
}
