/*
 * Routes one callback to one of many handlers: each instance pairs a target object with a fixed
 * caseIndex, and invoke uses that index to pick a branch. That branch casts the target and the
 * argument to the types it expects, then acts on them. Most branches handle view clicks, event-bus
 * events, error callbacks or permission results for one screen, view model or popup. Nothing is
 * shared between branches; state lives in the targets, and several branches defer work to the
 * target's lifecycleScope. Most branches return Unit, but a few return the value of the call they
 * make.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ad.control.AdController
import ad.novamob.AdAnalytics
import app.news.detail.AdCallbackAdapter
import app.chat.NewsApi
import ads.adapter.AdEventForwarder
import app.loadmore.PagingViewModel
import app.popup.AddMelteVanTipPop
import share.ShareItem
import app.ui.callbacks2.LocationViewModel
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.video.VideoTemplateLoader
import app.splash.supplementInsertCoroutine
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.PrivacySettingActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Instances fit wherever a (Any?) -> Any? is expected; both fields are read on every call and
 * never reassigned, so one instance always runs the same branch.
 */
class DispatchHandler(
    val target: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * A target or argument of the wrong type for the chosen index fails with ClassCastException at
     * the cast, before any side effect of that branch.
     */
    override fun invoke(p1: Any?): Any? {
        val idx = caseIndex
        val targetRef = target
        when (idx) {
            22 -> {
                val event = p1 as BlockMediaEvent

                @Suppress("UNCHECKED_CAST")
                val fragment = targetRef as BaseOldFeedFragment<*>
                // Launching in the view lifecycle scope ties the filtering to the fragment's view,
                // so it is cancelled if the view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.filterBlockMedia(event.mediaId)
                }
                return Unit
            }

            5 -> {
                val v = p1 as View

                @Suppress("UNCHECKED_CAST")
                val callback = targetRef as () -> Unit
                // Returns whatever the stored lambda returns, which is Unit by its type.
                return callback()
            }

            16 -> {
                val countryCode = p1 as String

                @Suppress("UNCHECKED_CAST")
                val activity = targetRef as NewGuideLocationActivity
                // When the activity is finishing or destroyed nothing happens at all, not even
                // dismissing the loading dialog.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.loadingDialog?.dismissAllowingStateLoss()
                    // An empty country code leaves the user on this screen with a no-network
                    // toast; only a non-empty code can lead onward.
                    if (countryCode
                            .isEmpty()
                    ) {
                        R.string.App_No_NetWork.showToastRes()
                    } else if (AdController
                            .isAdsDisabled()
                    ) {
                        activity.navigateToMain()
                    } else if (!NotificationPermissionHelper
                            .isPermissionGranted(activity)
                    ) {
                        val adListener =
                            AdCallbackAdapter(activity, 4)
                        // ecpm starts at -1 and stays there if the ad analytics layer is not
                        // initialized or if reading the ready ad throws, since the exception is
                        // swallowed.
                        var ecpm = -1.0
                        try {
                            if (AdAnalytics.isInitialized()) {
                                ecpm = AdAnalytics.adSource.isReady().ecpm
                                AdController.compareMode.name
                            }
                        } catch (e: Throwable) {
                            e.message
                        }
                        val ecpms = doubleArrayOf(ecpm)
                        // With a single candidate, maxEcpm equals ecpm; for example an ecpm of 0.8
                        // gives maxEcpm 0.8 and index 0, while -1 leaves index at -1.
                        val maxEcpm = ecpms.maxOrNull()
                        // -1 means no ad is ready, so no source is selected
                        var index = -1
                        if (maxEcpm != null && maxEcpm != -1.0) {
                            index = ecpms.indexOfFirst { it == maxEcpm }
                        }
                        var shouldShow = false
                        // When checkAndReportShow returns true neither showAd nor shouldShow is
                        // called, so shouldShow stays false and the activity goes to the main
                        // screen.
                        if (!AdController.checkAndReportShow("NewUserGuid", true)) {
                            if (index == 0) {
                                shouldShow = AdAnalytics.showAd(
                                    activity, "NewUserGuid",
                                    AdEventForwarder(adListener)
                                )
                            } else {
                                // This path only reports the placement through shouldShow; the
                                // local shouldShow remains false, so the code below navigates to
                                // main.
                                AdAnalytics.adSource.shouldShow("NewUserGuid")
                            }
                        }
                        // Navigation is skipped only when showAd reported the ad as shown; in that
                        // case supplementInsertCoroutine runs on the IO dispatcher in the
                        // activity's lifecycleScope instead.
                        if (!shouldShow) {
                            activity.navigateToMain()
                        } else {
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                supplementInsertCoroutine(activity)
                            }
                        }
                    } else {
                        activity.navigateToMain()
                    }
                }
                return Unit
            }

            17 -> {
                val position = p1 as Int

                @Suppress("UNCHECKED_CAST")
                val fragment = targetRef as HomeWeatherFragment
                // Yields null when the adapter is missing, the position is outside currentList, or
                // the item there is not a SmallNews.Item or has no news; otherwise it yields the
                // item's newsId.
                return fragment.adapter?.let {
                    (it.currentList
                        .getOrNull(position) as? SmallNews.Item)
                        ?.news
                        ?.newsId
                }
            }

            21 -> {
                val throwable = p1 as Throwable

                @Suppress("UNCHECKED_CAST")
                VideoTemplateLoader.videoIds.remove((targetRef as News).newsId)
                return Unit
            }

            2 -> {
                val networkEvent = p1 as NetworkChangeEvent

                @Suppress("UNCHECKED_CAST")
                val bonusFragment = targetRef as BonusEarnFragment
                // The pending flag stays set while the network is unavailable, so the event that
                // brings it back refreshes.
                if (bonusFragment.openedNetworkSettings && networkEvent.isAvailable()) {
                    bonusFragment.openedNetworkSettings = false
                    // Clearing the flag before reloading means a later available event does not
                    // reload again until the flag is set once more.
                    bonusFragment.viewModel.loadTaskList()
                }
                return Unit
            }

            13 -> {
                val networkEvent = p1 as NetworkChangeEvent

                @Suppress("UNCHECKED_CAST")
                val localFragment = targetRef as NorLocalFragment
                // As in case 2, only an event with the network available clears the pending flag
                // and refreshes.
                if (localFragment.pendingNetworkRefresh && networkEvent.isAvailable()) {
                    localFragment.pendingNetworkRefresh = false
                    localFragment.scheduleRefresh(0)
                }
                return Unit
            }

            25 -> {
                val v = p1 as View

                @Suppress("UNCHECKED_CAST")
                return AllCommunityGuidelinesActivity
                    .GuidelinesLauncher
                    .start((targetRef as AboutActivity), false)
            }

            15 -> {
                val shareItem = p1 as ShareItem

                @Suppress("UNCHECKED_CAST")
                return (targetRef as ShareAppActivity)
                    .shareWithChannel(shareItem)
            }

            7 -> {
                val v = p1 as View
                UpEventUtils.logSimpleEvent("Me_NotificaionSetting_Click")
                val settingActivity = targetRef as AppSettingActivity
                val intent =
                    Intent(settingActivity, NewsNotificationSettingsActivity::class.java)
                intent.putExtra("from", "Me")
                return settingActivity
                    .startActivity(intent)
            }

            1 -> {
                val v = p1 as View

                @Suppress("UNCHECKED_CAST")
                val activity = targetRef as PreferenceActivity
                // The clicked view is handed to rightTextClickCoroutine inside the activity's
                // lifecycleScope, so the suspend work is cancelled with the activity.
                activity.lifecycleScope
                    .launch {
                        activity.rightTextClickCoroutine(v)
                    }
                return Unit
            }

            14 -> {
                val hasPermission = p1 as Boolean

                @Suppress("UNCHECKED_CAST")
                val fragment = targetRef as PushNewsFragment
                // A false result changes nothing; with permission granted, the list is redrawn
                // when shouldPromptPermission is true, or its card items are removed otherwise.
                if (hasPermission) {
                    if (NotificationPermissionHelper
                            .shouldPromptPermission()
                    ) {
                        fragment.adapter?.notifyDataSetChanged()
                    } else {
                        fragment.removeCardItems()
                    }
                }
                return Unit
            }

            11 -> {
                val v = p1 as View
                UpEventUtils.logSimpleEvent("PrivacyOnly_Click")
                val activity = targetRef as PrivacySettingActivity
                val currentUser = activity.user
                // Without a loaded user the click only logs the event.
                if (currentUser != null) {
                    currentUser.interactInfoForSelf = 1 // Set to only-me visible
                    activity.applyInteractSetting(currentUser)
                }
                return Unit
            }

            12 -> {
                val v = p1 as View
                val fragment = targetRef as CardNewsContentFragment
                val news = fragment.news
                // A fragment without news ignores the click; otherwise the media home for the news
                // item's mediaId opens with false as the last argument.
                if (news != null) {
                    MediaHomeActivity.Launcher.start(
                        fragment.requireActivity(),
                        news.mediaId,
                        false
                    )
                }
                return Unit
            }

            3 -> {
                val v = p1 as View
                val widgetPop = targetRef as AddMelteVanTipPop
                try {
                    // A storage failure is swallowed, so the click still logs, may add the widget,
                    // and still schedules the dismiss.
                    MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
                } catch (e: Exception) {
                    e.toString()
                }
                UpEventUtils.logEventWithPair("WidgetPop_Add_Click", "From", "NewsDetail")
                // The widget is added only while the host activity is at least STARTED; the
                // dismiss below runs either way.
                widgetPop.hostActivity.lifecycle.currentState.let { state ->
                    if (state.isAtLeast(Lifecycle.State.STARTED)) {
                        MelteVanHelper.addWidget(
                            widgetPop.hostActivity,
                            LongNewsMelteVan::class.java,
                            MelteVanHelper.WidgetSource.WidgetPopNews
                        )
                    }
                }
                widgetPop.scheduleDismiss()
                return Unit
            }

            9 -> {
                val throwable = p1 as Throwable

                @Suppress("UNCHECKED_CAST")
                return (targetRef as LocationViewModel).reportSubmitted
                    .postValue(false)
            }

            19 -> {
                p1 as NewLocalNewsEvent

                @Suppress("UNCHECKED_CAST")
                val activity = targetRef as MainActivity
                // The badge refresh runs in the activity's lifecycleScope, so it is cancelled with
                // the activity.
                activity.lifecycleScope
                    .launch { activity.refreshNavLocalBadge() }
                return Unit
            }

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val newsApi = p1 as NewsApi
                val type = targetRef as InitType
                return newsApi.initEnter(type)
            }

            20 -> {
                p1 as View
                val productFragment = targetRef as ProductFragment
                // Only WEEK and YEAR start billing; any other selected period makes the click do
                // nothing.
                when (productFragment.selectedPeriod) {
                    PeriodEnum.WEEK -> productFragment.billing(
                        productFragment.monthlyProduct,
                        productFragment.weeklyProduct
                    )

                    PeriodEnum.YEAR -> productFragment.billing(
                        productFragment.yearlyProduct,
                        productFragment.yearlyProductItem
                    )

                    else -> Unit
                }
                return Unit
            }

            26 -> {
                val userEvent = p1 as BlockUserEvent

                @Suppress("UNCHECKED_CAST")
                val commentListFragment = targetRef as CommentListFragment
                // Removal runs in the fragment's lifecycleScope, not the view lifecycle scope used
                // in case 22.
                commentListFragment.lifecycleScope.launch {
                    commentListFragment.removeBlockedUser(userEvent)
                }
                return Unit
            }

            4 -> {
                val throwable = p1 as Throwable

                @Suppress("UNCHECKED_CAST")
                val pagingViewModel = targetRef as PagingViewModel<Any>
                // On error the current items are posted again, so observers receive the list they
                // already had rather than an error value.
                return pagingViewModel.liveData
                    .postValue(pagingViewModel.items)
            }

            8 -> {
                val unBlockEvent = p1 as UnBlockUserEvent
                val blackListActivity = targetRef as BlackListActivity
                val adapter = blackListActivity.adapter.value
                val userId = unBlockEvent.userId
                val list = adapter.items
                // removeIf returns true only when at least one matching user entry was removed, so
                // unblocking a user not in the list does not redraw; updateEmptyState runs in both
                // cases.
                if (list.removeIf { it is BlackListActivity.BlockListEntry.UserItem && it.user.userId == userId }) {
                    adapter.notifyDataSetChanged()
                }
                blackListActivity.updateEmptyState()
                return Unit
            }

            10 -> {
                val isPopupShown = p1 as Boolean

                @Suppress("UNCHECKED_CAST")
                val settingsActivity = targetRef as NewsNotificationSettingsActivity
                // syncExtFloatSwitch runs for every result, whether the Boolean is true or false.
                settingsActivity.syncExtFloatSwitch()
                return Unit
            }

            18 -> {
                val view = p1 as View

                @Suppress("UNCHECKED_CAST")
                return (targetRef as LoginActivity)
                    .onBackPressedDispatcher
                    .onBackPressed()
            }

            23 -> {
                val news = p1 as News
                // The fourth argument is true exactly when the news is not a discussion item.
                CommentListActivity.CommentListLauncher.start(
                    (targetRef as NewsListFragment).requireActivity(),
                    news,
                    false,
                    !news.isNewsDiscuss(),
                    false
                )
                return Unit
            }

            27 -> {
                val v = p1 as View

                @Suppress("UNCHECKED_CAST")
                val commentActivity = targetRef as NewsCommentActivity
                // The flag is flipped first and the new value is then persisted; if the write
                // throws, the in-memory flag and the icon still change.
                commentActivity.showLocation =
                    commentActivity.showLocation.not()
                try {
                    MMKV.defaultMMKV().encode(
                        "last_add_comment_is_show_location",
                        commentActivity.showLocation
                    )
                } catch (e: Exception) {
                    e.toString()
                }
                commentActivity.updateLocationIcon()
                return Unit
            }

            6 -> {
                val v = p1 as View
                UpEventUtils.logEventWithPair("Home_Map_Click", "From", "Follow")
                (targetRef as FollowFragment).activity?.let { activity ->
                    UpEventUtils.logEventWithPair("CrimeMap_Click", "From", "Follow")
                    val intent = Intent(activity, SafetyMapActivity::class.java)
                    intent.putExtra("from", "icon")
                    activity.startActivity(intent)
                }
                return Unit
            }

            24 -> {
                val v = p1 as View
                UpEventUtils.logSimpleEvent("AIqa_Pop_Send_Click")
                val chatFragment = targetRef as ChatFragment
                // The keyboard is hidden before sending, and null is passed to sendMessage.
                chatFragment.hideKeyboard()
                chatFragment.sendMessage(null)
                return Unit
            }

            else -> {
                // Every index not matched above lands here, so the target must be a
                // ModifyNickNameActivity; adLaunch is set to true before the photo dialog opens.
                val v = p1 as View
                UpEventUtils.logSimpleEvent("EditPhoto_Click")
                ActivityLifecycleListener.adLaunch = true
                PhotoSelectDialog()
                    .showDialog(
                        (targetRef as ModifyNickNameActivity)
                            .supportFragmentManager
                    )
                return Unit
            }
        }
    }
}
