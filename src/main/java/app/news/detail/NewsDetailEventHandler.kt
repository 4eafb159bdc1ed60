/*
 * Holds two event callbacks of the news detail screen. An AI summary event flags a refresh, but
 * only when the dialog's last opened news id matches the news on screen, and then clears that id.
 * A comment count update is copied onto the current news, and the interaction view is redrawn,
 * only for the matching news id.
 */
package app.news.detail

import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

private fun NewsDetailActivity.onEventReceived(event: AiSummaryInvokeEvent) {
    val currentNewsId = currentNews?.newsId
    if (currentNewsId != null && currentNewsId == AiSummaryDialogFragment.lastOpenNewsId) {
        isNeedRefresh = true
        AiSummaryDialogFragment.lastOpenNewsId = 0L
    }
}


private fun NewsDetailActivity.onCommentUpdate(event: CommentListActivityUpdateCommentCountEvent) {
    if (currentNewsId == event.newsId) {
        currentNews?.setShowCommentCount(event.commentCount)
        updateInteractionView()
    }
}
