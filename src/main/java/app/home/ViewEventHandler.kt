/*
 * A single function object that screens pass as a click listener, observer or event callback; the
 * integer kind fixed at construction picks one branch, and target is cast to that branch's screen
 * or binding type. Each branch also casts its argument to the type it expects, so a kind paired
 * with the wrong target or argument throws instead of doing nothing. Branch 8 returns a Boolean
 * from an identity match; every other branch falls through and returns Unit. Several branches hand
 * work to a coroutine scope instead of running it inline.
 */
package app.home

import app.analytics.EditorNewsNoticeSource.Companion.daysUntilExpiry
import ads.bidding.AdCandidate as AdWrapper
import ad.control.AdController as RewardAdManager
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import billing.SubscribeSource
import com.facebook.login.LoginManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherAlertDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator as NewsDetailLauncher
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.video.VideoMediaHomeDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.jalvator.ads.ad.data.OptAdInfoInner
import ui.binding.ConstraintTabPagerBinding
import ui.binding.PostSuccessTipBinding as ProgressCardBinding
import ui.binding.RefreshListBinding5
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding
import app.viewmodel.SharedViewModels as EventBusHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.location.CityLocator as LocationStore
import app.util5.AppScopes as CoroutineHelper
import app.util5.UpEventUtils as EventTracker
import app.util5.KvStore as MMKVUtils
import app.util5.NotificationPermissionHelper as NotificationHelper
import app.util5.ReportPeriod as SubscribePeriod
import app.util5.ToastUtils as UiUtils
import app.util5.isFastClick
import app.video.PlayerType
import app.video.VideoItem
import app.vip.product.RewardAdCallback

/**
 * Shared click and observer callback; [kind] selects which screen's handler runs on [target].
 */
class ViewEventHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // The argument must be a non-null Boolean: true shows the red dot, and false uses
                // GONE, so the dot also gives up its layout space.
                val visible = it as Boolean
                val binding = (target as ConstraintTabPagerBinding)
                binding.contentBinding.vRedDot.visibility = if (visible) View.VISIBLE else View.GONE
            }
            1 -> {
                val activity = (target as NewsFragment).activity
                // A click from a fragment with no host activity, or one that is finishing or
                // destroyed, does nothing.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    PostActivity.start(activity)
                }
            }
            // The event is cast only to check its type; none of its contents is read before the
            // mall goods reload.
            2 -> {
                (it as RefreshPowerEvent)
                (target as BonusExchangeFragment).viewModel.loadMallGoods()
            }
            3 -> {
                (target as ProgressCardBinding).apply {
                    // Forwards the tap to tvView's own click handling only while tvView is
                    // visible; an invisible or gone view ignores it.
                    if (tvView.visibility == View.VISIBLE) {
                        tvView.performClick()
                    }
                }
            }
            4 -> {
                EventTracker.logEvent("Me_Update_Click")
                (target as AppSettingActivity).resultHelper.checkUpdate()
            }
            5 -> {
                // The location event is sent for every setting type, before the PUSH check.
                LocationStore.sendLocationEvent(-1, "")
                (target as LocationSettingFragment).apply {
                    // Switching to bottom tab 2 needs both the PUSH setting type and an attached
                    // activity.
                    if (settingType == LocationSettingFragment.LocationSettingType.PUSH && activity != null) {
                        val event = SwitchNavBottomEvent(2)
                        // get() may return null, and then no event is posted.
                        EventBusHolder.get()?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }
            6 -> {
                // A missing key reads as true, so the switch counts as on until it is stored
                // otherwise.
                val switchOn = MMKVUtils.getBoolean("mmkv_key_resident_switch", true)
                val residentType = ResidentStyleSettingsActivity.getResidentType()
                (target as ResidentStyleSettingsActivity).apply {
                    // Trace: switch on with type 1 resets the type to 0, refreshes the icons,
                    // toasts, logs and refreshes the push notification; switch on with any other
                    // type does nothing; switch off resets a type of 1 in the same way, then
                    // always toasts and turns the switch on.
                    if (switchOn) {
                        if (residentType == 1) {
                            MMKVUtils.putInt("mmkv_key_resident_type_v2", 0)
                            this.updateSwitchIcons()
                            UiUtils.showToast(R.string.App_Notificaiton_Toast)
                            EventTracker.logEventWithParam("Me_Notification_ChangeSuccess", "Style", "NEWS")
                            // launch returns at once, so the push notification refresh does not
                            // hold up the click.
                            CoroutineHelper.defaultScope.launch(
                                block = { PushNotifyTask.refresh() }
                            )
                        }
                    } else {
                        if (residentType == 1) {
                            MMKVUtils.putInt("mmkv_key_resident_type_v2", 0)
                            this.updateSwitchIcons()
                            EventTracker.logEventWithParam("Me_Notification_ChangeSuccess", "Style", "NEWS")
                        }
                        UiUtils.showToast(R.string.App_Notificaiton_Toast)
                        MMKVUtils.putBoolean("mmkv_key_resident_switch", true)
                        this.updateSwitchButton(true)
                    }
                }
            }
            7 -> {
                val fragment = target as CardNewsContentFragment
                // A missing binding or viewpager counts as page 0, so nothing moves; otherwise it
                // steps back one page with smooth scrolling, for example from page 3 to page 2.
                val offset = fragment.binding?.viewpager?.currentItem ?: 0
                if (offset > 0) {
                    fragment.binding?.viewpager
                        ?.setCurrentItem(offset - 1, true)
                }
            }
            8 -> {
                // The match uses ===, not equals, so a candidate matches only when it wraps this
                // exact OptAdInfoInner instance.
                return (it as AdWrapper).adInfo === target as OptAdInfoInner
            }
            9 -> {
                (target as CommentNoticeFragment).apply {
                    (binding as RefreshListBinding5?)?.swipeRefresh?.isRefreshing = false
                    // Stops the pull-to-refresh spinner and turns off page loading before the new
                    // data is shown.
                    pageLoader?.loadEnabled = false
                    // The observed list must be non-null, because !! throws otherwise; copying it
                    // into a mutable list lets header items be inserted without changing the
                    // emitted list.
                    val newList = (it as List<NoticeModel>?)!!.toMutableList()
                    val b = viewModel
                    // Any nonzero result for the pending position and id adds a banned tip at the
                    // top.
                    if (daysUntilExpiry(b.pendingPosition, b.pendingId) != 0) {
                        newList.add(0, NoticeModel.BannedTipItem(b.pendingPosition, b.pendingId))
                    }
                    if (context != null && NotificationHelper.shouldPromptPermission()) {
                        // This is also inserted at index 0, so when both headers apply the
                        // permission prompt comes first and the banned tip second.
                        newList.add(0, NoticeModel.RecommendNewsNotice(""))
                    }
                    adapter?.setData(newList)
                    updateEmptyView()
                    eventAppealShow()
                }
            }
            10 -> {
                (it as RefreshUserEvent)
                (target as PushNewsFragment).loadPushNews()
            }
            11 -> {
                EventTracker.logEvent("WeatherDetail_Warning_Click")
                val context = (target as WeatherPageBinding).alertText.context
                val intent = Intent(context, WeatherAlertDetailActivity::class.java)
                // A context that is not an Activity can only start an activity with
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            12 -> {
                val dialog = target as TTSFullPlayerDialog
                // With no current news nothing happens, not even the log; with news, it opens only
                // when the dialog has a host activity, and "TTS" is passed as the source.
                TTSFullPlayerDialog.currentNews?.let { news ->
                    EventTracker.logEvent("Listen_Player_View_Click")
                    dialog.activity?.let { host ->
                        NewsDetailLauncher.openNews(host, news, "TTS")
                    }
                }
            }
            13 -> {
                // The tap is ignored entirely when isFastClick() returns true.
                if (!isFastClick()) {
                    EventTracker.logEvent("Me_Login_Facebook_Click")
                    (target as LoginActivity).apply {
                        showLoading()
                        // Login starts only when callbackManager exists; it asks for just the
                        // public_profile read permission and returns its result through that
                        // manager.
                        callbackManager?.let { manager ->
                            LoginManager.getInstance().logInWithReadPermissions(
                                this,
                                manager,
                                listOf("public_profile")
                            )
                        }
                    }
                }
            }
            14 -> {
                // A null list gives an empty video list, which is still set on the fragment, and
                // the spinner still stops.
                val list = it as List<NewsModel>?
                val newList = ArrayList<VideoItem>()
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Only CommonNewsItem entries become videos, in their original order;
                        // every other model type is dropped.
                        if (item is NewsModel.CommonNewsItem) {
                            val news = item.news
                            // YouTube videos play in a WebView, everything else in ExoPlayer
                            if (news.videoId.contains("www.youtube")) {
                                newList.add(
                                    VideoItem(
                                        news,
                                        PlayerType.WEBVIEW
                                    )
                                )
                            } else {
                                newList.add(
                                    VideoItem(
                                        news,
                                        PlayerType.EXOPLAYER
                                    )
                                )
                            }
                        }
                    }
                }
                (target as VideoMediaHomeDetailFragment).apply {
                    setNewsList(newList)
                    // The spinner stops after the new list is set.
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }
            // The event is cast only to check its type before the favorites refresh.
            15 -> {
                (it as FavorNewsEvent)
                (target as FavorNewsFragment).refreshFavorNews()
            }
            16 -> {
                EventTracker.logEventWithParam("SubscribePage_NoAds_Click", "From", SubscribeSource.from)
                (target as ProductFragment).apply {
                    // Without a ready reward ad only a toast shows, and nothing is logged beyond
                    // the page click.
                    if (!RewardAdManager.isRewardReady()) {
                        UiUtils.showToast(getString(R.string.App_NoADpop_Working))
                    } else {
                        // A fresh mutable flag per tap, handed to RewardAdCallback so the callback
                        // can record whether a reward was earned.
                        val earned = Ref.BooleanRef()
                        activity?.let { host ->
                            RewardAdManager.showRewardAd(host, "Reward", RewardAdCallback(host, earned, this))
                        }
                        // Both events are logged even if the fragment has no activity and no ad
                        // was shown.
                        EventTracker.logEventIfWithinWindow("s_101", SubscribePeriod.MONTH, "watch ads")
                        EventTracker.logEventIfWithinWindow("s_103", SubscribePeriod.MONTH, "watch ads")
                    }
                }
            }
            17 -> {
                val event = it as NetworkChangeEvent
                (target as BaseListFragment<*, *, *>).apply {
                    // The reset runs only when the network has become available, and
                    // lifecycleScope ties the coroutine to the fragment's lifecycle.
                    lifecycleScope.launch {
                        if (event.isAvailable) viewModel?.reset()
                    }
                }
            }
            else -> {
                // Every kind outside 0 to 17 ends up here, so the argument must be a
                // DelCommentEvent.
                val event = it as DelCommentEvent
                (target as NewsListFragment).apply {
                    // The scan waits until the fragment's view is at least started, and it is
                    // bound to the view's lifecycle rather than the fragment's.
                    viewLifecycleOwner.lifecycleScope
                        .launchWhenStarted {
                            // The whole list is scanned, so every item showing the deleted
                            // comment's news gets one fewer comment, including duplicates.
                            adapter?.currentList?.forEachIndexed { index, item ->
                                val news = when (item) {
                                    is NewsModel.CommonNewsItem -> item.news
                                    is NewsModel.ElectionDiscussItem -> item.news
                                    is NewsModel.NorPostItem -> item.news
                                    else -> null
                                }
                                if (news != null && news.newsId == event.newsId) {
                                    news.commentCountAdd(-1)
                                    // The "del_comment" payload lets the adapter rebind just that
                                    // change instead of the whole row.
                                    adapter?.notifyItemChanged(index, "del_comment")
                                }
                            }
                        }
                }
            }
        }
        // The result is Unit for every kind except 8, which has already returned.
        return Unit
    }
}
