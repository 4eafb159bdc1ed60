/*
 * Packs many unrelated click and callback behaviours into one function object. The constructor
 * fixes kind, owner and payload, and each invoke call picks a branch by kind. Each branch then
 * casts p1, owner and payload to the types it expects, so a mismatched combination fails with
 * ClassCastException at the first cast. Every branch returns Unit except kind 1, which returns the
 * request built from the API. Kinds 0 to 12 each have their own branch, and any other value is
 * treated as the Google sign-in case.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.comment.ReplyViewHolder
import app.loadmore.ClickEventType
import app.media.MediaDetailViewModel
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import app.news.adapter.DiscoveryMediaAdapter
import app.news.adapter.NoticeAdapter.NoticeMenuAction
import app.news.adapter.UserContentAdapter.UserContentType
import app.news.adapter.UserContentAdapter.UserContentViewHolder
import app.notice.NoticeViewHolder
import playlist.PlaylistCallbackHolder
import cyrilio.ActivityUtils
import app.util5.GoogleOneTapShowTask
import app.util5.GoogleSignInHelper
import app.util5.UpEventUtils
import app.util5.showToast
import app.widget2.NoNetworkView
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.PopRecommendShowNews
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import kotlinx.coroutines.launch
import news.holder.OperableTagViewHolder as TagViewHolder

/**
 * Instances are passed wherever a one-argument function is expected. Owner and payload are fixed
 * at construction and shared by every invocation, so one instance always runs the same branch.
 */
class ClickActionHandler2(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : (Any?) -> Any? {

    /**
     * p1 is the per-call argument. It is usually the clicked View, but it is a SQLiteConnection
     * for kind 0, a NewsApi for kind 1 and a BeginSignInResult for the fallback branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val db = p1 as SQLiteConnection
                val self = owner as PopRecommendDaoImpl
                val news = payload as PopRecommendShowNews
                // Writes the news row through the DAO's insert adapter on the connection passed
                // in, so the write happens on whatever connection the caller supplies.
                self.__insertAdapterOfPopRecommendShowNews.insert(db, news)
                return Unit
            }
            1 -> {
                val api = p1 as NewsApi
                val outer = owner as AiSummaryDialogFragment
                val taskId = payload as String
                // Builds a fresh map on each call, reading the fragment's newsId at call time. The
                // API result is returned to the caller unchanged rather than Unit.
                return api.getSummaryByTask(hashMapOf<String, Any>("news_id" to outer.newsId, "task_id" to taskId))
            }
            2 -> {
                val v = p1 as View
                val self = owner as TagViewHolder
                val keyWord = payload as AreaKeyWord
                val UpEventUtils_instance = UpEventUtils.instance
                val type_Location_From_event = arrayOf("Type", "Location", "From", self.event)
                // The four-element array is spread as varargs. Reporting happens before the
                // toggle, so every click is reported, whether it follows or unfollows.
                UpEventUtils_instance.logEventWithParams("NewsTag_Click", *type_Location_From_event)
                // Flips the keyword's own flag in place. For example, false becomes true and takes
                // the toast path below, while true becomes false and goes straight to
                // setFollowState.
                keyWord.follow = !keyWord.follow
                if (keyWord.follow) {
                    val b = self.binding
                    val followedText = b.root.context.getString(R.string.App_Followed, keyWord.getShowName())
                    followedText.showToast()
                    if (self.event == "NewsDetail") {
                        // Show the notification permission tip after following from the news detail page
                        val context = b.root.context
                        val activity = ActivityUtils.findActivity(context)
                        // The tip is shown only when the context resolves to a FragmentActivity.
                        // Otherwise the follow still completes without it.
                        if (activity is FragmentActivity) {
                            val fragment = NoticePermissionTipDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("arg_type", 7)
                            fragment.arguments = bundle
                            fragment.showDialog(activity.supportFragmentManager)
                        }
                    }
                }
                // Runs in both directions, so the holder receives the new flag whether the keyword
                // was followed or unfollowed.
                self.setFollowState(keyWord.follow)
                return Unit
            }
            3 -> {
                val v = p1 as View
                val self = owner as ReplyViewHolder
                val reply = payload as ReplyComment
                // Forwards the view and reply, tagged CLICK_COMMENT_REPLY, to the holder's
                // listener.
                self.onClickLister.invoke(v, reply, ClickEventType.CLICK_COMMENT_REPLY)
                return Unit
            }
            4 -> {
                val view = p1 as View
                val self_ = owner as MediaHomeActivity
                val news = payload as NewsMediaV2
                val viewModel = (self_.viewModel as MediaDetailViewModel)
                // Passes the media's current followStatus rather than a toggled value, together
                // with 5. Any change of status is left to markMediaFollow.
                viewModel.markMediaFollow(news, news.followStatus, 5)
                return Unit
            }
            5 -> {
                val v = (p1 as View)
                val NoNetworkView = (owner as NoNetworkView)
                val onClickListener = (payload as View.OnClickListener)
                // The listener reads the network state from the view's tag
                v.setTag(NoNetworkView.networkAvailable)
                // The event is reported before the listener runs, so it is sent even if the
                // listener throws.
                UpEventUtils.instance.logSimpleEvent("NotNetWork_Refresh_Click")
                onClickListener.onClick(v)
                return Unit
            }
            6 -> {
                val v = p1 as View
                val self = owner as NoticeViewHolder
                val item = payload as Notice
                self.onItemClick.invoke(v, item, NoticeMenuAction.MORE)
                return Unit
            }
            7 -> {
                val it: View = p1 as View
                // Unlike most branches, owner here is the list entry and payload is the activity.
                val BlackListActivity_BlockEntry = (owner as BlackListActivity.BlockListEntry)
                val self = payload as BlackListActivity
                // A user entry takes precedence, with a missing name becoming an empty string and
                // a missing userId becoming 0L. An entry that yields neither a user nor a media
                // does nothing.
                val user = (BlackListActivity_BlockEntry as? BlackListActivity.BlockListEntry.UserItem)?.user
                if (user != null) {
                    UserHomePageActivity.start(self, user.name ?: "", user.userId ?: 0L, "BlockList")
                } else {
                    val media = (BlackListActivity_BlockEntry as? BlackListActivity.BlockListEntry.MediaItem)?.media
                    if (media != null) {
                        // A missing mediaId falls back to 0.
                        MediaHomeActivity.Launcher.start(
                            self,
                            media.mediaId ?: 0,
                            false
                        )
                    }
                }
                return Unit
            }
            8 -> {
                val it = p1 as View
                val self = owner as NewsNotificationCategorySettingsActivity.NewsCategoryViewHolder
                // The category is read from the holder at click time. If it is null, the payload
                // is never cast and the click has no effect.
                val newsCategory: NewsCategory? = self.newsCategory
                if (newsCategory != null) {
                    val activity = payload as NewsNotificationCategorySettingsActivity
                    // closedIds works as a toggle set: an id that is present is removed and an
                    // absent one is added, so two taps restore the original state.
                    if (activity.closedIds.contains(newsCategory.id)) {
                        UpEventUtils.instance.logEventWithParams(
                            "NotificaionSetting_Interest_Close",
                            "type",
                            newsCategory.getNameShowByLang("en"),
                            "Level",
                            "2"
                        )
                        activity.closedIds.remove(newsCategory.id)
                    } else {
                        UpEventUtils.instance.logEventWithParams(
                            "NotificaionSetting_Interest_Open",
                            "type",
                            newsCategory.getNameShowByLang("en"),
                            "Level",
                            "2"
                        )
                        activity.closedIds.add(newsCategory.id)
                    }
                    // Refreshes the whole adapter rather than one row, so every row rebinds
                    // against the updated closedIds.
                    activity.lazyAdapter.notifyDataSetChanged()
                }
                return Unit
            }
            9 -> {
                val v = p1 as View
                val self = owner as PlaylistCallbackHolder
                val item = payload as News
                // The callback runs before the event is reported.
                self.onChange.invoke(item)
                UpEventUtils.instance.logSimpleEvent("Playlist_Change_Click")
                return Unit
            }
            10 -> {
                val it = p1 as View
                // Reported on every tap, before the type check, even when the message is not
                // paused.
                UpEventUtils.instance.logSimpleEvent("AIqa_Pop_Continue_Click")
                val ai = owner as ChatMessage.AI
                // Only a paused AI message continues, and the payload holder is cast only in that
                // case. The position is taken at tap time, and a null onAnimationStatus means
                // nothing is invoked.
                if (ai.type == ChatMessage.AiMsgType.PAUSED) {
                    val holder = payload as ChatAdapter.AiViewHolder
                    holder.onAnimationStatus?.invoke(ChatAction.Continue, holder.bindingAdapterPosition, ai)
                }
                return Unit
            }
            11 -> {
                val it = (p1 as View)
                val DiscoveryMediaAdapter_MediaViewHolder = (owner as DiscoveryMediaAdapter.MediaViewHolder)
                val media = (payload as NewsMediaV2)
                // Forwards the clicked view and media to the holder's listener.
                DiscoveryMediaAdapter_MediaViewHolder.onClickListener.invoke(it, media)
                return Unit
            }
            12 -> {
                val v = p1 as View
                val self = owner as UserContentViewHolder
                val it = payload as UserContent
                // Forwards the click to the holder's listener, tagged UserContentType.CONTENT.
                self.onClickLister.invoke(v, it, UserContentType.CONTENT)
                return Unit
            }
            else -> {
                // Fallback for any kind outside 0 to 12: owner must be a GoogleSignInHelper and p1
                // the sign-in result.
                val h = owner as GoogleSignInHelper
                val beginSignInResult = p1 as BeginSignInResult
                try {
                    // The one-tap task runs in a coroutine on the helper activity's
                    // lifecycleScope, tying it to that activity's lifecycle.
                    h.activity.lifecycleScope.launch { GoogleOneTapShowTask(h, beginSignInResult).run() }
                    return Unit
                } catch (e: ActivityNotFoundException) {
                    e.localizedMessage
                    // Reached only when launching throws ActivityNotFoundException. In that case
                    // the payload must be a no-argument function, and it is cast and invoked as
                    // the alternative path.
                    val showBeginSignInResult = payload as () -> Unit
                    showBeginSignInResult.invoke()
                }
                return Unit
            }
        }
    }
}
