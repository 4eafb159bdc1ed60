/*
 * Routes many unrelated UI callbacks through one callable object. Each instance pairs a target
 * with an integer kind, and invoke casts the target, and the argument p1 where that branch reads
 * it, to the types the kind expects before acting on them. The creator and the branch must agree
 * on those types, because a mismatch throws ClassCastException at call time. Every branch returns
 * Unit except kind 25, which returns the API call's result. Any kind outside 0 to 28 runs the
 * MainLocalFragment branch, and several branches hand their work to coroutines instead of
 * finishing synchronously.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import androidx.lifecycle.ViewModelProvider
import app.home.NewsViewModel
import androidx.viewbinding.ViewBinding
import app.news.detail.BlockUserFilterCoroutine
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.meltevan.BigSafetyMapMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import com.telrenia.android.localnews.ui.dialog.MainPostGuideDialog
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.LikeShareView
import news.holder.EarthquakeItemViewHolder
import election.holder.ElectionCandidateH2hHolder
import app.location.CityLocator
import app.popup.MenuItemType as NewsMenuAction
import app.news.detail2.NotificationSwitchViewHolder
import share.ShareItemType
import app.util5.CoroutineErrorHandler
import app.util.EventTracker
import app.util5.NotificationPermissionHelper
import app.util5.ToastUtils
import app.util5.DeviceUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.news.detail.FavorNewsJob

/**
 * Implements the function type (Any?) -> Any?, so an instance can be passed wherever a
 * one-argument lambda is expected; target and kind are read-only and fixed at construction.
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * p1 is read only by kinds 0, 2, 4, 15, 16, 17, 18, 21, 23, 24, 25 and 27; every other branch
     * ignores it.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<Int, List<Nothing>>
                val fragment = target as MyContentPostFragment
                val binding = fragment.binding
                if (binding != null) {
                    // The spinner and the loading flag are cleared before the page check, so a
                    // result with page 0 or below still ends the loading state.
                    binding.swipe.isRefreshing = false
                }
                fragment.viewModel.isLoading = false
                val page = (pair.first as Number).toInt()
                // A page of 0 or less leaves the adapter untouched, and only the empty state is
                // refreshed.
                if (page > 0) {
                    // The comparison runs before the page is overwritten. For example, stored page
                    // 2 with incoming 3 gives true, while incoming 2 again gives false.
                    fragment.isPageChanged = fragment.page != page
                    fragment.page = page
                    val list = pair.second
                    if (page == 1) {
                        // First page replaces the existing items
                        val adapter = fragment.adapter
                        adapter.newsList.clear()
                        adapter.newsList.addAll(list)
                        adapter.notifyDataSetChanged()
                    } else {
                        // Later pages append, so page 3 arriving after page 2 extends the existing
                        // list.
                        val adapter = fragment.adapter
                        adapter.newsList.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                }
                // Runs after any adapter change, so it sees the updated item count.
                fragment.updateEmptyState()
                Unit
            }
            1 -> {
                // Logs the click first, then adds the widget from the quick-add activity with the
                // Me source.
                EventTracker.logEventWithParam("Widget_Add_Click", "From", "Me")
                MelteVanHelper.addWidget(
                    target as MelteVanQuickAddActivity,
                    BigSafetyMapMelteVan::class.java,
                    MelteVanHelper.WidgetSource.Me,
                )
                Unit
            }
            2 -> {
                val event = p1 as BlockUserEvent
                val fragment = target as BaseNewsContentFragment<*>
                // The launch uses the fragment's view lifecycle scope, so the filtering is
                // cancelled when the view is destroyed. Reading viewLifecycleOwner while the
                // fragment has no view throws.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    BlockUserFilterCoroutine(fragment as BaseNewsContentFragment<ViewBinding>, event)(this)
                }
                Unit
            }
            3 -> {
                val activity = target as NewsDetailActivity
                // Low-memory devices open the product page directly. Other devices get the reward
                // dialog with its origin argument set to 1.
                if (DeviceUtils.isLowMemoryDevice()) {
                    ProductionActivity.start(activity, "TimeLine", null)
                } else {
                    val dialog = RewardVipDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt("arg_reward_vip_from", 1)
                    dialog.arguments = bundle
                    dialog.showDialog(activity.supportFragmentManager)
                }
                Unit
            }
            4 -> {
                // p1 must be an Int: action 1 opens the font dialog, 4 adds or removes the favourite.
                val action = p1 as Int
                val menuAction = NewsMenuAction.MENU_ADD_POST
                // Any action value other than 1 or 4 does nothing.
                if (action == 1) {
                    EventTracker.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                    val activity = target as NewsLinkActivity
                    // The font dialog is created lazily and stored on the activity, so repeated
                    // taps reuse the same instance.
                    if (activity.fontDialog == null) {
                        activity.fontDialog = TypeFaceFontDialogFragment()
                    }
                    val dialog = activity.fontDialog
                    if (dialog != null) {
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                } else if (action == 4) {
                    val activity = target as NewsLinkActivity
                    val news = activity.news
                    val viewModel = activity.newsViewModel
                    // Without a loaded news item, the favourite toggle is skipped.
                    if (news != null) {
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                            // Runs on the IO dispatcher with the shared error handler. The first
                            // argument is true when favorState currently holds 1, so FavorNewsJob
                            // receives the present favourite state along with the news id and
                            // type.
                            FavorNewsJob(viewModel.favorState.value == 1, news.newsId, news.objType, viewModel).favorNews()
                        }
                    }
                }
                Unit
            }
            5 -> {
                (target as AddSafetyMapWidgetTipDialog).dismissAllowingStateLoss()
                Unit
            }
            6 -> {
                (target as CameraPermissionDialog).openAppSettings()
                Unit
            }
            7 -> {
                val dialog = target as CommentMenuDialog
                // The "block" result is sent first, and only then is the dialog dismissed.
                dialog.sendResult("block")
                dialog.dismissAllowingStateLoss()
                Unit
            }
            8 -> {
                (target as ElectionScheduleSubscriptionDialog).dismissAllowingStateLoss()
                Unit
            }
            9 -> {
                val dialog = target as MainPostGuideDialog
                // Taps are ignored until the guide has been shown long enough
                if (System.currentTimeMillis() - dialog.showTimeMillis >= dialog.autoDismissDelay) {
                    // Example: with showTimeMillis 1000 and autoDismissDelay 3000, a tap at 3500
                    // gives 2500 and is ignored, while a tap at 4000 gives 3000 and dismisses.
                    dialog.dismissAllowingStateLoss()
                }
                Unit
            }
            10 -> {
                val dialog = target as NoticeListMoreDialog
                // Dismisses first, then passes the dialog's stored notice to onMuteClick.
                dialog.dismissAllowingStateLoss()
                dialog.onMuteClick(dialog.notice)
                Unit
            }
            11 -> {
                (target as PhotoSelectDialog).dismissAllowingStateLoss()
                Unit
            }
            12 -> {
                val fragment = target as RateDialogFragment
                // Nothing happens unless submission is currently allowed.
                if (fragment.canSubmit) {
                    val binding = fragment.binding
                    if (binding != null) {
                        // post queues the scroll on the rating bar's message queue, so it runs
                        // after the current event instead of during it.
                        binding.rateBar.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                    }
                }
                Unit
            }
            13 -> {
                (target as ShareDialog).dismissAllowingStateLoss()
                Unit
            }
            14 -> {
                val listener = (target as ShareImageToDialog).onShareItemClick
                // If no click listener is set, the tap has no effect.
                if (listener != null) {
                    listener.invoke(ShareItemType.ITEM_IMAGE_SAVE)
                }
                Unit
            }
            15 -> {
                val view = p1 as View
                val holder = target as EarthquakeItemViewHolder
                val earthquake = holder.detail
                // Without earthquake detail bound to the holder, the click is ignored.
                if (earthquake != null) {
                    holder.onClickLister(view, earthquake, ClickEventType.CLICK_EARTHQUAKE_INFO)
                }
                Unit
            }
            16 -> {
                val event = p1 as PostElectionContentEvent
                val fragment = target as ElectionDiscussFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    try {
                        // currentList is read-only, so a mutable copy is built and the new post is
                        // inserted at index 0, which puts it first.
                        val list = adapter.currentList.toMutableList()
                        list.add(0, NewsModel.ElectionDiscussItem(event.news))
                        fragment.showNewsList()
                        // The second argument is a commit callback, which the adapter runs once
                        // the new list is applied.
                        adapter.submitList(list, androidx.media3.exoplayer.analytics.PostedActionRunnable(fragment, 8))
                        val dialog = NoticePermissionTipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_type", 2)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.parentFragmentManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            17 -> {
                // A null word leaves both labels unchanged.
                val word = p1 as GuessWord?
                if (word != null) {
                    val binding = (target as GuessWordStatActivity).binding
                    // Locale.ROOT keeps the uppercase result independent of the device language,
                    // for example the Turkish dotted i. Both labels get the same text.
                    binding.label3.text = word.word.uppercase(Locale.ROOT)
                    binding.text1.text = word.word.uppercase(Locale.ROOT)
                }
                Unit
            }
            18 -> {
                val event = p1 as FollowEvent
                val activity = target as MediaHomeActivity
                val media = activity.media
                if (media != null) {
                    // Maps the event to 1 when following and 0 otherwise, then redraws the button
                    // inside the pager of the binding cast to HomeTabsBinding.
                    media.followStatus = if (event.isFollow) 1 else 0
                    MediaHomeActivity.updateFollowButton(media, (activity.binding as ui.binding.HomeTabsBinding).includedPager)
                }
                Unit
            }
            19 -> {
                (target as () -> Any?)()
                Unit
            }
            20 -> {
                val view = target as LikeShareView
                val news = view.news
                // The report dialog needs both a bound news item and a context; if either is null,
                // nothing is shown.
                if (news != null) {
                    val context = view.context
                    if (context != null) {
                        LikeShareView.showReportDialog(context, news, "NewsList")
                    }
                }
                Unit
            }
            21 -> {
                val view = p1 as View
                val holder = target as NotificationSwitchViewHolder
                // The click is reported through the holder first. Settings are then opened with
                // the application context, and the tap is logged with the holder's from and style
                // values.
                holder.onClickLister(view, "noticeHide", ClickEventType.CLICK_NOTICE_OPEN)
                NotificationPermissionHelper.openNotificationSettings(NewsApplication.getAppContext())
                EventTracker.logEventWithParams(
                    "AllowNotice_Permission_Click",
                    "location",
                    holder.from,
                    "Style",
                    holder.style,
                )
                Unit
            }
            22 -> {
                val activity = target as SearchActivity
                // A fresh scope is not tied to the activity's lifecycle, so clearing history
                // continues even if the activity closes.
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                    activity.viewModel.clearHistory()
                }
                Unit
            }
            23 -> {
                val event = p1 as NoInterestedEvent
                val fragment = target as SearchContentFragment
                // The removal runs in the view lifecycle scope and is cancelled with the
                // fragment's view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.removeNoInterestedNews(event)
                }
                Unit
            }
            24 -> {
                // A null result is ignored. True shows the success toast and resets the recommend
                // input, while false shows the failure toast.
                val success = p1 as Boolean?
                if (success != null) {
                    val fragment = target as SearchNewsFragment
                    if (success) {
                        ToastUtils.showToast(fragment.getString(R.string.App_Common_Action_Success))
                        val input = fragment.mRecommendView
                        if (input != null) {
                            input.setDefaultInput("")
                        }
                    } else {
                        ToastUtils.showToast(fragment.getString(R.string.App_Common_Action_Fail))
                    }
                }
                Unit
            }
            // The only branch that returns a value. target supplies the string for the request,
            // and p1 must be the API instance.
            25 -> (p1 as NewsApi).reportRecommendNewsMedia(RecommendMediaReq(target as String))
            26 -> {
                val holder = target as ElectionCandidateH2hHolder
                // Picks the first candidate whose isRePublic is true. If none match, no follow
                // update is launched.
                val candidate = holder.candidates.firstOrNull { it.isRePublic() }
                if (candidate != null) {
                    holder.launchFollowUpdate(candidate)
                }
                Unit
            }
            27 -> {
                val city = p1 as City?
                if (city != null) {
                    // The city is applied globally before the fragment is told about the
                    // selection. The boolean arguments differ between the two calls.
                    CityLocator.applyCity(city, true)
                    (target as CitySearchFragment).onCitySelected(city, false)
                }
                Unit
            }
            28 -> {
                // Marks that the user is being sent to the system settings screen
                AppGlobals.isOpeningExternal = true
                val activity = target as LocationGuideActivity
                // If the launcher is null, the flag stays set but no screen is opened.
                val launcher = activity.locationSettingsLauncher
                if (launcher != null) {
                    // This action with a package URI of the app's own name opens the system
                    // details screen for this app.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    launcher.launch(intent, null)
                }
                Unit
            }
            else -> {
                // Default branch: handles every kind not matched above, and target must be a
                // MainLocalFragment.
                val fragment = target as MainLocalFragment
                val binding = fragment.binding
                // Acts only while the date tip text is visible.
                if (binding != null && binding.headerInclude.startTipText.visibility == View.VISIBLE) {
                    EventTracker.logEvent("TodayInHistory_DateClick")
                    val activity = fragment.activity
                    // The activity is checked before building a ViewModelProvider on it, so a
                    // destroyed or finishing activity is skipped.
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val news = NewsFragment.currentNews
                        if (news != null) {
                            // The activity-scoped view model has its tip disabled before the
                            // current news item is opened with the HistoryToday source.
                            ViewModelProvider(activity)[NewsViewModel::class.java].tipEnabled.value = false
                            NewsDetailNavigator.openNews(activity, news, "HistoryToday")
                        }
                    }
                }
                Unit
            }
        }
    }
}
