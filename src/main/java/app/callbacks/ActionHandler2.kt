/*
 * Routes UI callbacks from many screens and dialogs through one function object. The constructor
 * fixes a target and an integer kind, and each invoke() call runs only the branch for that kind.
 * The branch casts target to that screen's class and p1 to the payload it expects. Most branches
 * change the target's own fields, views or dialogs, or post events on the shared event bus, and
 * then return Unit. Kind 18 returns the result of an API call, and any kind above 28 or below 0
 * falls through to the location-choice branch.
 */
package app.callbacks

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.dispatch.DispatchRunnable
import app.location.CityLocator
import app.news.detail.AdCallbackAdapter
import app.news.detail.NewsDetailViewModel
import share.ShareItem
import ui.binding.ActivityAboutBinding
import app.ui.callbacks.FollowEventPopup
import app.ui.callbacks.UiEventLambda
import app.network.isNetworkConnected
import app.util5.BlockUserHelper
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.showToast
import app.util5.showToastRes
import evranix.EvraNixProvider as EventBus
import app.viewmodel.EventBus as EventBusCore
import app.widget2.EmptyStateView
import ad.control.AdController
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.points.ExchangeGoodsResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReactionDetailDialog
import com.telrenia.android.localnews.ui.dialog.ReadyCheckCoroutine
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionHomeFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.RefreshVipCoroutine
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.home.en.WantedCriminalFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.ResidentStyleSettingsActivity
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Click and result callbacks of several screens; [kind] selects the action run on [target].
 */
class ActionHandler2(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The id is never used; the handler is always built as kind 4 with the view model as target,
     * so it acts as the failure callback that empties the related-news list.
     */
    constructor(id: Long, viewModel: NewsDetailViewModel) : this(viewModel, 4)

    /**
     * Each branch casts target and p1 with as, so a wrong object for the chosen kind throws
     * ClassCastException; casts to generic types check only the outer class. Kind 18 returns a
     * value, and kinds 0, 25 and 27 can return Unit early.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The first value is a page number and the second is that page's items; a page of
                // 0 or below leaves the adapter untouched, but the empty-state check further down
                // still runs.
                val pair = p1 as Pair<Int, List<UserContent>>
                val t = target as MyContentLikeVideoFragment
                val v = t.binding as ui.binding.FragmentMyContentBinding?
                v?.swipe?.isRefreshing = false
                // Load-more is switched off on every delivery, whatever page arrives.
                t.scrollListener.loadEnabled = false
                if (pair.first > 0) {
                    // Records whether the page moved; for example, a stored pageNo of 2 and a
                    // result for page 3 gives true, and the same page delivered twice gives false.
                    t.changed = t.pageNo != pair.first
                    t.pageNo = pair.first
                    val adapter = t.adapter
                    // Page 1 replaces the contents and any later page appends; for example, 10
                    // items on page 1 and then 10 on page 2 leave 20 rows.
                    if (pair.first == 1) {
                        adapter.items.clear()
                        adapter.items.addAll(pair.second)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.items.addAll(pair.second)
                        adapter.notifyDataSetChanged()
                    }
                }
                // With no binding the adapter has still been updated, but the empty-state and list
                // visibility are not touched.
                if (v == null) {
                    return Unit
                }
                // Exactly one of the empty view and the list is visible after each delivery.
                if (t.adapter.items.size == 0) {
                    // The empty view is built once, attached to the binding root, and reused by
                    // later deliveries.
                    if (t.emptyStateView == null) {
                        t.emptyStateView = EmptyStateView(t.requireContext()).also {
                            it.showContent(
                                R.string.App_NoData,
                                R.drawable.no_fabulous,
                                com.telrenia.android.localnews.ui.R.color.i1_4
                            )
                            it.attachTo(v.root)
                        }
                    }
                    t.emptyStateView?.visibility = View.VISIBLE
                    v.list.visibility = View.GONE
                } else {
                    t.emptyStateView?.visibility = View.GONE
                    v.list.visibility = View.VISIBLE
                }
            }
            1 -> {
                // Nothing happens unless the hosting activity is a MainActivity.
                val activity = (target as UserReactionAndPostFragment).requireActivity()
                if (activity is MainActivity) {
                    val fragment = activity.mainLocalFragment
                    // The post-feed tab is set as pending and then selected; if the local fragment
                    // is missing, no tab changes but the bottom-nav event is still posted.
                    if (fragment != null) {
                        fragment.setPendingTab(HomeTabModel.TabPostFeed::class.java)
                        activity.mainLocalFragment!!.selectPendingTab()
                    }
                    val event = SwitchNavBottomEvent(0)
                    // The event bus core may be null, in which case the switch to bottom tab 0 is
                    // not posted.
                    val bus = EventBus.getCore()
                    if (bus != null) {
                        bus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }
            2 -> {
                // The click is logged before the widget request is started with the Me source.
                UpEventUtils.logEvent("Widget_Add_Click", "From", "Me")
                MelteVanHelper.addWidget(
                    target as MelteVanQuickAddActivity,
                    LongNewsMelteVan::class.java,
                    MelteVanHelper.WidgetSource.Me
                )
            }
            3 -> {
                // A null result skips everything. Only a value of 1 marks the news as favourite,
                // and the logged action and toast follow isFavoriteNews().
                val it = p1 as Int?
                it?.let {
                    // The favourite flag is stored before the favorChecked test, so the state
                    // checked as the article opens still reaches the activity.
                    val t = target as NewsDetailActivity
                    t.favorite = it == 1
                    // The state checked as the article opens is no change of the user's: kept, not told.
                    if (t.viewModel.favorChecked) {
                        t.viewModel.favorChecked = false
                        return@let
                    }
                    // The same FavorNewsEvent(1) is posted for both adding and removing a
                    // favourite.
                    EventBus.getCore()?.postEvent(
                        false,
                        FavorNewsEvent::class.java.name,
                        FavorNewsEvent(1)
                    )
                    // The branch reads isFavoriteNews() rather than the received value, so the
                    // logged action and toast follow whatever that method reports.
                    if (t.isFavoriteNews()) {
                        NewsEvent.onNewsEvent(
                            t.news,
                            NewsInterActiveEnum.ActionFavorites
                        )
                        t.getString(R.string.App_Favor_Success).showToast()
                    } else {
                        NewsEvent.onNewsEvent(
                            t.news,
                            NewsInterActiveEnum.ActionNotFavorites
                        )
                        t.getString(R.string.App_CancelCollected).showToast()
                    }
                }
            }
            4 -> {
                // Any failure posts an empty list to relatedNews; the error's content does not
                // change the result.
                val it = p1 as Throwable
                it.message
                (target as NewsDetailViewModel).relatedNews.postValue(arrayListOf())
            }
            5 -> {
                UpEventUtils.logEvent("Back_Home_Click")
                val t = target as NewsLinkActivity
                // Browser modes 1 and 6 share one ad placement, and mode 7 uses its own; any other
                // mode goes home at once without an ad.
                when (t.browserMode) {
                    1 -> AdController.showAppOpenAd(
                        t,
                        "NewsDetails_ReadOriginalBack",
                        AdCallbackAdapter(t, 0)
                    )
                    6 -> AdController.showAppOpenAd(
                        t,
                        "NewsDetails_ReadOriginalBack",
                        AdCallbackAdapter(t, 0)
                    )
                    7 -> AdController.showAppOpenAd(
                        t,
                        "US_NordaTor_Detail_ReadOriginalBack",
                        AdCallbackAdapter(t, 0)
                    )
                    else -> t.goHome()
                }
            }
            6 -> {
                // The widget is requested through the dialog's activity with the TopNews source,
                // and the dialog is then dismissed without needing saved state.
                val t = target as AddTopNewsWidgetTipDialog
                MelteVanHelper.addWidget(
                    t.requireActivity(),
                    MelteVanHelper.WidgetSource.TopNews
                )
                t.dismissAllowingStateLoss()
            }
            7 -> {
                (target as ChatDialog).refreshChatDelayed()
            }
            8 -> {
                (target as FollowEventPopup).run {
                    // The follow action runs before the popup is dismissed.
                    onFollowClick()
                    dismiss()
                }
            }
            9 -> {
                (target as NewsReportDialogFragment).run {
                    // With no news only the dismissal at the end runs. Without a reportCallback
                    // the menu acts as block or unblock, depending on the news's current block
                    // state; with a callback, that callback receives 1, the activity and the news
                    // instead.
                    news?.let {
                        val callback = reportCallback
                        if (callback == null) {
                            if (BlockUserHelper.isNewsBlocked(it, false)) {
                                // Video sources log the Video event names; every other source logs
                                // the NewsList names, and only the list block event carries the
                                // From value.
                                if (from == "Video") {
                                    UpEventUtils.logEvent("Video_Menu_UnBlock_Click")
                                } else {
                                    UpEventUtils.logEvent("NewsList_Menu_UnBlock_Click")
                                }
                            } else {
                                if (from == "Video") {
                                    UpEventUtils.logEvent("Video_Menu_Block_Click")
                                } else {
                                    UpEventUtils.logEvent(
                                        "NewsList_Menu_Block_Click",
                                        "From",
                                        from
                                    )
                                }
                            }
                            // With no activity the block dialog is skipped, but the menu is still
                            // dismissed.
                            activity?.let { fa ->
                                BlockUserHelper.showBlockNewsDialog(
                                    fa.supportFragmentManager,
                                    fa,
                                    it,
                                    if (from == "Video") {
                                        "Video"
                                    } else {
                                        "NewsList"
                                    }
                                )
                            }
                        } else {
                            // The callback path skips all logging and the block dialog.
                            callback(1, requireActivity(), it)
                        }
                    }
                    // Runs in every case where the menu is reached, including a null news.
                    dismissAllowingStateLoss()
                }
            }
            10 -> {
                (target as NoticePermissionTipDialogFragment).dismissAllowingStateLoss()
            }
            11 -> {
                (target as RateDialogFragment).run {
                    // Passes a fixed rating value of 3 to the dialog's rate handler.
                    onRateClick(3)
                }
            }
            12 -> {
                (target as ReactionDetailDialog).dismissAllowingStateLoss()
            }
            13 -> {
                (target as ReportUserDialog).dismissAllowingStateLoss()
            }
            14 -> {
                (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_TWITTER)
            }
            15 -> {
                (target as ShareImageToDialog).onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_TELEGRAM)
            }
            16 -> {
                // The payload must be a Throwable or the cast throws; the error's content is
                // otherwise unused.
                p1 as Throwable
                val it = target as UpgradedDialogFragment
                // The coroutine runs in the dialog's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                it.lifecycleScope.launch(block = ReadyCheckCoroutine(it))
            }
            17 -> {
                (target as ElectionHomeFragment).run {
                    // The fragment's activity handles this like a system back press.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            18 -> {
                val it = p1 as NewsApi
                // target is the request parameter map and p1 the API; this is the only branch that
                // returns something other than Unit.
                return it.wordGuessQuestionGet(target as HashMap<String, Any>)
            }
            19 -> {
                // The click is logged even when no city was located; only a located city is saved
                // and closes the screen.
                UpEventUtils.logEvent("First_CityChoose_Confirm_Click")
                (target as LocationGuideActivity).run {
                    locatedCity?.let { city ->
                        MainLocalFragment.DEFAULT_TAB_NAME = "First_CityChoose_Confirm"
                        CityLocator.saveSelectedCity(city)
                        this.finish()
                    }
                }
            }
            20 -> {
                // The cast checks that the payload is a RefreshHomeEvent, which throws otherwise,
                // before the fragment reloads.
                p1 as RefreshHomeEvent
                (target as MainLocalFragment).onReady()
            }
            21 -> {
                val t = target as MeFragment
                // The refresh coroutine is tied to the fragment's lifecycle scope.
                t.lifecycleScope.launch(block = RefreshVipCoroutine(t))
            }
            22 -> {
                (target as InteractionHotCommentView).run {
                    // The comment list opens only when the news parses to a hot comment; readOnly
                    // is inverted for the fourth start argument.
                    if (news?.getHotCommentFromJson() != null) {
                        news?.let {
                            CommentListActivity.CommentListLauncher.start(
                                context,
                                it,
                                false,
                                !readOnly,
                                false
                            )
                        }
                    }
                }
            }
            23 -> {
                val result = p1 as Result<ExchangeGoodsResp>
                val it = target as BonusExchangeFragment
                // The loading dialog is dismissed only if it is added, whatever the outcome.
                if (it.loadingDialog.isAdded) {
                    it.loadingDialog.dismissAllowingStateLoss()
                }
                if (result.isSuccess) {
                    R.string.App_Tasks41.showToastRes()
                    try {
                        // Any error while storing the red-dot flag is caught, so the event and the
                        // point reload still run.
                        MMKV.defaultMMKV().encode("key_redemption_red_dot", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    EventBus.getCore()?.postEvent(
                        false,
                        RedemptionRedDotEvent::class.java.name,
                        RedemptionRedDotEvent()
                    )
                    val model = it.viewModel
                    // The shared points cache is cleared before loadUserPoints is called.
                    BonusViewModel.cachedUserPoints = null
                    model.loadUserPoints()
                    val notificationManager =
                        it.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // When notifications are off, a permission tip with arg_type 8 is shown in the
                    // fragment's child manager.
                    if (notificationManager.areNotificationsEnabled().not()) {
                        NoticePermissionTipDialogFragment().apply {
                            arguments = bundleOf(
                                "arg_type" to 8
                            )
                        }.showDialog(it.childFragmentManager)
                    }
                    // With no binding or list, neither the scroll to the top nor the posted
                    // runnable happens.
                    it.binding?.recyclerView.run {
                        this?.scrollToPosition(0)
                        this?.post(
                            DispatchRunnable(it, 12)
                        )
                    }
                }
                // A successful result has no exception, so this tip is shown only for the
                // insufficient-points failure; other failures show nothing.
                val exception = result.exceptionOrNull() as? BonusViewModel.InsufficientPointsException
                if (exception != null) {
                    UpEventUtils.logEvent("RewardsCenter_InsufficientPointsTip_Show")
                    R.string.App_Tasks42.showToastRes()
                }
            }
            24 -> {
                UpEventUtils.logEvent("Post_ApplyLink_Click")
                (target as PostActivity).run {
                    // The quote picker opens through the activity's result launcher with no launch
                    // options.
                    pickQuoteLauncher.launch(
                        Intent(
                            this,
                            PostQuoteActivity::class.java
                        ), null
                    )
                }
            }
            25 -> {
                (target as SubjectNewsActivity).run {
                    // A destroyed or finishing activity returns early, so no events are logged and
                    // no map is opened.
                    if (isDestroyed || isFinishing) {
                        return Unit
                    }
                    UpEventUtils.logEvent("Home_Map_Click", "From", "TagPosts")
                    UpEventUtils.logEvent("CrimeMap_Click", "From", "TagPosts")

                    // The map screen is told it was opened from an icon.
                    val intent = Intent(this, SafetyMapActivity::class.java)
                    intent.putExtra("from", "icon")
                    startActivity(intent)
                }
            }
            26 -> {
                // A null list is ignored entirely.
                val list = p1 as List<Nothing>?
                if (list != null) {
                    val it = target as WantedCriminalFragment
                    var refreshBusEvent = false
                    (it.binding as ui.binding.FragmentNewsListBinding?)?.run {
                        // The refreshing state is read before it is cleared. It decides both the
                        // RefreshEndEvent and the scroll after the list is submitted. With no binding
                        // it stays false.
                        refreshBusEvent = swipeRefresh.isRefreshing
                        swipeRefresh.setRefreshing(false)
                    }
                    // The end-of-refresh event is posted only when a pull-to-refresh was running.
                    if (refreshBusEvent) {
                        EventBus.getCore()?.postEvent(
                            false,
                            RefreshEndEvent::class.java.name,
                            RefreshEndEvent()
                        )
                    }
                    if (list.isEmpty()) {
                        if (!isNetworkConnected(it.requireContext())) {
                            it.showLoading()
                        } else {
                            it.showNetworkError()
                        }
                    } else {
                        it.showNewsList()
                        // The scroll runs in the commit callback, after the adapter has applied
                        // the new list.
                        it.adapter?.submitList(list) {
                            // After a pull-to-refresh the list jumps back to its first item.
                            if (refreshBusEvent) {
                                (it.binding as ui.binding.FragmentNewsListBinding?)?.newsList?.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
            27 -> {
                // A null result does nothing; true hides the delete-account entry and shows the
                // success toast, and false shows the failure toast.
                p1 as Boolean?
                p1?.let { result ->
                    (target as AboutActivity).run {
                        if (result) {
                            R.string.App_Delete_Account4.showToastRes()
                            (binding as ActivityAboutBinding).tvDelAccount.visibility = View.GONE
                            // The loading dialog is dismissed on both outcomes, before the early
                            // return on success.
                            loadingDialog?.dismissAllowingStateLoss()
                            return Unit
                        }
                        loadingDialog?.dismissAllowingStateLoss()
                        getString(R.string.App_Login_Sign_Out_Fail).showToast()
                    }
                }
            }
            28 -> {
                // The click is logged before the notification bar style settings open.
                UpEventUtils.logEvent("Me_NotificationBar_Click")
                (target as AppSettingActivity).run {
                    startActivity(Intent(this, ResidentStyleSettingsActivity::class.java))
                }
            }
            else -> {
                // Every kind not listed above, including negative ones, lands here and expects a
                // LocationChooseEvent.
                val it = p1 as LocationChooseEvent
                (target as LocationActivity).run {
                    // The choice dialog is created once and reused on later events.
                    if (chooseDialog == null) {
                        chooseDialog = LocationChooseDialog()
                    }
                    // The stored GPS city is cleared with null before the dialog offers the two
                    // cities.
                    KvStore.putObject(null, "key_gps_location_city")
                    chooseDialog!!.apply {
                        setCities(
                            it.city1,
                            it.city2
                        )
                        onCityChosen = UiEventLambda(2)
                        show(supportFragmentManager, "location")
                    }
                }
            }
        }
        // The result for every branch that does not return earlier.
        return Unit
    }
}
