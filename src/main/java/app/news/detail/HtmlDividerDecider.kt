/*
 * Decides for each list position whether a section divider is drawn, using the paragraph's
 * checkDrawDivider and defaulting to true when the fragment has no adapter or list.
 */
package app.news.detail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import app.view.decor.SectionDecoration

class HtmlDividerDecider(
    val fragment: NewsContentHtmlFragment,
) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        val adapter = fragment.adapter
        val paragraphModel = adapter?.currentList?.get(position)
        return paragraphModel?.checkDrawDivider() ?: true
    }
}
