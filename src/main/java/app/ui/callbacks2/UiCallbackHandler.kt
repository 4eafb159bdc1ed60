/*
 * Routes one-argument callbacks to different screens through a single integer mode chosen at
 * construction. Each mode casts target and p1 to the types it expects, so a mismatched pairing
 * throws ClassCastException. Mode 3 returns the span size and mode 6 returns whatever followCity
 * produces; every other branch returns Unit. Many branches read or write shared state: KvStore or
 * MMKV flags, companion fields such as TTSFullPlayerDialog.currentNews, BillingClientWrapper,
 * UserCenter, and the shared event bus. Any mode outside 0 to 18, including negative values, falls
 * into the avatar-upload branch at the end.
 */
package app.ui.callbacks2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.share.ShareBeanNews
import pay.BillingClientWrapper
import app.viewmodel.SharedViewModels
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.telrenia.android.localnews.ui.share.ShareViewModel
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.video.VideoFavorDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.tencent.mmkv.MMKV
import app.loadmore.Event
import ui.binding.ForYouNewsBinding
import feed.SubmitListCallback
import ui.binding.FragmentNewsListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.clicks.ToggleClickListener
import app.util.CountryNewsFilter
import app.chat.NewsApi
import app.chat.UserCenter
import app.main.tasks.MainNavRunnable
import app.util5.AppScopes
import app.util5.CheckUpdateAppHelper as CheckUpdateHelper
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.showToastRes
import app.video.PlayerType
import app.video.VideoItem
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView

/**
 * target is the receiver object for the chosen mode and is never replaced; p1 is the callback
 * argument.
 */
class UiCallbackHandler(val target: Any, val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Click on the resident notification style setting; the resident switch defaults to on
            // when it has never been stored.
            0 -> {
                (p1 as View)
                // Read before any write below, so it reflects the state the user saw when
                // clicking.
                val checkIsOpenNotification =
                    KvStore.getBoolean("mmkv_key_resident_switch", true)
                // The type is also read once up front; the KvStore write below does not update
                // this local copy.
                val residentType = ResidentStyleSettingsActivity.getResidentType()
                (target as ResidentStyleSettingsActivity).let {
                    // With the switch already on, only a type of 0 causes any change; any other
                    // type leaves the click with no effect.
                    if (checkIsOpenNotification) {
                        // Example: switch on and type 0 stores type 1, refreshes the icons, shows
                        // the toast, logs the event and re-runs the push refresh off the main
                        // thread.
                        if (0 == residentType) {
                            KvStore.putInt(
                                "mmkv_key_resident_type_v2",
                                1
                            )
                            it.updateSwitchIcons()
                            showToastRes(R.string.App_Notificaiton_Toast)
                            UpEventUtils.instance.logEventWithPair(
                                "Me_Notification_ChangeSuccess",
                                "Style", "Function"
                            )
                            // The push refresh runs in the app-wide default scope, so it outlives
                            // this activity.
                            AppScopes.defaultScope.launch {
                                PushNotifyTask.refresh()
                            }
                        }
                    } else {
                        // With the switch off, the type is moved from 0 to 1 without a push
                        // refresh; an existing non-zero type is kept.
                        if (0 == residentType) {
                            KvStore.putInt(
                                "mmkv_key_resident_type_v2",
                                1
                            )
                            it.updateSwitchIcons()
                            UpEventUtils.instance.logEventWithPair(
                                "Me_Notification_ChangeSuccess",
                                "Style", "Function"
                            )
                        }
                        // Whatever the type, turning the switch back on always shows the toast and
                        // updates the switch button.
                        showToastRes(R.string.App_Notificaiton_Toast)
                        KvStore.putBoolean("mmkv_key_resident_switch", true)
                        it.updateSwitchButton(true)
                    }

                }
                Unit
            }
            // Earthquake list result; a null or empty list shows the empty state instead of
            // submitting.
            1 -> {
                val listBase = p1 as List<NewsModel>?
                val value = (target as EarthquakeInfoFragment)
                val binding = value.binding as FragmentNewsListBinding?
                val check = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                // Load-more stays disabled after every result, whether or not it was empty.
                value.loadMoreListener.value.loadEnabled = false
                // Native ads are paused before the list is replaced.
                value.adapter?.pauseNativeAds()
                if (listBase.isNullOrEmpty()) {
                    value.updateEmptyState()
                } else {
                    value.adapter?.submitList(listBase, SubmitListCallback(check, value))
                }
                Unit
            }
            // One-shot news event for the card news screen; a null event or one already handled
            // shows nothing.
            2 -> {
                // consume the event content only once
                val event = p1 as Event<News>?
                val news = event?.let {
                    // The flag is set before the value is returned, so a redelivery of the same
                    // event, for example after a configuration change, yields null.
                    if (!it.hasBeenHandled) {
                        it.hasBeenHandled = true
                        it.value
                    } else {
                        null
                    }
                }
                news?.let {
                    (target as CardNewsContentFragment).let { c ->
                        c.showNews(it)
                    }
                }
                Unit
            }
            // Delegates to the grid's own span lookup for adapter position p1 and returns that
            // Int.
            3 -> {
                (target as GridLayoutManager).spanSizeLookup.getSpanSize(p1 as Int)
            }
            // Result of the For You feed load; the outcome depends on noNetWork, isPullRefresh and
            // whether news is empty.
            4 -> {
                val t = p1 as NewsLiveData?
                val target1 = target as ForyouFragment
                // Load-more is disabled up front for every result, including a null one.
                target1.loadMoreListener?.loadEnabled = false
                try {
                    t.toString()
                    when (t) {
                        // A null result skips straight to the spinner reset after the try block.
                        null -> {}
                        else -> {
                            // With no network, a pull-to-refresh shows the error state; a
                            // load-more without network changes nothing on screen.
                            when (t.noNetWork) {
                                true -> {
                                    // The refresh-end event is posted only for a pull-to-refresh,
                                    // in both the no-network and data cases.
                                    if (target1.isPullRefresh) {
                                        // 展示网络异常
                                        target1.showEmptyState(t)
                                        ForyouFragment.postRefreshEndEvent()
                                    }
                                }

                                else -> {
                                    // 有数据返回
                                    when {
                                        // A pull-to-refresh takes priority and lets
                                        // showNewsOrEmpty choose between content and the empty
                                        // state, even when news is empty.
                                        target1.isPullRefresh -> {
                                            target1.showNewsOrEmpty(t)
                                            ForyouFragment.postRefreshEndEvent()
                                        }

                                        // Otherwise non-empty news replaces the list; empty news
                                        // outside a pull-to-refresh leaves the current screen
                                        // unchanged.
                                        t.news
                                            .isNotEmpty() -> {
                                            // 展示内容，隐藏空态
                                            target1.emptyView?.visibility = View.GONE
                                            with(target1.binding as ForYouNewsBinding?) {
                                                this?.list?.visibility = View.VISIBLE
                                            }
                                            target1.errorView?.visibility = View.GONE
                                            // Items are built into a fresh list, so the adapter
                                            // diffs against a new instance rather than a mutated
                                            // one.
                                            ArrayList<NewsModel>().let {
                                                target1.buildNewsItems(it, t.news)
                                                // 更新adapter news
                                                target1.adapter?.submitList(
                                                    it
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Throwable) {
                    t.toString()
                }
                (target1.binding as ForYouNewsBinding?)?.swipeRefresh?.let {
                    // The spinner is stopped and isPullRefresh reset after every result, including
                    // null, a thrown exception and no-network cases, so the next load starts as a
                    // non-refresh load.
                    if (it.isRefreshing) it.isRefreshing = false
                }
                target1.isPullRefresh = false
                Unit
            }
            // Media list result; a null list is ignored and a non-null one is loaded in the
            // fragment's lifecycle scope, so the load is cancelled when that lifecycle ends.
            5 -> {
                (p1 as List<NewsModel>?)?.let {
                    (target as MainMediaNewsListFragment).apply {
                        lifecycleScope.launch {
                            loadNews(it)
                        }
                    }
                }
                Unit
            }
            // The roles are reversed here: target is the FollowCityReq and p1 is the API, and the
            // call's result is returned to the caller.
            6 -> {

                (p1 as NewsApi).followCity(target as FollowCityReq)
            }
            7 -> {
                val news = p1 as News?
                val paramViewModel = target as ShareViewModel
                // A null news value posts null to shareUi; otherwise the news is wrapped as a
                // share bean and the share targets are rebuilt.
                if (news == null) {
                    paramViewModel.shareUi.postValue(null)
                } else {
                    paramViewModel.refreshShareTargets(ShareBeanNews(news))
                }
                Unit
            }
            // Title tap in the full TTS player opens the news currently playing; with no current
            // news nothing is logged or opened.
            8 -> {
                p1 as View // 点击标题头部
                (target as TTSFullPlayerDialog).let {
                    TTSFullPlayerDialog.currentNews?.let { news ->
                        UpEventUtils.instance.logSimpleEvent("Listen_Player_Title_Click")
                        // If the dialog has no activity, return@let skips the navigation, but the
                        // click has already been logged.
                        NewsDetailNavigator.openNews(
                            it.activity ?: return@let,
                            news,
                            upEventFrom = "TTS"
                        )
                    }
                }
                Unit
            }
            9 -> {
                p1 as View
                UpEventUtils.instance.logSimpleEvent("Me_Login_Google_Click")
                (target as LoginActivity).let {
                    val account = GoogleSignIn.getLastSignedInAccount(it)
                    // Login starts only when Google has no last signed-in account; the click is
                    // logged either way.
                    if (account == null) {
                        it.performLogin()
                    }
                }
                Unit
            }
            10 -> {
                p1 as MainForyouEvent
                (target as MainActivity).let {
                    val runnable = MainNavRunnable(it, 1)
                    // Posting to the bottom nav defers the navigation until after the view's
                    // pending message queue instead of running it inside the event dispatch.
                    it.binding.bottomNav.post(runnable)
                }
                Unit
            }
            11 -> {
                p1 as View
                (target as EventNewsListActivity).finish()
                Unit
            }

            12 -> {
                // Launches the city picker with input 4 and no launch options.
                p1 as View
                (target as SafetyMapSelectCityActivity).cityLauncher.launch(4, null)
                Unit
            }
            13 -> {
                // Only CommonNewsItem entries become videos; other item types are dropped, and a
                // null list gives an empty list.
                val videos = p1 as List<Any>?
                val items = ArrayList<VideoItem>()
                videos?.forEach {
                    if (it is NewsModel.CommonNewsItem) {
                        val news = it.news
                        items.add(
                            VideoItem(
                                news = news,
                                videoType = if (news.videoId
                                        .contains("www.youtube")
                                ) PlayerType.WEBVIEW
                                else PlayerType.EXOPLAYER
                            )
                        )
                    }
                }
                (target as VideoFavorDetailFragment).let {
                    it.setNewsList(items)
                    // 下拉刷新完，停止刷新
                    it.binding?.swipeRefresh?.isRefreshing = false
                }
                Unit
            }
            // Restore-purchases click on the subscription page; it is logged with the source page
            // before the readiness check.
            14 -> {
                (target as ProductFragment).apply {
                    p1 as View
                    UpEventUtils.instance.logEventWithPair(
                        "SubscribePage_ResumePurchase_Click",
                        "From",
                        BillingClientWrapper.sourcePage
                    )

                    // When the billing client is not connected, only a failure toast is shown and
                    // no query runs.
                    if (BillingClientWrapper.billingClient.isReady()) {
                        // A failure to show the loading dialog, for example when fragment state is
                        // already saved, is swallowed so the restore query still runs.
                        try {
                            loadingDialog.showDialog(
                                childFragmentManager
                            )
                        } catch (e: Throwable) {
                            e.message
                        }
                        // Without an attached activity there is no scope to launch in, so the
                        // query is skipped.
                        activity?.let { context ->
                            val callback =
                                RestoreCallback()
                            // "subs" is Play Billing's product type for subscriptions, so only
                            // subscription purchases are queried.
                            val paramQueryPurchasesParams = QueryPurchasesParams.newBuilder()
                                .setProductType("subs").build()
                            // The query runs on the IO dispatcher, and AppScopes.handler receives
                            // any uncaught exception, in the activity's lifecycle scope, so
                            // leaving the activity cancels it.
                            context.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                                BillingClientWrapper.queryPurchases(
                                    paramQueryPurchasesParams,
                                    callback
                                )
                            }
                        }
                    } else {
                        showToastRes(R.string.App_Subscribe_Recover_Fail)
                    }
                }
                Unit
            }
            // Generic list result for BaseListFragment screens; nothing happens when the view
            // binding is gone.
            15 -> {
                (p1 as List<Any>?).let {
                    val target1 = target as BaseListFragment<Any, *, *>
                    val binding = target1.binding

                    if (binding != null) {
                        binding.swipeRefresh.apply {
                            // Whether a refresh was running is read before the spinner is cleared,
                            // so RefreshEndEvent goes out only when a refresh really ended and the
                            // fragment opts in.
                            val isRefresh = isRefreshing
                            isRefreshing = false
                            if (isRefresh && target1.shouldPostRefreshEnd()) {
                                val event = RefreshEndEvent()
                                SharedViewModels.getEventBus()
                                    ?.postEvent(false, RefreshEndEvent::class.java.name, event)
                            }
                        }
                        // The data branch needs both a connection and a non-null list; a null list
                        // while online also falls into the no-network branch below.
                        if (CountryNewsFilter.isNetworkConnected(target1.requireContext())
                            && it != null
                        ) {
                            // Empty data shows the empty view, which is created on first use and
                            // attached to the binding root; creation is skipped if the fragment
                            // has no context.
                            if (it.isEmpty()) {
                                target1.binding?.let {
                                    // 没数据
                                    // 更新emptyview的展示状态
                                    if (null == target1.loadMoreHelper)
                                        // The lazily created view is cached in loadMoreHelper, so
                                        // later empty results reuse it.
                                        target1.context?.let {
                                            target1.loadMoreHelper = EmptyStateView(it).apply {
                                                setBackgroundColor(
                                                    ContextCompat.getColor(
                                                        context, UiR.color.c1_1
                                                    )
                                                )
                                                attachTo(
                                                    target1.binding?.root
                                                )
                                            }
                                        }
                                    // The list and the no-network view are hidden so that only the
                                    // empty view remains visible.
                                    it.recyclerView.visibility = View.GONE
                                    target1.loadMoreHelper?.showContent(
                                        target1.getEmptyText(),
                                        target1.getEmptyIcon(),
                                        0
                                    )
                                    target1.stateHolder?.visibility = View.GONE
                                    target1.loadMoreHelper?.visibility = View.VISIBLE
                                }
                            } else {
                                // Non-empty data hides both state views before showData, so a
                                // screen that was empty or offline switches back to the list.
                                target1.binding?.let {
                                    // 更新emptyview的展示状态
                                    target1.stateHolder?.visibility = View.GONE
                                    target1.loadMoreHelper?.visibility = View.GONE
                                    it.recyclerView.visibility = View.VISIBLE
                                }
                                target1.showData(it)
                            }
                        } else {
                            // Offline with rows already shown keeps the content and only shows a
                            // toast; the full no-network view appears only when the list has no
                            // children.
                            binding.recyclerView.let {
                                if (it.childCount != 0) {
                                    showToastRes(R.string.App_No_NetWork)
                                } else {
                                    // The no-network view is created once, attached to the root,
                                    // and the list is hidden at creation.
                                    if (null == target1.stateHolder) {
                                        target1.stateHolder =
                                            NoNetworkView(target1.requireContext()).also {
                                                it.attachTo(
                                                    target1.binding?.root
                                                )
                                                target1.binding?.recyclerView?.visibility =
                                                    View.GONE
                                            }
                                    }
                                    // The retry listener is set again on every offline result,
                                    // replacing any earlier one.
                                    target1.stateHolder?.setOnRetryClick(
                                        ToggleClickListener(target1, 2)
                                    )
                                    // Empty and no-network views are exclusive, so the empty view
                                    // is hidden before the no-network view is shown.
                                    target1.loadMoreHelper?.visibility = View.GONE
                                    target1.stateHolder?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                Unit
            }
            // New-comment event; the coroutine is bound to the fragment's view lifecycle, which
            // Fragment throws on when no view exists, so this must arrive while the view is alive.
            16 -> {
                val it = p1 as AddCommentEvent
                val target1 = target as NewsListFragment
                target1.viewLifecycleOwner.lifecycleScope.launch {
                    target1.onAddComment(it)
                }
                Unit
            }
            // An update-check failure posts a null version so observers stop waiting for a result.
            17 -> {
                p1 as Throwable
                (target as CheckUpdateHelper).versionLiveData.postValue(null)
                Unit
            }
            18 -> {
                p1 as View
                // The agreement flag is stored best-effort; a storage exception is swallowed and
                // the activity still finishes.
                try {
                    MMKV.defaultMMKV()
                        .encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                (target as AllCommunityGuidelinesActivity).finish()
                Unit
            }
            else -> {
                // Avatar upload result as Pair(success flag, uploaded path); any mode without its
                // own branch lands here.
                val result = p1 as Pair<*, *>
                val activity = target as ModifyNickNameActivity
                // On success the current user's photo is updated and saved before the event, so
                // listeners of RefreshUserEvent read the new photo.
                if (result.first as Boolean) {
                    val path = result.second as String
                    UserCenter.getCurrentUser()?.let { currentUser ->
                        currentUser.photo = path
                        UserCenter.saveUser(currentUser)
                    }
                    val e = RefreshUserEvent()
                    SharedViewModels.getEventBus()?.postEvent(
                        false,
                        RefreshUserEvent::class.java.name, e
                    )
                    // The nickname update runs only after a successful upload and takes the text
                    // field's current contents.
                    activity.viewModel.updateUserInfo(
                        activity.binding.etNickName.text.toString()
                    )
                } else {
                    // On failure the loading indicator is hidden here, and no user data or event
                    // changes.
                    activity.hideLoading()
                    showToastRes(R.string.App_Upload5)
                }
                Unit
            }
        }
    }

}
