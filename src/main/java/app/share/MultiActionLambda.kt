/*
 * Dispatches one function interface to thirteen different UI handlers: each instance pairs a
 * target object with an action id, and invoke casts both the target and its argument to the types
 * that id expects before acting. Most branches perform side effects and return Unit, but id 7
 * returns the result of reportPushMessage. Any id outside 0 to 11 falls into the last branch,
 * which expects a RepliesListActivity target and a CommentLikeChangeEvent argument. If a caller
 * pairs an id with the wrong target or argument type, the cast fails with a ClassCastException.
 */
package app.share

import com.telrenia.android.localnews.weather.data.WeatherInfo
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.post.ResultCallback
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HourlyWeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import ui.binding.ActivitySafetyMapsBinding
import ui.binding.WeatherScrollBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.NewsApi
import app.popup.MenuItemType
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.maps.eventnews.CrimeMapLookups
import app.maps.eventnews.PopupDismissFirstArrow
import share.ShareHelper
import app.main.tasks.MainPowerObserver
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import app.util5.requestGradeReview
import app.util5.showToastRes
import app.weather.HourlyWeatherAdapter
import app.ui.callbacks.ListPop

/** Merged lambda that dispatches on [actionId] to one of several UI callbacks. */
class MultiActionLambda(
    val target: Any,
    val actionId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (actionId) {
            0 -> {
                val uri = p1 as Uri
                val activity = target as ShareAppActivity
                // When shareImage reports false, a toast from the App_Share_install resource is
                // shown.
                if (!ShareHelper.shareImage(activity, uri)) {
                    showToastRes(R.string.App_Share_install)
                }
                return Unit
            }
            1 -> {
                val view = p1 as View
                val fragment = target as HomeVideoFragment
                fragment.openTopNews()
                return Unit
            }
            2 -> {
                val hours = p1 as List<*>?
                val activity = target as HourlyWeatherDetailActivity
                val binding = activity.getBinding() as WeatherScrollBinding
                // A null or empty hour list leaves both the chart and the adapter untouched, so
                // the earlier data stays on screen.
                if (!hours.isNullOrEmpty()) {
                    binding.weather.setPoints(hours as List<WeatherInfo>)
                    val adapter = activity.adapter
                    // The chart and the adapter receive the same list object, and
                    // notifyDataSetChanged redraws every row because the whole list is replaced.
                    adapter.items = hours
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            3 -> {
                val event = p1 as NetworkChangeEvent
                val fragment = target as TopicFragment
                // needRefresh is cleared only when the network is available, so a refresh missed
                // while offline is retried on a later event.
                if (fragment.needRefresh && event.isAvailable) {
                    fragment.needRefresh = false
                    fragment.onReady()
                }
                return Unit
            }
            4 -> {
                val anchor = p1 as View
                UpEventUtils.instance.logSimpleEvent("UserProfile_More_Click")
                val menuItems = ArrayList<ToolbarPopMenu>()
                val activity = target as UserHomePageActivity
                val homePage = activity.userHomePage
                // If homePage is null, every menu label is formatted with an empty user name.
                val userName = homePage?.name ?: ""
                // Block and unblock differ only in label and icon. Both use MENU_BLOCK_USER, so
                // the item type alone does not tell the listener which way to toggle.
                if (BlockUserHelper.isUserBlocked(activity.userId)) {
                    menuItems.add(ToolbarPopMenu(
                        activity.getString(R.string.App_UnblockUser_User, userName),
                        R.drawable.block_user_cancel,
                        MenuItemType.MENU_BLOCK_USER))
                } else {
                    menuItems.add(ToolbarPopMenu(
                        activity.getString(R.string.App_BlockUser_User, userName),
                        R.drawable.block_user,
                        MenuItemType.MENU_BLOCK_USER))
                }
                menuItems.add(ToolbarPopMenu(
                    activity.getString(R.string.App_ReportUser, userName),
                    R.drawable.false_me,
                    MenuItemType.MENU_REPORT_USER))
                val listener = UserHomePageActivity.MoreMenuListener(activity)
                val popup = ToolbarMenuPop(activity, menuItems, listener)
                // The popup is built in every case but shown only while the activity is neither
                // finishing nor destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    popup.showPop(activity.mToolbarBinding.actionRightMainMenu)
                }
                return Unit
            }
            5 -> {
                val event = p1 as GoogleReviewEvent
                // Any MMKV failure counts as not yet shown, so the review request is made rather
                // than skipped.
                val shown = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!shown) {
                    val activity = target as MainActivity
                    requestGradeReview(activity, MainPowerObserver(activity, 1))
                }
                return Unit
            }
            6 -> {
                val filterSelector = p1 as View
                val activity = target as SafetyMapActivity
                (activity.getBinding() as ActivitySafetyMapsBinding).ivDayArrow
                    .setImageResource(R.drawable.icon_line_arrow_upper_small)
                val screenSize = Point()
                try {
                    val metrics = activity.getResources().displayMetrics
                    screenSize.x = metrics.widthPixels
                    screenSize.y = metrics.heightPixels
                } catch (e: Exception) {
                    // If reading the display metrics throws, a 1080 by 1920 screen is assumed.
                    screenSize.x = 1080
                    screenSize.y = 1920
                }
                // The integer division runs first. A width of 1080 gives 360 * 2 = 720 pixels, and
                // a width of 1000 gives 333 * 2 = 666.
                val menuWidth = screenSize.x / 3 * 2
                val labelEntries = CrimeMapLookups.dayLabels as Map<*, *>
                val labels = ArrayList<String>(labelEntries.size)
                // Each map value is read as a Number and resolved as a string resource id, so the
                // list follows the map's iteration order.
                for (entry in labelEntries.entries) {
                    labels.add(activity.getString((entry.value as Number).toInt()))
                }
                val listener = ResultCallback(activity, 2)
                val popup = ListPop(activity, menuWidth, labels, listener::invoke)
                popup.setOnDismissListener(PopupDismissFirstArrow(activity))
                popup.showAnchored(filterSelector)
                return Unit
            }
            7 -> {
                val response = p1 as NewsApi
                // Here the roles are reversed: the argument is the API and the target is the
                // parameter map. This is the only branch whose return value is not Unit.
                return response.reportPushMessage(target as HashMap<String, Any>)
            }
            8 -> {
                val event = p1 as LikeShareEvent
                val fragment = target as BaseOldFeedFragment<*>
                // applyLikeShare runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed, even if the fragment itself lives on.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = { fragment.applyLikeShare(event) }
                )
                return Unit
            }
            9 -> {
                val data = p1 as Map<*, *>?
                val fragment = target as ChatFragment
                @Suppress("UNCHECKED_CAST")
                fragment.lifecycleScope.launch { fragment.onSendFailed(data!! as Map<String, Int>) }
                return Unit
            }
            10 -> {
                val button = p1 as View
                val activity = target as ReadNewsActivity
                val selected = activity.fragment.getSelectedNewsIds()
                // With no selected ids, only a toast appears and no dialog is built.
                if (selected.isEmpty()) {
                    showToastRes(R.string.App_Read_DeleteTitle)
                    return Unit
                }
                // The selected count is passed as a string format argument, so three selected ids
                // give the argument "3".
                val title = activity.getString(R.string.App_Read_DeleteTitle_Popnews,
                    selected.size.toString())
                val ok = activity.getString(R.string.App_Select_Language_Confirm)
                val dialog = CommonDialog()
                val bundle = Bundle()
                bundle.putString("arg_title", title)
                bundle.putString("arg_confirm", ok)
                bundle.putString("arg_cancel", null)
                dialog.setArguments(bundle)
                dialog.showDialog(activity.supportFragmentManager)
                return Unit
            }
            11 -> {
                val anchor = p1 as View
                val fragment = target as CommentListFragment
                val comment = fragment.selectedComment
                // No reply opens when selectedComment, news or replyHelper is null.
                if (comment != null) {
                    fragment.news?.let {
                        fragment.replyHelper?.show(it, comment.id, comment.content, comment.userName, comment.userId)
                    }
                }
                return Unit
            }
            else -> {
                // This branch handles every id not matched above, not only 12.
                val event = p1 as CommentLikeChangeEvent
                val activity = target as RepliesListActivity
                // The CommentLikeHandler is launched as the coroutine body in the activity's
                // lifecycleScope, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(
                    block = RepliesListActivity.CommentLikeHandler(event, activity) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
        }
    }
}
