/*
 * Restyles notice tabs as the selection changes, giving the selected label colour c5 and the
 * deselected one t3. Selecting a tab also hides its red dot and stores its index in the fragment's
 * pendingCount, logging Notice_Post_Show for index 1.
 */
package app.home

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.util5.UpEventUtils
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.home.NoticeFragment
import ui.binding.FragmentNoticeBinding

class NoticeTabListener(
    private val fragment: NoticeFragment,
) : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting a tab leaves its colour, dot and pendingCount as they are.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        // no-op
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Colours are applied only while the fragment has a context. Tabs without a custom view or
        // a tab TextView are skipped.
        fragment.context?.let {
            val textView = tab.customView?.findViewById<TextView?>(R.id.tab)
            textView?.setTextColor(ContextCompat.getColor(it, UiR.color.t3))
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.context?.let {
            val textView = tab.customView?.findViewById<TextView?>(R.id.tab)
            textView?.setTextColor(ContextCompat.getColor(it, UiR.color.c5))
        }
        val position = tab.position
        // The dot is found through the binding, so nothing is hidden while the binding is null.
        fragment.binding?.let {
            it.tabLayout.getTabAt(position)?.customView?.findViewById<View?>(R.id.red_dot)?.isVisible =
                false
        }

        // pendingCount is set even when the context or binding is missing.
        fragment.pendingCount = tab.position
        if (fragment.pendingCount == 1) {
            UpEventUtils.logEvent("Notice_Post_Show")
        }
    }
}
