/*
 * Runs one of fifteen click or insert actions chosen by opcode, each casting receiver, target and
 * payload to the types its branch needs. Opcode 0 inserts a list on a connection through a notice
 * DAO's insert adapter. The others react to a View click: they open dialogs or activities, forward
 * the click to holder listeners with a ClickEventType, fade a layout or play reaction animations.
 * A wrong type for the chosen opcode throws ClassCastException only when invoked. Any opcode
 * outside 0 to 13 takes the final branch, which opens news details.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import app.comment.CommentViewHolder
import app.comment.SectionViewHolder
import cyrilio.ActivityUtils
import app.loadmore.ClickEventType
import app.news.detail2.ZalneLixViewHolder
import app.news.detail2.ReactionViewHolder
import app.ui.callbacks.ActionRunnable
import app.util5.UpEventUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.home.weather.WeatherAlertDetailActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import election.holder.ElectionPostViewHolder
import kotlin.jvm.internal.Ref.BooleanRef
import news.holder.ClickableNewsViewHolder
import news.holder.CompactNewsViewHolder as CommonNewsHolder
import news.holder.ClickableItemHolder as LocalServiceViewHolder
import ui.binding.FutureWeatherBinding

// Shared click/insert callback; the opcode selects which action runs on target and payload.
class ViewActionHandler(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (opcode) {
            0 -> {
                val _connection = receiver as SQLiteConnection
                val _arg = payload as List<Nothing>
                (target as NoticeDao).`noticeInsertAdapter`.insert(_connection,
                    _arg)
            }
            1 -> {
                val it = receiver as View
                this.target as UserReactionAndPostFragment.ReviewViewHolder
                val activity = ActivityUtils.findActivity(target.binding.root.context)
                // When the view's context does not lead to a FragmentActivity nothing happens, not
                // even the event log, because the dialog is shown through that activity's
                // supportFragmentManager.
                if (activity != null && activity is FragmentActivity) {
                    UpEventUtils.logEventWithPair("Me_Review_Failed_Click", "From", "Comment")
                    val fromAppDetail = payload as UserContent
                    // Through its arguments, the dialog receives the reason text derived from
                    // fromAppDetail.reason, the id converted to a String, and arg_is_post set to
                    // false.
                    val reason: String = UserReactionAndPostFragment.ReviewViewHolder.reasonText(
                        target.binding.root.context, fromAppDetail.reason
                    )
                    val postId = fromAppDetail.id.toString()
                    val dialog = ReportPostDialog()
                    val bundle = Bundle()
                    bundle.putString("arg_reason", reason)
                    bundle.putString("arg_post_id", postId)
                    bundle.putBoolean("arg_is_post", false)
                    dialog.arguments = bundle
                    dialog.showDialog(activity.supportFragmentManager)
                }

            }
            2 -> {
                val it = receiver as View
                val bundle = Bundle()
                bundle.putInt("result", -1)
                target as CommonSingleBtnDialog
                // payload is the request key: a listener registered for that key receives a bundle
                // whose result is -1. The result is set before onDismissListener is cleared and
                // the dialog dismissed, and dismissAllowingStateLoss avoids the exception a plain
                // dismiss raises once state has been saved.
                target.setFragmentResult(payload as String, bundle)
                target.onDismissListener = null
                target.dismissAllowingStateLoss()
            }
            3 -> {
                val it = receiver as View
                UpEventUtils.logSimpleEvent("WeatherDetail_Warning_Click")
                target as FutureWeatherBinding
                val context = target.root.context
                val intent = Intent(context, WeatherAlertDetailActivity::class.java)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; without it, Android throws when startActivity runs.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                (payload as FutureWeatherDialog).dismissAllowingStateLoss()
            }
            4 -> {
                val it = receiver as View
                val news = target as News
                // isRead is set to 1 before bindExtras, so the rebind sees the updated flag, and
                // the click is forwarded with CLICK_NEW only after the rebind and the position
                // update.
                news.isRead = 1
                payload as CommonNewsHolder
                payload.bindExtras(news)
                payload.updateAdapterPosition()
                payload.onClickLister.invoke(it, news, ClickEventType.CLICK_NEW)
            }
            5 -> {
                val it = receiver as View
                (target as LocalServiceViewHolder).onClickListener.invoke(it, payload as LocalService,
                    ClickEventType.CLICK_LOCAL_SERVICE)
            }
            6 -> {
                val it = receiver as View
                target as ClickableNewsViewHolder
                // Inside let, it is the found Activity, not the clicked View; a mediaId of 0 opens
                // nothing.
                ActivityUtils.findActivity(target.binding.root.context)?.let {
                    val news = payload as News
                    if (news.mediaId != 0) {
                        MediaHomeActivity.Launcher.start(
                            it, news.mediaId, true
                        )
                    }
                }
            }
            7 -> {
                val it = receiver as View
                target as CommentViewHolder
                target.onClickLister.invoke(it, payload as Comment, ClickEventType.CLICK_COMMENT)
            }
            8 -> {
                val it = receiver as View
                target as SectionViewHolder
                target.onClickLister.invoke(it, payload as Comment, ClickEventType.CLICK_USER)
            }
            9 -> {
                val it = receiver as View
                // The BooleanRef is read at click time, so a change to its element after this
                // handler was created still decides whether the fade runs; when it is false, the
                // click does nothing.
                if ((target as BooleanRef).element) {
                    payload as ConstraintLayout
                    // Fades alpha from its current value to 0 over 300 ms on an accelerating
                    // curve, then runs an ActionRunnable built from the same layout and 7 once the
                    // animation ends.
                    payload.animate().alpha(0f).setDuration(300)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction(ActionRunnable(payload, 7)).start()
                }

            }
            10 -> {
                val it = receiver as View
                (target as (View?, Any?, ClickEventType) -> Unit).invoke(payload as ShapeableImageView?, 0,
                    ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                )
            }
            11 -> {
                val view = receiver as View
                target as ZalneLixViewHolder
                payload as ZalneLixNews
                // The clicked view itself is passed on, rather than a view taken from the holder.
                ZalneLixViewHolder.showMediaDialog(view, payload)
            }
            12 -> {
                val it = receiver as View
                target as News
                payload as ReactionViewHolder
                // The animation on ivHappy and labelInterest is skipped only when interactionType
                // equals HAPPY.type and isReAction() is true, while onReactionClick runs either
                // way.
                if (target.interactionType != DockEmojiEnum.HAPPY.type || !target.isReAction()) {
                    ReactionViewHolder.playLikeAnimation(payload.binding.ivHappy, payload.binding.labelInterest)
                }
                payload.onReactionClick(DockEmojiEnum.HAPPY, target)
            }
            13 -> {
                val it = receiver as View
                (target as ElectionPostViewHolder).onClickLister.invoke(it,
                    (payload as ElectionPostContent).supportEnum,
                    ClickEventType.CLICK_ELECTION_DISCUSS_FACTION
                )
            }
            else -> {
                val v = receiver as View
                val news = target as News
                news.newsId
                news.copyrighted
                news.linkUrl
                // payload must be a FragmentActivity; the news is opened with Post_Link_News as
                // its event source.
                NewsDetailNavigator.openNews(
                    activity = payload as FragmentActivity,
                    news = news,
                    upEventFrom = "Post_Link_News"
                )
            }

        }
    }
}
