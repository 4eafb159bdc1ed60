package app.callbacks2

import com.google.android.material.tabs.TabLayout

/**
 * All three tab callbacks are empty, so tab events do nothing here.
 */
class FavorTabListener : TabLayout.d_2 {
    override fun a(tab: TabLayout.g) {
    }

    override fun b(tab: TabLayout.g) {
    }

    override fun c(tab: TabLayout.g) {
    }
}
