/*
 * A one-argument callback that dispatches on kind, and each branch casts target to one screen,
 * fragment, view holder or helper object. Branches react to clicks, async results and bus events:
 * they open screens, change browser mode, finish city and country selection, switch language,
 * refresh lists, update comment counts, and upload ECPM values. Most branches return Unit. Kind 9
 * returns joined cell text, kind 11 returns a database open helper, and kind 17 returns the result
 * of the upload call.
 */
package app.post

import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.dao.DispatchFunction0Alt
import com.applovin.impl.sa_2
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import com.telrenia.android.localnews.ui.video.VideoSingleDetailFragment
import com.tencent.mmkv.MMKV
import com.tools.android.custom.markdownview.TableBlock
import ui.binding.FragmentNewsListBinding
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.FragmentVideoSingleDetailBinding
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch
import app.markdown.image.TextLine
import app.network.isNetworkConnected
import app.ui.callbacks2.StartSource
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import app.util5.EcpmWithTime
import app.util5.UpEventUtils
import app.util5.AppScopes.defaultScope as appScope
import app.util5.AppResetHelper
import app.util5.AppShortcutHelper
import push2.PushTokenManager
import app.video.VideoItem
import app.util5.showToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers

/**
 * target's runtime type must match what the chosen kind casts it to, or invoke throws
 * ClassCastException.
 */
class UiCallback(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kinds 0 to 17 each have a branch, and any other value is handled as a comment deletion
     * event.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val pair = arg as Pair<*, *>
            val activity = target as PostActivity
            // handlePostResult runs in the activity's lifecycleScope, so it is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch { activity.handlePostResult(pair) }
            Unit
        }
        1 -> {
            (arg as View)
            val context: Context = target as AppSettingActivity
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
        2 -> {
            (arg as View)
            UpEventUtils.logSimpleEvent("Sum_BigPicture_Click")
            val activity = target as BrowserModeActivity
            activity.updateMode(0)
            try {
                // Mode 0 is stored so the choice outlives the process; a storage failure is
                // caught, and the in-memory mode still changes.
                MMKV.defaultMMKV().encode("browser_mode_key", 0)
            } catch (e: Exception) {
                e.toString()
            }
            // The change event and the ad-launch flag fire only when the mode really changes, so
            // tapping the current mode broadcasts nothing.
            if (activity.mode != 0) {
                ActivityLifecycleListener.adLaunch = true
                val event = BrowserModeChangeEvent(0)
                val eventBus = SharedViewModels.eventBus()
                eventBus?.post(false, BrowserModeChangeEvent::class.java.name, event)
            }
            activity.mode = 0
            Unit
        }
        3 -> {
            val success = arg as Boolean
            val activity = target as CitySearchActivity
            if (success) {
                // On success the dialog's cleanDone runs DispatchFunction0Alt(activity, 8) as its
                // completion; on failure the dialog closes and a toast is shown.
                activity.loadingDialog.value.cleanDone { DispatchFunction0Alt(activity, 8)() }
            } else {
                activity.loadingDialog.value.dismissAllowingStateLoss()
                showToast(R.string.App_Report_Submit_Fail)
            }
            Unit
        }
        4 -> {
            (arg as View)
            val fragment = target as LocationSettingFragment
            // List-type settings start the country picker as SETTING, and every other type starts
            // it as CITY_CHOOSE. Case 8 returns a result for both sources instead of broadcasting
            // a restart.
            val from = if (fragment.settingType == LocationSettingFragment.LocationSettingType.LIST) {
                StartSource.SETTING
            } else {
                StartSource.CITY_CHOOSE
            }
            val context: Context = fragment.requireActivity()
            val intent = Intent(context, SelectCountryActivity::class.java)
            intent.putExtra("key_start_from", from)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The registered launcher is used so the picker's result comes back to this fragment.
            fragment.selectCountryLauncher.launch(intent, null)
            Unit
        }
        5 -> {
            val language = arg as String?
            val activity = target as SelectLanguageActivity
            // The dialog is dismissed before branching, so it closes on both paths.
            activity.loadingDialog?.dismissAllowingStateLoss()
            // language must be non-null, because the !! throws on null; an empty string goes to
            // handleEmptyLanguage instead of a switch.
            if (language!!.isEmpty()) {
                activity.handleEmptyLanguage()
            } else {
                try {
                    MMKV.defaultMMKV().encode("mmkv_user_change_language", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // changeLanguage runs on Dispatchers.IO, after the user-change flag has been
                // stored.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.changeLanguage(language) }
            }
            Unit
        }
        6 -> {
            val networkChangeEvent = arg as NetworkChangeEvent
            val fragment = target as LocalFragment
            // The waiting flag stays set while the network is still down, so the event that brings
            // it back triggers the reload.
            if (fragment.openLocationSetting && networkChangeEvent.isAvailable) {
                // The flag is cleared before reloading, so later network events do not reload
                // again.
                fragment.openLocationSetting = false
                // Page 0 reloads the list from its first page.
                fragment.requestPage(0)
            }
            Unit
        }
        7 -> {
            val addCommentEvent = arg as AddCommentEvent
            (target as BaseVideoFragment).adapter.updateCommentCount(addCommentEvent.commentInfo.newId, true)
            Unit
        }
        8 -> {
            // Result of the city update; true means it succeeded.
            val success = arg as Boolean
            val activity = target as SelectCountryActivity
            // The loading dialog closes on both outcomes.
            activity.loadingDialog.value.dismissAllowingStateLoss()
            if (success) {
                // appScope is used so that the reset, and then the push-token sync, keep running
                // after this activity finishes.
                appScope.launch { AppResetHelper.resetAppState(); PushTokenManager.syncPushToken() }
                // A GUIDE start only finishes with a result, so it skips the shortcut and the
                // restart handling.
                if (activity.startFrom == StartSource.GUIDE) {
                    activity.finishWithResult()
                } else {
                    AppShortcutHelper.addAppShortcut(NewsApplication.appContext())
                    val from = activity.startFrom
                    // For example, a start from SETTING returns RESULT_OK with key_is_need_restart
                    // true to its caller, while a source outside these three broadcasts
                    // RestartAppCommand.
                    if (from != StartSource.LOCATION_GUIDE && from != StartSource.SETTING && from != StartSource.CITY_CHOOSE) {
                        val command = RestartAppCommand()
                        val eventBus = SharedViewModels.eventBus()
                        eventBus?.post(false, RestartAppCommand::class.java.name, command)
                    } else {
                        val intent = Intent()
                        intent.putExtra("key_is_need_restart", true)
                        activity.setResult(Activity.RESULT_OK, intent)
                    }
                    activity.finish()
                }
            } else {
                val message = activity.getString(R.string.App_Update_City_Fail)
                // On failure the activity stays open so the user can pick again.
                showToast(message)
            }
            Unit
        }
        9 -> {
            val cell = arg as TableBlock.TableCell
            val lines: List<TextLine> = cell.lines
            if (lines.isNotEmpty()) {
                // Each line's text is joined with newlines, so lines "a" and "b" give "a\nb", and
                // a cell with no lines gives "".
                lines.joinToString("\n") { it.text }
            } else {
                ""
            }
        }
        10 -> {
            (arg as View)
            (target as ListenNewsDialog).dismissAllowingStateLoss()
        }
        11 -> {
            val config = arg as DatabaseConfiguration
            // The open helper that the database builds from its configuration.
            (target as RoomDatabase).openHelper
        }
        12 -> {
            (arg as View)
            (target as SafetyReportActivity).finish()
        }
        13 -> {
            // A null list leaves the shown items unchanged, but the refresh spinner is still
            // stopped below.
            val list = arg as List<*>?
            val fragment = target as VideoSingleDetailFragment
            if (list != null) {
                @Suppress("UNCHECKED_CAST")
                fragment.setNewsList(list as List<VideoItem>)
            }
            // The binding may be null, and then only the list is updated.
            val binding = fragment.binding as FragmentVideoSingleDetailBinding?
            if (binding != null) {
                binding.refreshLayout.isRefreshing = false
            }
            Unit
        }
        14 -> {
            val list = arg as List<*>?
            val fragment = target as FavorNewsFragment
            val binding = fragment.binding as FragmentNewsListBinding?
            val refreshing = if (binding != null) binding.swipeRefresh.isRefreshing else false
            if (binding != null) {
                binding.swipeRefresh.isRefreshing = false
            }
            // Non-empty data shows the list; empty or null data shows loading when offline and the
            // network-error view when online.
            if (!list.isNullOrEmpty()) {
                fragment.showNewsList()
                @Suppress("UNCHECKED_CAST")
                fragment.adapter?.submitList((list as List<NewsModel>).toMutableList(), sa_2(refreshing, fragment, 2))
            } else if (!isNetworkConnected(fragment.requireContext())) {
                fragment.showLoading()
            } else {
                fragment.showNetworkError()
            }
            Unit
        }
        15 -> {
            (arg as View)
            UpEventUtils.logSimpleEvent("NoAD30min_AIPrompt_Click")
            val holder = target as ChatAdapter.AiViewHolder
            // bindingAdapterPosition tells the listener which item asked for a WatchReward; if no
            // listener is set, nothing happens.
            holder.onAnimationStatus?.invoke(ChatAction.WatchReward, holder.bindingAdapterPosition, null)
            Unit
        }
        16 -> {
            val blockUserEvent = arg as BlockUserEvent
            val fragment = target as NewsListFragment
            // The viewLifecycleOwner scope cancels the handling when the fragment's view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.handleBlockEvent(blockUserEvent) }
            Unit
        }
        17 -> {
            val api = arg as NewsApi
            val map = HashMap<String, Any>()
            // A missing or unreadable stored id is sent as an empty string.
            var instanceId = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("app_instance_id")
                if (saved != null) {
                    instanceId = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            map["app_instance_id"] = instanceId
            @Suppress("UNCHECKED_CAST")
            val ecpmList = (target as ObjectRef<*>).element as Iterable<EcpmWithTime>
            // Only the ecpm values are sent and their times are dropped, so two entries give a
            // list of two numbers.
            map["ecpms"] = ecpmList.map { it.ecpm }
            map.toString()
            // The call's result is what this branch returns.
            api.uploadEcpm(map)
        }
        else -> {
            val delCommentEvent = arg as DelCommentEvent
            val newsId = delCommentEvent.newsId
            val commentId = delCommentEvent.commentId
            val replyId = delCommentEvent.replyId
            (target as CommentListFragment).removePostComment(newsId, commentId, replyId)
            Unit
        }
    }
}
