/*
 * Supplies the pages of a user content ViewPager2. Position 0 is the posts fragment, 1 is the
 * comments fragment, and every other position is the likes fragment. Each new fragment gets the
 * host fragment's userId under the EX_KEY_USER_ID argument key.
 */
package app.callbacks

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment

class UserContentPagerAdapter(
    private val fragment: UserContentFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the branches in createFragment; raising the count would send positions 3 and up
     * to the likes fragment through the else branch.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val uid = fragment.userId
                MyContentPostFragment().apply {
                    arguments = Bundle().apply { putLong("EX_KEY_USER_ID", uid) }
                }
            }
            1 -> {
                val uid = fragment.userId
                MyContentCommentFragment().apply {
                    arguments = Bundle().apply { putLong("EX_KEY_USER_ID", uid) }
                }
            }
            else -> {
                val uid = fragment.userId
                MyContentLikeFragment().apply {
                    arguments = Bundle().apply { putLong("EX_KEY_USER_ID", uid) }
                }
            }
        }
    }
}
