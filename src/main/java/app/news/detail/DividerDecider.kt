package app.news.detail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import app.view.decor.SectionDecoration

// Draws a divider unless the paragraph at the position says otherwise.
class DividerDecider(private val fragment: NewsContentFragment) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        // A null adapter, list or entry means the divider is drawn.
        val model = fragment.adapter?.currentList?.get(position) as ParagraphModel? ?: return true
        return model.checkDrawDivider()
    }
}
