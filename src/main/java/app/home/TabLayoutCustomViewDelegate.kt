package app.home

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.model.HomeTabModel

/**
 * Custom views of the home tabs: the tab's name, bold when the tab is the one shown as selected.
 */
object TabLayoutCustomViewDelegate {
    fun createView(tab: TabLayout.Tab, model: HomeTabModel, selected: Boolean): View =
        TextView(tab.view.context).apply {
            text = model.tabName
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
}
