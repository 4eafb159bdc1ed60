/*
 * Logs a show event when a tab on the Me screen is selected: position 0 goes through the
 * fragment's own top_topic_showLog, 1 logs a reaction event and any other position logs a post
 * event. Unselecting or reselecting a tab does nothing.
 */
package app.home

import app.util5.UpEventUtils
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.home.MeFragment

/**
 * From: MeFragment.createTabSelectedListener
 */
class MeTabSelectedListener(val fragment: MeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Nothing is logged until the page is resumed and neither count is -1.
        if (!fragment.isPageResumed || fragment.reactionCount == -1L || fragment.postCount == -1L) {
            return
        }
        when (tab.position) {
            0 -> {
                fragment.top_topic_showLog()
            }
            1 -> {
                UpEventUtils.instance.logSimpleEvent("Me_Reaction_Show")
            }
            else -> {
                UpEventUtils.instance.logSimpleEvent("Me_Post_Show")
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
