/*
 * Event callback for NewsLinkActivity whose branch is fixed by the mode given at construction.
 * Mode 0 casts the value to AiChatInvokeEvent and opens the banner ad's chat dialog. Any other
 * mode casts it to LikeShareEvent and copies share, like and interaction values into the shown
 * news. A value of the wrong type for the mode throws ClassCastException.
 */
package app.news.detail

import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import ui.binding.ActivityNewsLinkBinding

/** Event handlers of NewsLinkActivity: mode 0 for AiChatInvokeEvent, else for LikeShareEvent. */
class NewsLinkAiChatHandler(
    private val activity: NewsLinkActivity,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val aiChatInvokeEvent = value as AiChatInvokeEvent
                // The event's content is unused; the dialog opens only when the activity has news
                // and the banner's mBannerInvokeChatAi flag is set.
                if (activity.news != null && (activity.binding as ActivityNewsLinkBinding).bannerAd.mBannerInvokeChatAi) {
                    NewsBannerAdContainer.sShowChatDialog = true
                    (activity.binding as ActivityNewsLinkBinding).bannerAd.showChatDialog()
                }
            }
            else -> {
                val likeShareEvent = value as LikeShareEvent
                var news = activity.news
                if (news != null && likeShareEvent.news.newsId == news.newsId && news.isCopyrighted()) {
                    news.setShowShareCount(likeShareEvent.news.shareCount)
                    news.setShowLikeCount(likeShareEvent.news.likeCount)
                    news.interactionType = likeShareEvent.news.interactionType
                    // The view is refreshed only after all three values have been copied.
                    activity.updateInteractionView()
                }
            }
        }
    }
}
