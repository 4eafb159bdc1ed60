/*
 * Logs the UserProfile_Post_Show event each time the first tab is selected while the host
 * fragment's userId is nonzero; unselecting and reselecting a tab do nothing.
 */
package app.callbacks

import app.util5.UpEventUtils
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment

class UserContentTabListener(private val fragment: UserContentFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only report when viewing another user's profile
        if (tab.position == 0 && fragment.userId != 0L) {
            UpEventUtils.logSimpleEvent("UserProfile_Post_Show")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
