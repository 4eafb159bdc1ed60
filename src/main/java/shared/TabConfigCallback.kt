package shared

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.MeFragment

/**
 * Tab titles of the Me tab's pager: top news, reactions and posts, in MeTabsAdapter's order.
 */
class TabConfigCallback(private val fragment: MeFragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            1 -> fragment.getString(R.string.App_Me_Reaction)
            2 -> fragment.getString(R.string.App_Posts)
            else -> fragment.getString(R.string.App_Top_News)
        }
    }
}
