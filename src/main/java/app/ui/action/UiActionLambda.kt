/*
 * Bundles many unrelated screen callbacks into one function object, and kind picks which branch
 * invoke runs. Each branch casts the captured target, and the argument passed to invoke, to the
 * exact types that branch needs. A kind paired with the wrong target or argument therefore throws
 * ClassCastException only when invoked. Most branches return Unit. Kind 9 returns whatever the
 * target function returns, kind 13 returns a news id or null, and the final branch acts as a
 * Boolean predicate on comments.
 */
package app.ui.action

import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.loadmore.BaseActivity
import androidx.sqlite.driver.SupportSQLiteConnection
import app.maps.eventnews.CategoryClickAction
import app.maps.eventnews.CrimeMapLookups
import app.maps.eventnews.PopupDismissSecondArrow
import app.news.ui.ReadMode
import app.redemption.ui.BonusAdapter
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.callbacks.ListPop
import app.util.EventTracker
import app.util5.hideKeyboard
import app.util5.showToastRes
import app.video.VideoItem
import app.video.VideoItem as VideoNewsItem
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.push.receiver.HistoryTodayNavigationReceiver
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.CrimeTopCategory
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.binding.ActivityBannedAppealBinding

// Runs one of several UI callbacks, chosen by kind, against the captured target
class UiActionLambda(val target: Any, val kind: Int) : (Any?) -> Any? {

    /**
     * All casts here are unchecked, so the caller must construct this with a target matching kind.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The click is logged even when the appeal text turns out to be blank; blank input
                // then does nothing else.
                EventTracker.logEvent("UserBlocked_AppealPop_Submit")
                val activity = target as BanAppealActivity
                val content = (activity.binding as ActivityBannedAppealBinding).et.text.toString().trim()
                if (content.isNotEmpty()) {
                    hideKeyboard(activity)
                    // The loading dialog is shown only when it is not already showing, so repeated
                    // clicks do not add it twice.
                    if (!activity.loadingDialog.isDialogShowing()) {
                        activity.loadingDialog.showDialog(activity.supportFragmentManager)
                    }
                    activity.lifecycleScope.launch {
                        BanAppealSubmit(activity, content)()
                    }
                }
            }
            1 -> {
                // The argument is a pair whose second value is the success flag; the notice is
                // removed only on success.
                val pair = it as Pair<*, *>
                if (pair.second as Boolean) {
                    showToastRes(R.string.App_Common_Action_Success)
                    val fragment = target as CommentNoticeFragment
                    fragment.lifecycleScope.launch {
                        fragment.removeNotice(pair as Pair<Long, Boolean>)
                    }
                } else {
                    showToastRes(R.string.App_Common_Action_Fail)
                }
            }
            2 -> {
                val imageUri = it as Uri
                val activity = target as ShareAppActivity
                val state = activity.getShareViewModel().shareUi.value
                // The image is shared only when the share screen already has UI state.
                if (state != null) {
                    ShareAppActivity.launchShareChannel(activity, "ImageTwitter") {
                        activity.shareImage(imageUri)
                    }
                }
            }
            3 -> {
                val event = it as BlockMediaEvent
                val remaining = ArrayList<VideoItem>()
                val fragment = target as BaseVideoFragment
                val videoAdapter = fragment.adapter
                // Keeps only video items whose media id differs from the blocked one; any item
                // that is not a VideoNewsItem is dropped as well.
                videoAdapter.videoItems.mapIndexed { _, item ->
                    if (item is VideoNewsItem && event.mediaId != item.news.mediaId) {
                        remaining.add(item)
                    }
                }
                try {
                    val position = fragment.currentPosition
                    // Points the adapter at whatever item now sits at the old position. For
                    // example, at position 2, removing one earlier item moves the next video into
                    // index 2, and that video becomes current. If fewer items remain,
                    // currentNewsId stays unchanged.
                    if (remaining.size > position) {
                        videoAdapter.currentNewsId = (remaining[position] as VideoNewsItem).news.newsId
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                videoAdapter.setItems(remaining)
            }
            4 -> {
                val weatherFragment = target as HomeWeatherFragment
                weatherFragment.refresh()
            }
            5 -> {
                // The database is wrapped as a connection and handed to the target function.
                val connection = SupportSQLiteConnection(it as SupportSQLiteDatabase)
                (target as (SupportSQLiteConnection) -> Unit).invoke(connection)
            }
            6 -> {
                it as Throwable
                it.toString()
                val receiver = target as HistoryTodayNavigationReceiver
                // The error is ignored apart from toString; clearing busy lets the receiver handle
                // another navigation.
                receiver.busy = false
            }
            7 -> {
                it as Boolean
                val activity = target as MainActivity
                // true lets the deep-link popup show again. false refreshes the home data instead.
                if (it) {
                    activity.newsDetailHelper?.hidden = false
                } else {
                    activity.getHomeViewModel().refreshData()
                }
            }
            8 -> {
                val view = it as View
                val activity = target as SafetyMapActivity
                // The arrow points up while the popup is open, and PopupDismissSecondArrow
                // receives the activity for when the popup closes.
                activity.getBinding().ivTypeArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
                val crimeCategories = ArrayList<CrimeTopCategory>()
                val isFallbackLabels = Ref.BooleanRef()
                val crimeConfig = activity.crimeTypeConfig
                val list = crimeConfig?.list
                // When the server config is present, its categories follow a leading "all" entry;
                // otherwise the built-in labels are used, and isFallbackLabels tells the click
                // action which list it got.
                if (crimeConfig != null && list != null) {
                    val string = activity.getString(R.string.App_Type_All)

                    crimeCategories.add(CrimeTopCategory("all", string, null))
                    crimeCategories.addAll(list)
                } else {
                    val temp: MutableList<CrimeTopCategory> = CrimeMapLookups.crimeTypeLabels.map { (id, res) ->
                        CrimeTopCategory(
                            id,
                            activity.getString(res),
                            null
                        )
                    }.toMutableList()
                    crimeCategories.addAll(temp)
                    isFallbackLabels.element = true
                }
                // screen size, with a 1080x1920 fallback
                val point = Point()
                try {
                    val displayMetrics = activity.resources.displayMetrics
                    point.x = displayMetrics.widthPixels
                    point.y = displayMetrics.heightPixels
                } catch (e: Exception) {
                    point.x = 1080
                    point.y = 1920
                }
                // The division happens first in integers, so a 1080 width gives 720 and a 1000
                // width gives 666.
                val popupWidth = point.x / 3 * 2
                val names = ArrayList(crimeCategories.map { category -> category.name })
                val popup = ListPop(activity, popupWidth, names, CategoryClickAction(crimeCategories, isFallbackLabels, activity)::invoke)
                popup.setOnDismissListener(PopupDismissSecondArrow(activity))
                popup.showAnchored(view)
            }
            9 -> {
                // This is the only branch that returns the target's own result.
                return (target as () -> Any?).invoke()
            }
            10 -> {
                (target as (Bitmap?) -> Unit).invoke(it as Bitmap?)
            }
            11 -> {
                (target as FullScreenInsertNativeAdActivity).finish()
            }
            12 -> {
                it as BrowserModeChangeEvent
                // The flag is set before recreate, so it is already true while the activity is
                // torn down and rebuilt.
                AppGlobals.isRecreating = true
                (target as BaseActivity<*>).recreate()
            }
            13 -> {
                val position = it as Int
                var newsId: Long? = null
                val items = (target as BaseOldFeedFragment<*>).adapter?.currentList
                // Out-of-range positions, a missing adapter or other model types all yield null;
                // for example, position 5 in a list of 3 returns null.
                if (items != null && position >= 0 && position < items.size) {
                    val model = items[position] as NewsModel
                    newsId = when (model) {
                        is NewsModel.CommonNewsItem -> model.news.newsId
                        is NewsModel.NorPostItem -> model.news.newsId
                        is NewsModel.ElectionDiscussItem -> model.news.newsId
                        is NewsModel.ZalneLixNewsItem -> model.zalneLixNews.newsId
                        else -> null
                    }
                }
                return newsId
            }
            14 -> {
                val event = it as NetworkChangeEvent
                val fragment = target as NewsVideoListFragment
                // This reloads only when the fragment was waiting for the network. The flag stays
                // set while the network is still unavailable, so the change event that brings it
                // back reloads.
                if (fragment.waitingForNetwork && event.isAvailable) {
                    fragment.waitingForNetwork = false
                    fragment.loadData()
                }
            }
            15 -> {
                EventTracker.logEvent("RewardsCenter_Points_Click")
                // Opens the points screen from the adapter's context, passing 1 as its second
                // argument.
                MyPointsActivity.Launcher.start((target as BonusAdapter).context, 1)
            }
            16 -> {
                it as AiChatInvokeEvent
                (target as ChatFragment).onAiChatInvoked(it)
            }
            17 -> {
                EventTracker.logEvent("Read_Delete_Click")
                val mode = ReadMode.DEL_MODE
                val activity = target as ReadNewsActivity
                // The activity and its fragment are both switched, so the two screens stay in the
                // same delete mode.
                activity.changeMode(mode)
                activity.fragment.updateReadMode(mode)
            }
            18 -> {
                val event = it as BlockUserEvent
                val activity = target as RepliesListActivity
                // onUserBlocked runs inside the activity's lifecycle scope, so the work is
                // cancelled if the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.onUserBlocked(event)
                }
            }
            else -> {
                // Any kind not listed above returns true only for a secondary comment whose author
                // id equals the blocked user's id held in target; a null comment or a top-level
                // comment gives false.
                val model = it as CommentModel?
                return model is CommentModel.CommentSecondary &&
                        model.comment.userId == (target as BlockUserEvent).userId
            }
        }
        // Branches without their own return end here, so their callers receive Unit.
        return Unit
    }

}
