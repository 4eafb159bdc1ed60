/*
 * Dispatches one of many click or result actions, chosen by the integer itemType given at
 * construction, with item and holder cast to whatever types that branch expects. The argument
 * passed to invoke is a View for branches 0, 2, 3 and 7, a String for branch 8 and a nullable News
 * for branch 9; the other branches ignore it. Any itemType outside 0 to 9 falls through to the
 * banner ad branch. Each cast is unchecked, so pairing an itemType with the wrong item or holder
 * types throws ClassCastException at click time, and the call always returns Unit.
 */
package news.holder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.comment.CommentViewHolder
import app.loadmore.ClickEventType
import app.news.detail2.ReactionViewHolder
import app.news.search.SearchViewModel
import app.popup.MostCommentPop
import app.share.ShareCard
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.video2.RecommendVideoViewModel
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import election.holder.ElectionCardViewHolder
import app.video.PlayerType
import app.video.VideoItem
import share.ShareHelper
import share.ShareItem
import ui.binding.ItemElectionSchedule2Binding
import cyrilio.ActivityUtils

/**
 * Shared click/result callback; [itemType] selects which handler runs and how
 * [item] and [holder] are interpreted.
 */
class NewsClickAction(
    val itemType: Int,
    val item: Any,
    val holder: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (itemType) {
            0 -> {
                val view = p1 as View
                val news = item as News
                // The news is marked read before the holder refresh below, so updateTypeIcon
                // receives it with isRead already set to 1.
                news.isRead = 1
                (holder as DefaultNewsViewHolder).apply {
                    updateTypeIcon(news)
                    updateAdapterPosition()
                }?.run {
                    val subNewType = subNewType
                    // The news sub type picks both the tracking call and the event type sent to
                    // the listener; only word guess and editor choice items get extra tracking,
                    // and all others report a plain CLICK_NEW.
                    when (subNewType) {
                        NewsModel.SubNewTypeEnum.WORD_GUESS -> {
                            trackWordleNewsClick()
                            onClickLister.invoke(view, news, ClickEventType.CLICK_GUESS_WORD_NEWS)
                        }
                        NewsModel.SubNewTypeEnum.EDITOR_CHOICE -> {
                            trackEditPushBannerClick()
                            onClickLister.invoke(view, news, ClickEventType.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS)
                        }
                        else -> {
                            onClickLister.invoke(view, news, ClickEventType.CLICK_NEW)
                        }
                    }
                }
            }
            1 -> {
                UpEventUtils.instance.logSimpleEvent("NewsList_RelatedNews_Click")
                // Here holder is a TextView, used only as the source of a context for launching
                // the related news screen.
                RelateNewsActivity.Launcher.start((holder as TextView).context, (item as News).newsId)
            }
            2 -> {
                (item as CommentViewHolder).onClickLister
                    .invoke(p1 as View, holder as Comment, ClickEventType.CLICK_USER)
            }
            3 -> {
                (item as ReactionViewHolder).onClickLister
                    .invoke(p1 as View, (holder as ParagraphModel.NewsLastParagraph).news, ClickEventType.CLICK_NEW_LIST_COMMENT)
            }
            4 -> {
                (item as NewsLiveData).apply {
                    // The same NewsLiveData instance is emptied and posted, so observers of
                    // newsResult receive a result with an empty news list.
                    news = arrayListOf()
                    (holder as SearchViewModel).newsResult.postValue(this)
                }
            }
            5 -> {
                // The launch is gated on the context of the item binding, but the activity
                // actually passed comes from the holder binding's root context.
                if ((item as ItemElectionSchedule2Binding).root.context is FragmentActivity) {
                    ElectionActivity.start((holder as ElectionCardViewHolder).binding.root.context as FragmentActivity, null, 1, 2)
                }
            }
            6 -> {
                (holder as MostCommentPop).apply {
                    showNewsDialog(item as News)
                    UpEventUtils.instance.logEventWithPair("MostCommentPop_News_Click", "From",
                        "Comment")
                }
            }
            // Here holder is itself a three-argument callback, invoked with the clicked view, the
            // news and the follow event type.
            7 -> {
                (holder as (Any, Any, Any) -> Unit).invoke(
                        p1 as View,
                        item as News,
                        ClickEventType.DETAIL_CLICK_FOLLOW
                    )
            }
            8 -> {
                (holder as ShareCard).run {
                    // item is the ShareAppActivity used both to share and to build the Telegram
                    // description; p1 is the String passed as the third argument.
                    ShareHelper.shareToTelegram(item as ShareAppActivity, shareDescription(item as ShareAppActivity, ShareItem.ITEM_TELEGRAM),
                        p1 as String, null)
                        .let {
                            // A false result from shareToTelegram shows the install prompt toast;
                            // a true result sets the ad launch flag and marks a share bonus as
                            // pending on the activity.
                            if (it.not()) {
                                R.string.App_Share_install.showToastRes()
                            } else {
                                ActivityLifecycleListener.adLaunch = true
                                (item as ShareAppActivity).pendingShareBonus = true
                            }
                        }
                }

            }
            9 -> {
                val news = p1 as News?
                val list = holder as ArrayList<VideoItem>
                // A null news leaves the list unchanged, but the list is still posted to
                // videoItems, so observers are always notified.
                if (news != null) {
                    if (news.videoId.contains("www.youtube", false)) {
                        list.add(0, VideoItem(news, PlayerType.WEBVIEW))
                    } else {
                        list.add(0, VideoItem(news, PlayerType.EXOPLAYER))
                    }
                }
                (item as RecommendVideoViewModel).videoItems.postValue(list)
            }
            else -> {
                (holder as NewsBannerAdContainer).apply {
                    UpEventUtils.instance.logSimpleEvent("Banner_Related_Click")
                    // The activity is looked up from the banner container's context, and the news
                    // opens with source "RelateNews" only when that lookup yields a
                    // FragmentActivity.
                    val fa = ActivityUtils.findActivity(this.context)
                    if (fa != null && fa is FragmentActivity) {
                        NewsDetailNavigator.openNews(fa, item as News,
                            "RelateNews")
                    }
                }
            }
        }
        // The return value carries no result; callers get Unit from every branch.
        return Unit
    }
}
