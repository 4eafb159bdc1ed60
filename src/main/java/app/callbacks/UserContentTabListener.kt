package app.callbacks

import app.util5.UpEventUtils
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.mycontent.UserContentFragment

class UserContentTabListener(private val fragment: UserContentFragment) : TabLayout.d {
    override fun a(tab: TabLayout.Tab) {
        // Only report when viewing another user's profile
        if (tab.c == 0 && (fragment.tabSetup.value as Long) != 0L) {
            UpEventUtils.logSimpleEvent("UserProfile_Post_Show")
        }
    }

    override fun b(tab: TabLayout.Tab) {
    }

    override fun c(tab: TabLayout.Tab) {
    }
}
