/*
 * Routes callbacks from DAOs, view holders, dialogs, activities and fragments through one
 * Function1. The kind selects the action, and receiver, payload and the argument p0 are cast to
 * whatever types that action expects. Each call site builds an instance with its own kind,
 * receiver and payload and passes it wherever a one-argument lambda is needed, for example to
 * Room's performSuspending, which calls it with the connection. A kind paired with the wrong
 * argument type fails with ClassCastException at the cast, and every branch returns Unit.
 */
package app.dao

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import app.chat.UserCenter
import app.comment.ReplyViewHolder
import app.loadmore.ClickEventType
import app.news.adapter.UserContentAdapter
import app.news.detail2.PostDiscussViewHolder
import app.popup.MenuItemType
import app.share.ShareCard
import app.splash.BaseSplashActivity
import app.ui.action.CleanPushNewsCoroutine
import app.ui.action.OpenCommentListCoroutine
import app.util5.UpEventUtils
import app.util5.showToastRes
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.MarkNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewListItemTopView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import share.ShareHelper
import share.ShareItem
import kotlinx.coroutines.Dispatchers

// One Function1 shared by several call sites; kind selects the action.
class ActionLambda2(val kind: Int, val receiver: Any?, val payload: Any?) : Function1<Any?, Any?> {
    /**
     * p0 is whatever the caller invokes the function with: a connection, view, city, menu item,
     * news, URL string, progress triple or error, depending on kind.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 insert the payload entity with the receiver DAO's insert adapter on
            // the connection Room supplies; MarkNewsDao.insertMarkNews passes kind 1 inside a
            // write transaction.
            0 -> (receiver as CommentRecordDaoImpl).insertAdapter.insert(p0 as SQLiteConnection, payload as CommentRecord)
            1 -> (receiver as MarkNewsDao).insertAdapter.insert(p0 as SQLiteConnection, payload as MarkNews)
            2 -> (receiver as ReplyViewHolder).onClickLister(p0 as View, payload as ReplyComment, ClickEventType.CLICK_COMMENT_MENU)
            3 -> (receiver as NewListItemTopView).run {
                p0 as View
                // Nothing happens when the view has no news bound.
                val news = news ?: return@run
                // With no signed-in user the id falls back to 0, so the author check below can
                // only match an author id of 0; a null author id never equals a Long.
                val userId = UserCenter.getCurrentUser()?.id ?: 0L
                val context = payload as Context

                val postUserId = news.realPostContent?.userId
                val electionUserId = news.realElectionContent?.userId

                // The author of either the post or the election content gets the delete dialog,
                // and anyone else gets the report dialog.
                if (postUserId == userId || electionUserId == userId) {
                    // Post content takes precedence over election content for the dialog text.
                    val content = news.realPostContent?.content ?: news.realElectionContent?.content ?: ""
                    // If no fragment manager can be found for the context, no dialog is shown.
                    LikeShareView.findFragmentManager(context)?.let { manager ->
                        DelUserContentDialog(news.newsId, news.objType, content).show(manager, null)
                    }
                } else {
                    LikeShareView.showReportDialogWithListener(context, news, "NewsList", onItemClick as ((Int, FragmentActivity, News) -> Unit)?)
                }
            }
            4 -> (receiver as PostDiscussViewHolder).onClickLister(p0 as View, payload as News, ClickEventType.DETAIL_CLICK_USER)
            5 -> {
                // The city callback runs in the activity's lifecycleScope, so it can suspend and
                // is cancelled when the activity is destroyed.
                val city = p0 as City
                (receiver as LocationGuideActivity).lifecycleScope.launch {
                    (payload as Function1<City, Unit>).invoke(city)
                }
            }
            6 -> when (p0 as MenuItemType) {
                // 通知设置
                MenuItemType.MENU_NEWS_NOTIFICATION -> {
                    UpEventUtils.instance.logSimpleEvent("Notify_NotificaionSetting_Click")
                    val context: Context = receiver as FragmentActivity
                    context.startActivity(Intent(context, NewsNotificationSettingsActivity::class.java).apply {
                        putExtra("from", "Notify")
                    })
                }
                // 清理推送快讯
                MenuItemType.MENU_NEWS_NOTIFICATION_CLEAN -> {
                    (payload as NoticeFragment).run {
                        // Cleaning starts only when pendingCount is 0, and then runs on the IO
                        // dispatcher in the push-news fragment's scope.
                        if (pendingCount == 0) {
                            pushNewsFragment.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = { CleanPushNewsCoroutine(pushNewsFragment)() }
                            )
                        }
                    }
                }
                else -> Unit
            }
            // A null news argument is ignored; otherwise the comment list is opened from a
            // coroutine in the fragment's lifecycleScope.
            7 -> (p0 as News?)?.let { news ->
                val fragment = receiver as CommentNoticeFragment
                fragment.lifecycleScope.launch(
                    block = { OpenCommentListCoroutine(fragment, payload as FragmentActivity, news)() }
                )
            }
            8 -> (receiver as ShareAppActivity).run {
                val url = p0 as String
                val title = (payload as ShareCard).shareDescription(this, ShareItem.ITEM_WHATSAPP)
                // startActivity throws when nothing handles the intent for the fixed package. The
                // catch then shows a toast and returns before the flags below are set, so adLaunch
                // and pendingShareBonus are set only after a successful launch.
                try {
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        setPackage("com.whatsapp")
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(this@run, title, url))
                        startActivity(this)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    showToastRes(R.string.App_Share_install)
                    return Unit
                }
                ActivityLifecycleListener.adLaunch = true
                pendingShareBonus = true
            }
            9 -> (p0 as Triple<*, *, *>?)?.let { triple ->
                (receiver as BaseSplashActivity).run {
                    // The triple holds a first element, a progress number and a Boolean. vip is
                    // refreshed only when the first element is non-null; otherwise its previous
                    // value stands.
                    val (selector, arg, owner) = triple
                    if (selector != null) {
                        ready = true
                        vip = UserCenter.isVip()
                    }
                    val onReady = payload as () -> Unit
                    if (vip) {
                        // done makes proceed run at most once. VIP users proceed once progress
                        // reaches minProgress; others need baseProgress + minProgress, or only
                        // minProgress when owner is true. With minProgress 20 and baseProgress 60,
                        // a non-VIP at progress 50 proceeds only if owner is true, and at 80
                        // proceeds regardless.
                        if (arg != null && (arg as Number).toInt() >= minProgress && !done) {
                            done = true
                            // The load bar is set to 100 on the VIP and owner paths but not on the
                            // baseProgress path.
                            binding?.run { loadBar.setProgress(100) }
                            proceed(onReady)
                        }
                    } else {
                        if (arg != null && (arg as Number).toInt() >= baseProgress + minProgress && !done) {
                            done = true
                            proceed(onReady)
                        } else if (owner != null && owner as Boolean && arg != null && !done && arg.toInt() >= minProgress) {
                            done = true
                            binding?.run { loadBar.setProgress(100) }
                            proceed(onReady)
                        }
                    }
                }
            }
            10 -> (receiver as UserContentAdapter.UserContentViewHolder).onClickLister(
                p0 as View, payload as UserContent, UserContentAdapter.UserContentType.NEWS
            )
            else -> {
                (p0 as Throwable).message
                // All remaining kinds treat p0 as an error and mark the chat header as failed;
                // postValue lets this run off the main thread and delivers the update on it.
                val header = receiver as ChatMessage.Header
                header.loadingState = ChatMessage.Header.LoadingState.ERROR
                (payload as ChatViewModel).headerLiveData.postValue(header)
            }
        }
        return Unit
    }
}
