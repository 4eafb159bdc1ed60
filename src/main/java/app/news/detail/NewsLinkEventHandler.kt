/*
 * Event callback for NewsLinkActivity whose branch is fixed by the mode given at construction.
 * Mode 0 treats the value as AiSummaryInvokeEvent, but only the dialog's static last-opened news
 * id is checked. Any other mode treats it as a comment-count update for the shown news. A value of
 * the wrong type for the mode throws ClassCastException.
 */
package app.news.detail

import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

/** Event handlers of NewsLinkActivity: mode 0 for AiSummaryInvokeEvent, else for comment count updates. */
class NewsLinkEventHandler(
    private val activity: NewsLinkActivity,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val event = value as AiSummaryInvokeEvent
                val currentNews = activity.news
                // Marks the summary invoked only when the last-opened id matches this activity's
                // news.
                if (currentNews != null && currentNews.newsId == AiSummaryDialogFragment.lastOpenNewsId) {
                    activity.aiSummaryInvoked = true
                    // Resetting the id to 0 makes a second event for the same news a no-op.
                    AiSummaryDialogFragment.lastOpenNewsId = 0L
                }
            }
            else -> {
                val event = value as CommentListActivityUpdateCommentCountEvent
                val currentNews = activity.news
                // Updates for other newsIds are ignored; on a match the count is set and the view
                // refreshed.
                if (currentNews != null && currentNews.newsId == event.newsId) {
                    currentNews.setShowCommentCount(event.commentCount)
                    activity.updateInteractionView()
                }
            }
        }
    }
}
