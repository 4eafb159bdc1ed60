/*
 * Holds one single-argument callback whose behaviour is fixed by the integer mode given at
 * construction. Each call casts the owner to the screen, dialog, view model or model type its
 * branch expects and then runs one action, such as dismissing a dialog, submitting a list or
 * launching a coroutine. Any argument is cast to that branch's type as well. A mismatched owner or
 * argument makes the cast throw. Every branch returns Unit except mode 21, which returns the
 * result of a NewsApi call.
 */
package app.callbacks

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.home.NoticeViewModel
import app.location.CityLocator
import app.news.detail.NoInterestedFilterCoroutine
import app.news.search.SearchViewModel
import app.popup.BlackContentTipPop
import app.util.CountryNewsFilter
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.NewsShowEventJob
import app.util5.OverlayPermissionGuide
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import share.ShareItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.meltevan.BigRewardsCenterMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NoAdTipNextDialog
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.election.ElectionSingleCandidateFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.en.MissingPersonFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import ui.binding.FragmentNewsListBinding

/**
 * Shared single-argument callback; [mode] selects which action runs against [owner].
 */
class CallbackDispatcher3(val owner: Any, val mode: Int) : (Any?) -> Any? {

    /**
     * Dispatches on mode with a when. Modes 0 to 28 each have their own branch, and any other
     * value falls to the final else branch. There is no fallback if a cast fails, so the creator
     * must pair each mode with the matching owner type and argument type.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // The value must be a non-null Boolean. True shows the dialog and false hides it.
                val isStart = value as Boolean
                (owner as MyContentLikeNorFragment).apply {
                    if (isStart) {
                        // Checking isDialogShowing first stops a second show call while the dialog
                        // is already up.
                        if (!emptyAdapter.isDialogShowing()) {
                            emptyAdapter.showDialog(parentFragmentManager)
                        }
                    } else {
                        // Only a showing dialog is dismissed. dismissAllowingStateLoss also works
                        // after the fragment's state has been saved.
                        if (emptyAdapter.isDialogShowing()) {
                            emptyAdapter.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            1 -> {
                // The coroutine is launched in viewLifecycleOwner's scope, so it is cancelled when
                // the fragment's view is destroyed rather than when the fragment itself is.
                val noInterestedEvent = value as NoInterestedEvent
                (owner as BaseNewsContentFragment<*>).let { fragment ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = NoInterestedFilterCoroutine(fragment, noInterestedEvent))
                }
            }
            2 -> {
                // The event is logged before finish() so it is recorded even though the activity
                // is closing.
                UpEventUtils.logSimpleEvent("VIP_ReadingModePage_ReadMore")
                (owner as ImmersiveReadingActivity).finish()
            }
            3 -> {
                // A null News is still assigned to the activity's news field. Only a non-null one
                // triggers the show-event job.
                val news = value as News?
                (owner as NewsLinkActivity).news = news
                news?.let {
                    // NewsShowEventJob runs on AppScopes.defaultScope instead of the activity's
                    // lifecycleScope.
                    AppScopes.defaultScope.launch { NewsShowEventJob(news).run() }
                }
            }
            4 -> {
                UpEventUtils.logEventWithPair("Widget_Add_Click", "From", "Rewards")
                (owner as AddRewardsCenterWidgetTipDialog).apply {
                    // The activity is null when the dialog is detached. In that case the widget is
                    // not added, but the dialog is still dismissed below.
                    activity?.let {
                        MelteVanHelper.addWidget(it, BigRewardsCenterMelteVan::class.java, MelteVanHelper.WidgetSource.RewardsCenter)
                    }
                    dismissAllowingStateLoss()
                }
            }
            5 -> {
                // requireActivity throws if the dialog is not attached to an activity. Because of
                // that, the dismiss on the next statement is reached only when attached.
                MelteVanHelper.addWidget(
                    (owner as AddWeatherWidgetTipDialog).requireActivity(), MelteVanHelper.WidgetSource.Weather
                )
                (owner as AddWeatherWidgetTipDialog).dismissAllowingStateLoss()
            }
            6 -> {
                (owner as BlockAdsDialogFragment).also { dialog ->
                    dialog.context?.let {
                        // The unmapped dialog.from is logged, before the translation below.
                        UpEventUtils.logEventWithPair("NoADCumulative_Pop_VIP_Click", "From", dialog.from)
                        // Translates the dialog's source tag into the tag passed to
                        // ProductionActivity. For example, "Post_NoADIcon" becomes "Post_VIPIcon",
                        // and both "FirstOpenApp" and "OpenApp" become "NoADCumulative". Any
                        // unlisted tag passes through unchanged.
                        val from = when (dialog.from) {
                            "FirstOpenApp", "OpenApp" -> "NoADCumulative"
                            "Post_NoADIcon" -> "Post_VIPIcon"
                            "Local_NoADIcon" -> "Local_VIPIcon"
                            "Foryou_NoADIcon" -> "Foryou_VIPIcon"
                            "NewsDetail" -> "NewsDetail_VIPIcon"
                            else -> dialog.from
                        }
                        // Reached only when the dialog has a context.
                        ProductionActivity.Starter.start(it, from, null)
                    }
                    val activity = dialog.activity
                    if (activity != null) {
                        // This activity check is separate from the context check above, so both
                        // the starter and this launch can run in one click.
                        BlockAdsDialogFragment.AdBlockHelper.launchFromActivity(activity)
                    }
                    // Dismissal happens whether or not the context or activity was present.
                    dialog.dismissAllowingStateLoss()
                }
            }
            7 -> {
                (owner as CommentListBottomDialog).dismissAllowingStateLoss()
            }
            8 -> {
                (owner as DelUserContentDialog).dismissAllowingStateLoss()
            }
            // The value must be the clicked View, which is handed on unchanged.
            9 -> {
                (owner as LocationPermissionDialog).handleActionClick(value as View)
            }
            10 -> {
                // The order is log, then start the ad, then dismiss. startWatchAd therefore runs
                // while the dialog is still attached.
                UpEventUtils.logSimpleEvent("NoNext_Pop_Close_Click1")
                (owner as NoAdTipNextDialog).startWatchAd()
                (owner as NoAdTipNextDialog).dismissAllowingStateLoss()
            }
            11 -> {
                UpEventUtils.logSimpleEvent("AllowFloatWindow_Permission_Click")
                (owner as OverlayPermissionDialogFragment).also { dialog ->
                    if (dialog.activity != null) {
                        // canDrawOverlays is checked against the application instance, not the
                        // dialog's context.
                        if (!Settings.canDrawOverlays(NewsApplication.Utils.getInstance())) {
                            (dialog.context as? FragmentActivity)?.let {
                                OverlayPermissionGuide.launchIfNeeded(
                                    it, dialog.permissionLauncher, "OverlayDialog"
                                ) {
                                    // No permission needed: accepted, as when it is already granted.
                                    NewsNotificationSettingsActivity.markPermissionsAccepted()
                                    dialog.dismissAllowingStateLoss()
                                }
                            }
                        } else {
                            // The permission is already granted, so it is marked accepted and the
                            // dialog closes without opening the guide.
                            NewsNotificationSettingsActivity.markPermissionsAccepted()
                            dialog.dismissAllowingStateLoss()
                        }
                    } else {
                        // When the dialog has no activity, it is only dismissed and nothing is
                        // marked accepted.
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }
            12 -> {
                // objType is turned into a string for the event parameter. The event is logged
                // before report(1) is called.
                UpEventUtils
                    .logEventWithPair("Comment_Report_ViolenceCrime_Click", "ObjType", (owner as ReportCommentDialog).objType.toString())
                (owner as ReportCommentDialog).report(1)
            }
            13 -> {
                (owner as ShareDialog).onShareItemClicked(ShareItem.ITEM_TELEGRAM)
            }
            14 -> {
                (owner as TimeTrendsTypeSelectDialog).also { dialog ->
                    dialog.readNewsQuery(RealtimeNewsType.BUSINESS)
                    dialog.dismissAllowingStateLoss()
                }
            }
            15 -> {
                (owner as ImageViewerActivity).finish()
            }
            16 -> {
                // True loads candidates inside lifecycleScope on Dispatchers.Default. False
                // attaches pagerAdapter to the binding's root view on the calling thread.
                if (value as Boolean) {
                    (owner as ElectionCandidateMoreActivity).let {
                        it.lifecycleScope.launch(Dispatchers.Default) { it.loadCandidates() }
                    }
                } else {
                    (owner as ElectionCandidateMoreActivity).also {
                        it.pagerAdapter.attachTo(it.binding.rootView)
                    }
                }
            }
            17 -> {
                // The list cast is unchecked. A null list is handled the same way as an empty one
                // further down.
                val newsList = value as List<NewsModel>?
                (owner as ElectionSingleCandidateFragment).also { fragment ->
                    val binding = fragment.binding as FragmentNewsListBinding?
                    val needShowNative = binding?.swipeRefresh?.isRefreshing ?: false
                    binding?.swipeRefresh?.setRefreshing(false)
                    // For an empty or null list, showLoading runs when CountryNewsFilter reports
                    // no network, and showNetworkError runs when it reports a connection.
                    if (newsList.isNullOrEmpty()) {
                        if (!CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                            fragment.showLoading()
                        } else {
                            fragment.showNetworkError()
                        }
                    } else {
                        fragment.showNewsList()
                        // Native ads are paused before the new list is submitted. They are resumed
                        // in the commit callback only when a pull-to-refresh was in progress.
                        fragment.adapter?.pauseNativeAds()
                        // The callback runs after the adapter commits the list. Scrolling to
                        // position 0 therefore happens on the new contents.
                        fragment.adapter?.submitList(newsList) {
                            if (needShowNative) {
                                fragment.adapter?.resumeNativeAds(true)
                            }
                            if (needShowNative) {
                                (fragment.binding as FragmentNewsListBinding?)?.newsList?.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
            18 -> {
                (owner as HotNewsActivity).let { activity ->
                    // Keep only the items whose news is not blocked
                    val newList = activity.adapter?.currentList?.filter {
                        // Items of any other model type are always kept. Only TopNews and
                        // SearchTopNews entries are tested with BlockUserHelper.
                        when (it) {
                            is TopNewsModel.TopNews -> !BlockUserHelper.isNewsBlocked(it.news, false)

                            is TopNewsModel.SearchTopNews -> !BlockUserHelper.isNewsBlocked(it.news, false)

                            else -> true
                        }
                    }
                    // newList is null when the adapter is null, and then nothing is submitted.
                    if (newList != null) {
                        activity.adapter?.submitList(newList)
                    }
                }
            }
            19 -> {
                // removeBlockedMedia runs in the view lifecycle scope, so it stops if the
                // fragment's view is destroyed.
                val blockEvent = value as BlockMediaEvent
                (owner as SearchMediasFragment).let { fragment ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeBlockedMedia(blockEvent) }
                }
            }
            20 -> {
                (owner as SearchViewModel).mediaResult.postValue(ArrayList())
            }
            21 -> {
                // This is the only branch that returns something other than Unit. The value must
                // be a NewsApi, the owner an ElectionCandidate, and the request map holds only
                // "people_id" set to the candidate's id.
                return (value as NewsApi).usCandidateFollow(
                    hashMapOf(
                        "people_id" to ((owner as ElectionCandidate).id),
                    )
                )
            }
            22 -> {
                // True waits for the success dialog's cleanDone and then calls the fragment's
                // callback with true. False closes the dialog and shows a failure toast.
                if (value as Boolean) {
                    (owner as CitySearchFragment).let {
                        it.successDialog.cleanDone {
                            it.callback?.invoke(true)
                        }
                    }
                } else {
                    (owner as CitySearchFragment).also {
                        it.successDialog.dismissAllowingStateLoss()
                        // showToastRes takes the string resource id as its receiver.
                        R.string.App_Report_Submit_Fail.showToastRes()
                    }
                }
            }
            23 -> {
                val city = value as City
                // This static field is set before the activity finishes, so the value is in place
                // whenever MainLocalFragment next reads it.
                MainLocalFragment.DEFAULT_TAB_NAME = "First_CityChoose"
                (owner as LocationGuideActivity).also { activity ->
                    activity.binding.llBottomLoading.isVisible = false
                    CityLocator.saveSelectedCity(city)
                    activity.finish()
                }
            }
            // A null count is shown as "0". Otherwise the Int is shown as text, for example 12
            // becomes "12".
            24 -> {
                (owner as MeFragment).binding?.info?.text = (value as Int?)?.toString() ?: "0"
            }
            25 -> {
                (owner as NewsFragment).also { fragment ->
                    fragment.lifecycleScope.launch {
                        // The coroutine is launched in the fragment's lifecycleScope, not
                        // viewLifecycleOwner's.
                        NewsFragment.WeatherRefresher(fragment)
                    }
                }
            }
            26 -> {
                (owner as NoticeViewModel).noticesLiveData.postValue(ArrayList())
            }
            27 -> {
                (owner as BlackContentTipPop).also { pop ->
                    pop.pendingTask?.invoke()
                    pop.dismiss()
                }
            }
            28 -> {
                // Unlike mode 17, a null list does nothing at all here, and the swipe-refresh
                // indicator is left as it is.
                val missionNewsList = value as List<NewsModel>?
                missionNewsList?.let { newsList ->
                    (owner as MissingPersonFragment).also { fragment ->
                        val refreshFinished =
                            (fragment.binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing ?: false
                        (fragment.binding as FragmentNewsListBinding?)?.swipeRefresh?.setRefreshing(false)
                        if (refreshFinished) {
                            val event = RefreshEndEvent()
                            val eventBus = SharedViewModels.getEventBus()
                            // A RefreshEndEvent is posted under its class name only when a refresh
                            // was in progress. If the event bus is null, nothing is posted.
                            eventBus?.post(false, RefreshEndEvent::class.java.name, event)
                        }
                        // An empty list chooses between loading and network-error views in the
                        // same way as mode 17.
                        if (newsList.isEmpty()) {
                            if (!CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                                fragment.showLoading()
                            } else {
                                fragment.showNetworkError()
                            }
                        } else {
                            fragment.showNewsList()
                            // The scroll to the top runs after the list is committed, and only
                            // after a refresh.
                            fragment.adapter?.submitList(newsList) {
                                if (refreshFinished) {
                                    (fragment.binding as FragmentNewsListBinding?)?.newsList?.scrollToPosition(0)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Handles every mode outside 0 to 28. The owner is cast as nullable, so a null
                // owner only logs the event.
                UpEventUtils.logSimpleEvent("Me_FollowingMedia_Click")
                (owner as AppSettingActivity?)?.apply {
                    // The activity itself serves as the Intent's context.
                    startActivity(Intent(this, DiscoveryMediaActivity::class.java))
                }
            }
        }
        // Every branch except mode 21 ends here and returns Unit.
        return Unit
    }
}
