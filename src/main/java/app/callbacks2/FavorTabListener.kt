/*
 * A tab selection listener whose three callbacks ignore every tab event.
 */
package app.callbacks2

import com.google.android.material.tabs.TabLayout

class FavorTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
