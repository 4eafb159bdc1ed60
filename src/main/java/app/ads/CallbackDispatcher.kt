/*
 * Adapts one target object to many SDK, AndroidX and UI callback interfaces, so a single class can
 * be handed to different APIs. Methods whose interface serves several callers branch on type to
 * decide what target is and what to call on it. The other methods ignore type and cast target to
 * the one kind they expect. A target that does not match the called method fails with a
 * ClassCastException at the cast. The object holds no state beyond its two constructor fields.
 */
package app.ads

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applovin.impl.g4_2
import com.applovin.impl.h3_2
import com.applovin.impl.j3_2
import com.applovin.impl.r1_2
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.maticoo.sdk.core.imp.video.HybridAdView2
import com.maticoo.sdk.utils.ThreadSwitcher
import com.maticoo.sdk.video.exo.M
import com.maticoo.sdk.video.exo.mediacodec.C
import com.maticoo.sdk.video.exo.mediacodec.D
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment

import app.news.search.SearchViewModel
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import app.util5.showToastRes

import java.util.concurrent.Callable

//==============================================================================
// 按 type 将各类 SDK / 界面回调分发到 target
//==============================================================================
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) :
    OnUserEarnedRewardListener,
    C,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    FragmentResultListener,
    h3_2.a,
    g4_2.b_2,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    ThreadSwitcher.Supplier<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnCanceledListener,
    OnSuccessListener<Any?> {

    /**
     * Forwards target and the argument, cast to M and q_2, to D.a and returns its result.
     */
    override fun a_6(p0: Any?): Int {
        return D.a(target as M, p0 as com.maticoo.sdk.video.exo.mediacodec.q_2)
    }

    /**
     * Type 11 retries a search on a SearchContentFragment target. Every other type treats target
     * as a NorLocalFragment and calls scheduleRefresh with 1.
     */
    override fun onRefresh() {
        when (type) {
            11 -> {
                val fragment = target as SearchContentFragment
                // searchFromStart clears the view model's paging first, then loads the first page.
                fragment.retrySearch()
            }
            else -> {
                (target as NorLocalFragment).scheduleRefresh(1)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            12 -> {
                val fragment = target as MainLocalFragment
                // A position past the end of tabModels throws. The catch prints the error and
                // leaves that tab without text.
                try {
                    tab.setText(fragment.tabModels[position].tabName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Every other type means a BonusFragment with two titles. Position 0 gets the
                // first string, and any other position gets the second.
                val fragment = target as BonusFragment
                tab.setText(
                    if (position == 0) fragment.getString(R.string.App_RewardsCenter_Content)
                    else fragment.getString(R.string.App_RewardsCenter_Content1)
                )
            }
        }
    }

    /**
     * Returns whatever HybridAdView2.c gives for the target view.
     */
    override fun get(): Any? {
        return HybridAdView2.c(target as HybridAdView2)
    }

    /**
     * Type 4 handles font results for a NewsLinkActivity. Every other type handles comment-menu
     * results for a CommentListFragment. Unknown request keys and actions are ignored.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            4 -> {
                when (requestKey) {
                    "typeface_font_request_key" -> {
                        // A missing gear reads as 0, the Bundle default. Clearing the key after
                        // applying drops any result still stored under it.
                        val gear = bundle.getInt("type_font_gear")
                        val activity = target as NewsLinkActivity
                        activity.applyFontGear(gear)
                        activity.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
                    }
                }
            }
            else -> {
                val action = bundle.getString("action")
                // from_comment, which is false when absent, decides whether the menu acted on
                // selectedReply or selectedComment. A null selection or a missing action makes the
                // branch do nothing.
                val isReplyComment = bundle.getBoolean("from_comment", false)
                val fragment = target as CommentListFragment
                if (isReplyComment) {
                    val reply = fragment.selectedReply
                    if (reply != null && action != null) {
                        when (action) {
                            "report" -> {
                                // Reporting needs the fragment's news; without it no dialog opens.
                                // The dialog gets the reply's parent comment id plus the reply's
                                // own id.
                                val news = fragment.news
                                if (news != null) {
                                    val objType = news.objType
                                    val newsId = news.newsId
                                    val commentId = reply.commentId
                                    val replyId = reply.id
                                    val dialog = ReportCommentDialog()
                                    val args = Bundle()
                                    args.putInt("obj_type", objType)
                                    args.putLong("news_id", newsId)
                                    args.putLong("comment_id", commentId)
                                    args.putLong("reply_id", replyId)
                                    dialog.arguments = args
                                    dialog.showDialog(fragment.childFragmentManager)
                                }
                            }
                            "report_user" -> {
                                // Report-user and block pass the source tag ReplyList here and
                                // CommentList in the comment branch below.
                                UpEventUtils.logEvent("Comment_More_ReportUsers_Click")
                                val childFragmentManager = fragment.childFragmentManager
                                val scope = fragment.lifecycleScope
                                BlockUserHelper.reportUser(reply.userId, childFragmentManager, scope, "ReplyList")
                            }
                            "copy" -> {
                                UpEventUtils.logEvent("Comment_More_Copy")
                                // The text is copied under an empty clip label, then a copied
                                // toast is shown.
                                val clipboard =
                                    fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("", reply.content))
                                showToastRes(R.string.App_Share_Copied)
                            }
                            "block" -> {
                                UpEventUtils.logEvent("Comment_More_BlockUsers_Click")
                                // When the fragment has no activity, the click is still logged but
                                // nobody is blocked.
                                val activity = fragment.activity
                                if (activity != null) {
                                    BlockUserHelper.blockUser(
                                        fragment.childFragmentManager,
                                        activity,
                                        reply.userId,
                                        "ReplyList"
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    val comment = fragment.selectedComment
                    if (comment != null && action != null) {
                        when (action) {
                            "report" -> {
                                val news = fragment.news
                                if (news != null) {
                                    val objType = news.objType
                                    val newsId = news.newsId
                                    // A top-level comment is reported with its own id as
                                    // comment_id and 0 as reply_id.
                                    val commentId = comment.id
                                    val dialog = ReportCommentDialog()
                                    val args = Bundle()
                                    args.putInt("obj_type", objType)
                                    args.putLong("news_id", newsId)
                                    args.putLong("comment_id", commentId)
                                    args.putLong("reply_id", 0L)
                                    dialog.arguments = args
                                    dialog.showDialog(fragment.childFragmentManager)
                                }
                            }
                            "report_user" -> {
                                UpEventUtils.logEvent("Comment_More_ReportUsers_Click")
                                val childFragmentManager = fragment.childFragmentManager
                                val scope = fragment.lifecycleScope
                                BlockUserHelper.reportUser(comment.userId, childFragmentManager, scope, "CommentList")
                            }
                            "copy" -> {
                                UpEventUtils.logEvent("Comment_More_Copy")
                                val clipboard =
                                    fragment.requireContext().getSystemService("clipboard") as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("", comment.content))
                                showToastRes(R.string.App_Share_Copied)
                            }
                            "block" -> {
                                UpEventUtils.logEvent("Comment_More_BlockUsers_Click")
                                val activity = fragment.activity
                                if (activity != null) {
                                    BlockUserHelper.blockUser(
                                        fragment.childFragmentManager,
                                        activity,
                                        comment.userId,
                                        "CommentList"
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This single override serves both the media3 and exoplayer2 ListenerSet.Event interfaces.
     * Type 2 expects a SimpleBasePlayer.State target and passes its playback state to a
     * Player.Listener. Every other type hands target as the event time to an AnalyticsListener's
     * onPlayerReleased.
     */
    override fun invoke(listener: Any) {
        when (type) {
            2 -> (listener as Player.Listener).onPlaybackStateChanged((target as SimpleBasePlayer.State).playbackState)
            else -> (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
        }
    }

    /**
     * target must be a function with no parameters, and its return value is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCanceled() {
        (target as () -> Any?).invoke()
    }

    /**
     * target must be a one-parameter function. It receives the success result, which may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * target must be a RewardedAdController. Only the amount is forwarded, not the reward type.
     */
    override fun onUserEarnedReward(it: RewardItem) {
        val amount = it.amount
        (target as RewardedAdController).reportReward(amount)
    }

    /**
     * Registration is passed on to the proxy's deferred breadcrumb source, so the handler is
     * attached there.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        (target as AnalyticsDeferredProxy).deferredBreadcrumbSource.registerBreadcrumbHandler(handler)
    }

    /**
     * The finished task is never inspected, so every outcome leads to the same call. The
     * continuation's result is whatever target's call returns.
     */
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<*>).call()
    }

    /**
     * Casts target and value to Long and returns what j3_2.c gives for them. A null value fails
     * the cast.
     */
    override fun a(value: Any?): Any? {
        return j3_2.c(target as Long, value as Long)
    }

    /**
     * Runs after a listener iteration: the raw flags are wrapped in Player.Events and passed, with
     * target as the player, to onEvents.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as Player.Listener).onEvents(target as SimpleBasePlayer, Player.Events(flags))
    }

    /**
     * Both objects are cast to Void? and forwarded, together with target and flag, to r1_2.l.
     */
    override fun a(flag: Boolean, first: Any?, second: Any?) {
        r1_2.l(target as r1_2, flag, first as Void?, second as Void?)
    }
}
