package app.news.detail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import app.view.decor.SectionDecoration

/** Lets each paragraph decide whether a divider is drawn; defaults to drawing one. */
class ParagraphDividerCallback(
    private val fragment: NewsContentWebFragment,
) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        val bodyAdapter = fragment.adapter
        // A null adapter, list or item yields true, so a divider is drawn. A position outside the
        // list throws.
        val paragraphModel = bodyAdapter?.currentList?.get(position) as ParagraphModel? ?: return true
        return paragraphModel.checkDrawDividerWeb()
    }
}
