package app.ui.callbacks

import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog

// Marks the reported comment as hidden, creating its record if none exists yet
suspend fun hideCommentCoroutine(dialog: ReportCommentDialog) {
    val list = dialog.newsDb.commentRecordDao().findComment(
        dialog.newsId, dialog.commentId, dialog.replyId
    )
    var record =
        if (list.isEmpty()) CommentRecord(
            dialog.newsId, dialog.commentId, dialog.replyId, 0, 0
        )
        else list[0]
    record = record.apply { show = 0 }
    // The same insert call stores both a new record and an updated existing one.
    dialog.newsDb.commentRecordDao().insertComment(record)
}
