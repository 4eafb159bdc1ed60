/*
 * Wraps one captured target object and an integer case, and runs the matching action when invoked.
 * Each branch first casts `target` to the type that case expects, so pairing a target with the
 * wrong case throws ClassCastException only at invoke time. The actions cover several jobs:
 * reading intent extras or fragment arguments with fallback values, tearing down a billing
 * connection, toggling a player, parsing JSON, hand-binding inflated layouts, throttling chat
 * sends and recording crashes. The result type differs per case, either Unit, a value or a new
 * object, so callers cast it themselves, as UiThunk case 12 does with case 16.
 */
package app.callbacks

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.SubscriptionManager
import androidx.viewbinding.ViewBindings
import app.news.adapter.LoadMoreScrollListener
import app.state.ViewState
import app.ui.callbacks.ViewActionRunnable
import app.util.CrashRecorder
import app.util.EventTracker
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.PersonInfoDetail
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import ui.binding.ActivityPostBinding
import ui.binding.LayoutEmptyBinding
import ui.binding.ViewShareImageToScreenshotBinding

/** Deferred actions on a captured [target], chosen by [caseId]. */
class UiDeferredAction(val target: Any, val caseId: Int) : Function0<Any?> {
    /**
     * Each branch is the value of the `when`, so side-effect-only branches end in Unit to keep a
     * result; any caseId outside 0..19 falls to the RepliesListActivity branch.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            // A new ReactionListener instance is built on every call; nothing is cached here.
            0 -> (this.target as UserReactionAndPostFragment).ReactionListener()
            1 -> {
                // Both pair members hinge on `isAiNews()`: for AI news the pair is
                // ("TrendingEvent", "TrendingEvent"), otherwise, including a null `news`, it is
                // ("NewsDetail_VIPIcon", "NewsDetail").
                val activity = this.target as NewsDetailActivity
                val news = activity.news
                val first = if (news != null && news.isAiNews()) "TrendingEvent" else "NewsDetail_VIPIcon"
                val news1 = activity.news
                val second = if (news1 == null || !news1.isAiNews()) "NewsDetail" else "TrendingEvent"
                Pair(first, second)
            }
            // Both a missing arguments bundle and a missing key give 0L, since Bundle.getLong
            // falls back to 0.
            2 -> (this.target as CommentMenuDialog).arguments?.getLong("user_id") ?: 0L
            3 -> {
                val manager = this.target as SubscriptionManager
                // The client is destroyed before its reference is dropped; with no client, only
                // the two fields are reset, so repeated calls are harmless.
                manager.billingClient?.destroy()
                manager.connected = false
                manager.billingClient = null
                Unit
            }
            4 -> {
                (this.target as ViewState).update()
                Unit
            }
            5 -> {
                val player = this.target as ListenNewsPlayer
                // Only ordinals 2 and 3 act: 2 logs "Pause" and pauses, 3 logs "Play" and resumes;
                // any other status leaves the player untouched but still returns Unit.
                val ordinal = player.playbackState.status.ordinal
                if (ordinal == 2) {
                    EventTracker.logEvent("Listen_Floating_Pause_Click", "Pause")
                    player.pause(true)
                } else if (ordinal == 3) {
                    EventTracker.logEvent("Listen_Floating_Pause_Click", "Play")
                    player.resume()
                }
                Unit
            }
            6 -> {
                try {
                    // A storage failure is caught here, so the post click below still runs whether
                    // or not the flag was saved.
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                (this.target as ActivityPostBinding).tvPost.performClick()
                Unit
            }
            // Parses the target string with the shared Gson instance; malformed JSON throws from
            // fromJson instead of returning a value.
            7 -> app.util.GsonProvider.getGson().fromJson(this.target as String, PersonInfoDetail::class.java)
            8 -> {
                // With no binding, the whole case returns null and nothing is inflated.
                val binding = (this.target as PushNewsFragment).binding
                if (binding != null) {
                    val view = binding.empty.inflate()
                    var id = R.id.empty_content
                    // Mirrors generated binding code: `id` always holds the view being checked, so
                    // if empty_content is absent the exception below names empty_content and the
                    // icon is never looked up.
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.empty_icon
                        val emptyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (emptyIcon != null) {
                            // Only the icon is kept in the binding; empty_content is just required
                            // to exist.
                            val emptyBinding = LayoutEmptyBinding(view as ConstraintLayout, emptyIcon)
                            emptyIcon.setImageResource(R.drawable.no_news)
                            return emptyBinding
                        }
                    }
                    // Reached only when a required child is missing; the resource name is looked
                    // up for the message.
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                null
            }
            9 -> {
                val activity = this.target as ShareAppActivity
                val layoutInflater = activity.layoutInflater
                val container = activity.getBinding().screenshotContainer
                // Inflating with attachToRoot false and then calling addView gives the view the
                // container's layout params; each invoke adds another copy to the container.
                val view = layoutInflater.inflate(R.layout.view_share_image_to_screenshot, container, false)
                container.addView(view)
                // The lookups run in a fixed order and `id` is set before each one, so a failure
                // reports the first missing view; for example, without iv_qr_code the message
                // names iv_qr_code and the later views are never checked.
                var id = R.id.iv_app_logo
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                    id = R.id.iv_news_cover
                    val ivNewsCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivNewsCover != null) {
                        id = R.id.iv_news_source
                        val ivNewsSource = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                        if (ivNewsSource != null) {
                            id = R.id.iv_qr_code
                            val ivQrCode = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (ivQrCode != null) {
                                id = R.id.iv_qr_icon
                                // iv_qr_icon, tv_app_name and tv_app_slogan are only checked for
                                // presence and are not passed to the binding.
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                                    id = R.id.tv_app_name
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                        id = R.id.tv_app_slogan
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = R.id.tv_news_source
                                            val tvNewsSource = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                            if (tvNewsSource != null) {
                                                id = R.id.tv_news_title
                                                val tvNewsTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvNewsTitle != null) {
                                                    id = R.id.v_line
                                                    val vLine = ViewBindings.findChildViewById<android.view.View>(view, id)
                                                    if (vLine != null) {
                                                        return ViewShareImageToScreenshotBinding(
                                                            view as ConstraintLayout, ivNewsCover, ivNewsSource,
                                                            ivQrCode, tvNewsSource, tvNewsTitle, vLine)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            10 -> {
                (this.target as Runnable).run()
                Unit
            }
            // Falls back to an empty string when the extra is absent.
            11 -> (this.target as UserHomePageActivity).intent.getStringExtra("EX_KEY_USER_NAME") ?: ""
            // Both a null intent and a missing extra give 1.
            12 -> (this.target as EventNewsListActivity).intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1
            // A null arguments bundle or a missing key gives 0.0.
            13 -> (this.target as EventNewsListFragment).arguments?.getDouble("KEY_LAT") ?: 0.0
            14 -> (this.target as SafetyReportActivity).intent?.getDoubleExtra("KEY_LAT", 0.0) ?: 0.0
            15 -> {
                val fragment = this.target as FavorNewsFragment
                // The pending news is reported before it is cleared, and the job is cancelled
                // before reload, so the reload does not overlap the old job.
                NewsEvent.onNewsEvent(fragment.pendingNews, NewsInterActiveEnum.ActionFavorites)
                fragment.pendingNews = null
                fragment.favorJob?.cancel()
                fragment.reload()
                Unit
            }
            // UiThunk case 12 calls this case to fetch the feed's RecyclerView lazily.
            16 -> (this.target as BaseOldFeedFragment<*>).recyclerView
            17 -> {
                val fragment = this.target as NewsListFragment
                // A fresh listener is built on each call and reset before it is returned; reaching
                // the load-more point calls `loadData()` on the fragment.
                val listener = LoadMoreScrollListener(fragment.from, { fragment.loadData() }, null)
                listener.resetState()
                listener
            }
            18 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val fragment = this.target as ChatFragment
                // Ignore repeated triggers within 200 ms.
                if (currentTimeMillis - fragment.lastSendTime >= 200L) {
                    // The timestamp moves only when a send is accepted, so the window runs from
                    // the last accepted send: triggers at 0, 150 and 250 ms accept 0 and 250 and
                    // drop 150.
                    fragment.lastSendTime = currentTimeMillis
                    // Posting defers the send to the RecyclerView's message queue; if binding or
                    // rvChat is null nothing is posted, although lastSendTime has still been
                    // updated.
                    fragment.binding?.rvChat?.post(ViewActionRunnable(fragment, 21))
                }
                Unit
            }
            19 -> {
                // The report time is stored before the exception is handed to Crashlytics.
                CrashRecorder.lastReportTime = System.currentTimeMillis()
                FirebaseCrashlytics.getInstance().recordException(this.target as Throwable)
                Unit
            }
            else -> (this.target as RepliesListActivity).intent.getIntExtra("extra_key_show_type", 0)
        }
    }
}
