/*
 * Decides per position whether SectionDecoration draws a divider by asking the adapter's current
 * item. It answers true when there is no adapter.
 */
package app.hotnews

import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

class TopNewsDividerCallback(private val activity: HotNewsActivity) : SectionDecoration.ItemFilter {
    override fun accepts(pos: Int): Boolean {
        return activity.adapter?.let { it.currentList[pos] }?.checkDrawDivider() ?: true
    }
}
