/*
 * Implements every TabLayout callback with an empty body, so attaching this listener has no
 * effect.
 */
package app.media

import com.google.android.material.tabs.TabLayout

// Tab changes need no handling here
class MediaTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
