/*
 * Answers per position whether to draw a divider: the item's checkDrawDivider, or true when the
 * adapter, its list or the item is null.
 */
package app.loadmore

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.view.decor.SectionDecoration

class NewsDividerDecider(private val fragment: NewsListFragment) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        return ((fragment.adapter?.currentList?.get(position) as NewsModel?)?.checkDrawDivider()
            ?: true)
    }
}
