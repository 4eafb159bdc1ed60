/*
 * Handles two events of the news detail activity, and both do nothing while the activity has no
 * news. Kind 0 is a click that opens the AI chat dialog or a production page; any other kind is a
 * reply event that bumps the comment count.
 */
package app.news.detail

import android.view.View
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import ad.control.AdController

// Handles the AI Q&A click (kind 0) and new reply events (any other kind) of the news detail page.
class NewsDetailActionHandler(
    private val activity: NewsDetailActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val view = arg as View
                val news = activity.news ?: return Unit
                if (news.isHistoryNews()) {
                    UpEventUtils.instance.logEventWithPair("AIqa_Click", "From", "HistoryToday")
                } else {
                    UpEventUtils.instance.logEventWithPair("AIqa_Click", "From", "NewsDetail")
                }
                // On low-memory devices the chat dialog opens only when ads are disabled.
                // Otherwise the user is sent to the production page, and the news id is recorded
                // in ChatDialog.lastShownTime instead.
                if (DeviceUtils.isLowMemoryDevice()) {
                    if (!AdController.isAdsDisabled()) {
                        ProductionActivity.Starter.start(
                            activity,
                            "Aiqa",
                            null,
                        )
                        ChatDialog.lastShownTime = news.newsId
                        return Unit
                    }
                    activity.showChatDialog()
                } else {
                    activity.showChatDialog()
                }
            }
            else -> {
                val addReplyEvent = arg as AddReplyEvent
                val news = activity.news ?: return Unit
                // Only replies to the news on screen count. Each one raises the count by one and
                // refreshes the shown number.
                if (addReplyEvent.replyInfo.newId == news.newsId) {
                    news.commentCountAdd(1)
                    activity.refreshCommentCount()
                }
            }
        }
        return Unit
    }
}
