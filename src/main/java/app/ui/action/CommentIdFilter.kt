/*
 * Predicate matching only notice items whose comment id equals commentId.
 */
package app.ui.action

import com.telrenia.android.localnews.model.NoticeModel

class CommentIdFilter(val commentId: Long) :
    (NoticeModel) -> Boolean {
    override fun invoke(p1: NoticeModel): Boolean {
        return p1 is NoticeModel.NoticeItem && p1.notice.commentId == commentId
    }
}
