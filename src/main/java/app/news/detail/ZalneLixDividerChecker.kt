/*
 * Decides per adapter position whether the section decoration draws a divider, defaulting to true
 * when the adapter or item is missing.
 */
package app.news.detail

import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.ZalneLixNewsContentFragment

/**
 * Divider 检查器
 */
class ZalneLixDividerChecker(private val fragment: ZalneLixNewsContentFragment) : SectionDecoration.ItemFilter {
    override fun accepts(pos: Int): Boolean {
        val mAdapter = fragment.adapter
        val item = mAdapter?.currentList?.get(pos) as ParagraphModel? ?: return true
        return item.checkDrawDivider()
    }
}
