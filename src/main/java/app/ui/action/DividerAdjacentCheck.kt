/*
 * Section decoration filter for the comment notice list that rejects the first NoticeDividerItem's
 * position and the one right after it.
 */
package app.ui.action

import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import app.view.decor.SectionDecoration

class DividerAdjacentCheck(val fragment: CommentNoticeFragment) :
    SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        var dividerPosition = -1
        fragment.adapter?.items?.let {
            for (i in it.indices) {
                if (it[i] is NoticeModel.NoticeDividerItem) {
                    dividerPosition = i
                    break
                }
            }
        }
        // A divider at 3 rejects 3 and 4; with none found, -1 rejects only 0.
        return dividerPosition != position && dividerPosition + 1 != position
    }
}
