/*
 * Handles two NewsDetailActivity events, chosen by a type code. Code 0 takes an AiChatInvokeEvent
 * and sets the activity's chatState from the banner's chat flag and the chat dialog's stored
 * newsId. Any other code hides the load error layout and reloads the content.
 */
package app.news.detail

import android.view.View
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class NewsDetailEventHandler2(
    private val activity: NewsDetailActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val event = value as AiChatInvokeEvent
                val news = activity.news
                // Without loaded news, the chat event changes nothing.
                if (news != null) {
                    if (activity.realBinding.adContainer.mBannerInvokeChatAi) {
                        NewsBannerAdContainer.sShowChatDialog = true
                        activity.chatState = 2
                    }
                    val lastShownTime = ChatDialog.lastShownTime
                    val newsId = news.newsId
                    // This check runs after the banner check, so when both hold chatState ends as
                    // 1. Resetting lastShownTime to 0 uses up the stored value.
                    if (newsId == lastShownTime) {
                        activity.chatState = 1
                        ChatDialog.lastShownTime = 0L
                    }
                }
            }
            else -> {
                val view = value as View
                val button = activity.loadErrorBinding
                if (button != null) {
                    val root = button.root
                    if (root != null) {
                        // This hides the refresh button before the content reloads.
                        root.setVisibility(View.GONE)
                    }
                }
                activity.refreshContent()
            }
        }
    }
}
