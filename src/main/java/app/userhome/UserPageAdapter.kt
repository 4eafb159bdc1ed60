/*
 * Supplies the two pages of the user home pager, each a UserReactionAndPostFragment whose
 * arguments hold a show type and the activity's user id. FragmentStateAdapter calls createFragment
 * when a page is needed, so every call builds a new fragment and Bundle.
 */
package app.userhome

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity

class UserPageAdapter(
    private val activity: UserHomePageActivity,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // Fixed at two, matching the two positions createFragment tells apart.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 (the "Posts" tab) gets show type 1 (posts) and position 1 ("Comments") show
        // type 0 (reactions). Any other position falls back to type 0, which cannot happen while the count is 2.
        if (position != 0) {
            if (position != 1) {
                val userId = activity.userId
                val fragment = UserReactionAndPostFragment()
                val args = Bundle()
                args.putInt("EX_KEY_SHOW_TYPE", 0)
                // Stored as a long, so the fragment has to read it back with getLong under the
                // same key.
                args.putLong("EX_KEY_USER_ID", userId)
                fragment.arguments = args
                return fragment
            } else {
                val userId = activity.userId
                val fragment = UserReactionAndPostFragment()
                val args = Bundle()
                args.putInt("EX_KEY_SHOW_TYPE", 0)
                args.putLong("EX_KEY_USER_ID", userId)
                fragment.arguments = args
                return fragment
            }
        } else {
            // The id is taken from the activity at the moment the page is created, and the
            // fragment keeps the value it was given.
            val userId = activity.userId
            val fragment = UserReactionAndPostFragment()
            val args = Bundle()
            args.putInt("EX_KEY_SHOW_TYPE", 1)
            args.putLong("EX_KEY_USER_ID", userId)
            fragment.arguments = args
            return fragment
        }
    }
}
