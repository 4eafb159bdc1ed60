/*
 * Routes item events from several fragments to one handler, chosen by caseId at construction.
 * `invoke` receives an untyped view, data and event type, casts them to what its case expects and
 * always returns Unit. Case 0 opens liked content or its replies, case 1 opens card news detail
 * from the card list position, case 2 preloads feed images, and any other caseId handles push-news
 * clicks and the notice-open prompt. The fragment cast happens inside each branch, so a wrong
 * fragment for the case fails only when an event arrives.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.actions.NewsCallbackAction
import app.cardnews.CardNewsRepository
import app.functions.ItemActionListener
import app.loadmore.ClickEventType
import app.news.adapter.UserContentAdapter.UserContentType
import app.util.CommonUtils
import app.util.NoticeGuideManager
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator

/** Item click handlers of several fragments, chosen by [caseId]. */
class UiEventHandler(val fragment: BaseBindingFragment<*>, val caseId: Int) : ItemActionListener {
    /**
     * `type` is cast before any checks in every branch, so an event type of the wrong class throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(view: Any?, data: Any?, type: Any?): Any? = when (caseId) {
        0 -> {
            val content = data as UserContent
            val clickType = type as UserContentType
            val likeFragment = this.fragment as MyContentLikeNorFragment
            when (clickType) {
                UserContentType.CONTENT -> {
                    // News reactions load the full content through the view model, while other
                    // content opens the reply list for its comment.
                    if (content.isNewsReaction()) {
                        likeFragment.viewModel.loadFullContent(content.objType, content.newsId)
                    } else {
                        val context = likeFragment.requireActivity()
                        context.startActivity(
                            RepliesListActivity.createIntent(
                                context,
                                content.objType,
                                content.newsId,
                                content.commentId,
                                0))
                    }
                }
                UserContentType.NEWS -> {
                    likeFragment.viewModel.loadFullContent(content.objType, content.newsId)
                }
            }
            Unit
        }
        1 -> {
            val eventType = type as ClickEventType
            // Rapid repeat clicks are dropped before the event type is checked.
            if (!CommonUtils.isRapidRepeatClick()) {
                val ordinal = eventType.ordinal
                // Only event ordinals 1 and 39 open the detail screen; all other events in this
                // case do nothing.
                if (ordinal == 1 || ordinal == 39) {
                    val news = data as News
                    news.isRead = 1
                    val cardFragment = this.fragment as CardNewsFragment
                    if (cardFragment.activity != null) {
                        // When the news is not in the repository, indexOfFirst gives -1,
                        // getOrNull(-1) gives null, so newsId becomes 0 and -1 is still passed as
                        // the start index.
                        val index = CardNewsRepository.cards.indexOfFirst { (it as? News)?.newsId == news.newsId }
                        val activity = cardFragment.requireActivity()
                        val startNews = CardNewsRepository.cards.getOrNull(index)
                        val params = NewsDetailNavigator.IntentParams()
                        params.newsId = startNews?.newsId ?: 0L
                        params.upEventFrom = "CardNews"
                        val intent = NewsDetailNavigator.createIntent(activity, params)
                        // The extras tell the detail screen to page through the card list from the
                        // clicked index.
                        intent.putExtra("card_news_mode", "index")
                        intent.putExtra("card_news_start_index", index)
                        // Launching through resultLauncher lets the fragment receive the detail
                        // screen's result.
                        cardFragment.resultLauncher.launch(intent, null)
                    }
                }
            }
            Unit
        }
        2 -> {
            val eventType = type as ClickEventType
            // Only a cache-image event carrying a News and a ShapeableImageView preloads; the
            // fragment's lifecycleScope ties the preload to the fragment's lifecycle.
            if (eventType == ClickEventType.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                CommonUtils.preloadNewsImage(view, (this.fragment as ForyouFragment).lifecycleScope, data)
            }
            Unit
        }
        else -> {
            val eventType = type as ClickEventType
            val pushFragment = this.fragment as PushNewsFragment
            if (eventType == ClickEventType.CLICK_NEW) {
                if (data is News) {
                    val activity = pushFragment.activity
                    // The loading dialog is shown only while the fragment is attached, yet the
                    // content request below is sent either way.
                    if (activity != null && pushFragment.isAdded) {
                        val dialog = pushFragment.loadingDialog.value
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                    // NewsCallbackAction case 8 receives the full content along with this fragment
                    // and the clicked news.
                    NewsLoadService.getFullContentNews(
                        data.newsId, data.objType, NewsCallbackAction(8, pushFragment, data))
                }
            } else if (eventType == ClickEventType.CLICK_NOTICE_OPEN && pushFragment.activity != null) {
                // The guide manager records the open click before the listener is told `false`;
                // without an activity neither happens.
                NoticeGuideManager.onOpenClicked()
                pushFragment.noticeListener?.invoke(false)
            }
            Unit
        }
    }
}
