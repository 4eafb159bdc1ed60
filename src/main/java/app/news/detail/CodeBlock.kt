/*
 * Routes one callback per instance: kind picks a branch of invoke, target is cast to the screen,
 * dialog, view model or menu entry that branch works on, and p1 carries the callback argument (a
 * click result, a bus event, LiveData data or an API object). Branches cover dialog buttons, news
 * and follow updates, search and media list observers, reward-ad starts and the rewards-center
 * list rebuild. Most branches return Unit; kind 14 returns the NewsApi call result and kind 25
 * returns a String. Only target and kind are held, and a kind paired with a target of another type
 * fails at the cast with ClassCastException.
 */
package app.news.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.meltevan.BigGoogleTrendsMelteVan
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.MelteVanHelper.WidgetSource
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import ui.binding.FragmentNewsListBinding
import ui.binding.FragmentNewsVideoListBinding
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment.RewardAdListener2
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsRewardListener
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideDialogFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordRuleDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsTimeLineContentFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.search.SearchVideoFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import app.redemption.ui.BonusAdapter
import app.redemption.ui.BonusAdapter.DiffCallback as BonusDiffCallback
import app.redemption.ui.BonusAdapter.BonusItem as ListItem
import app.util.CountryNewsFilter
import app.dao.UnaryDispatcher
import app.widget2.EmptyStateView
import app.chat.NewsApi
import app.popup.DeepLinkNewsPop
import app.util5.UpEventUtils
import app.util5.ReportPeriod
import app.bonus.ObserveDelayCoroutine
import app.loadmore.Event
import app.location.CityLocator
import app.install.source.InstallSource
import app.home.NoticeViewModel as NewsLoaderViewModel
import app.menu.MenuActionItem
import ad.control.AdController
import share.ShareItem
import kotlinx.coroutines.launch

/**
 * Click and observer callbacks shared by several screens; [kind] selects the callback and
 * [target] is the object it acts on.
 */
class CodeBlock(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch first casts target and p1 with plain as casts, so a wrong type throws rather
     * than skipping; the nullable casts such as as Boolean? or as News? also let null through.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
            // Kind 0 acts whenever the result is non-null and ignores whether it is true or false,
            // so either value toggles the follow state.
            if ((p1 as Boolean?) != null) {
                val target = this.target as BaseNewsContentFragment<*>
                val news = target.news
                news?.let {
                    // Toggle rule: 0 becomes 1, and any other stored value becomes 0; for example
                    // 1 or 2 both end as 0.
                    if (it.followed == 0) {
                        it.followed = 1
                    } else {
                        it.followed = 0
                    }
                    // The list adapter is refreshed first, then the timeline fragment, if the host
                    // is NewsDetailActivity, rebinds its first paragraph from the activity's own
                    // news.
                    target.adapter?.updateFollowState(news)
                    val activity = target.activity
                    if (activity is NewsDetailActivity) {
                        val relateFragment = activity.timeLineFragment
                        // The fragment must be added and its binding non-null before rebinding,
                        // since the binding is absent while the fragment is detached or has no
                        // view.
                        if (relateFragment?.isAdded == true) {
                            val relateBinding = (relateFragment as NewsTimeLineContentFragment).binding
                            if (relateBinding != null) {
                                val activityNews =
                                    (relateFragment.activity as? NewsDetailActivity)?.news
                                if (activityNews != null) {
                                    // The font gear comes from the default MMKV store under
                                    // news_content_font_gear and is 2 when the key was never
                                    // written.
                                    relateBinding.firstParagraphView.bindNews(activityNews, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2), true) { }
                                }
                            }
                        }
                    }
                }
            }
                return Unit }
            // Kind 1 handles AddCommentEvent: only a comment whose commentInfo.newId equals the
            // shown newsId adds one to the count, and comments on other news change nothing.
            1 -> { val comment = p1 as AddCommentEvent
            val activity = this.target as NewsDetailActivity
            val news = activity.news
            if (news != null && comment.commentInfo.newId == news.newsId) {
                news.commentCountAdd(1)
                activity.refreshCommentCount()
            }
                return Unit }
            // Kind 2 posts the loaded news wrapped in Event, and a null result still posts
            // Event(null) so observers get an answer either way; postValue may be called from any
            // thread.
            2 -> { val news = p1 as News?
            val d = this.target as NewsDetailViewModel
            if (news == null) {
                d.newsResult.postValue(Event(null))
            } else {
                d.newsResult.postValue(Event(news))
            }

                return Unit }
            3 -> {
                // Kind 3 does nothing once the dialog has no activity. Reward type 9 starts the ad
                // with BlockAdsRewardListener and closes the dialog at once; any other type passes
                // the dialog itself to RewardAdListener2 and leaves it open. Both paths log the
                // same two window-limited events.
                val target = this.target as AdRewardBlockAdsRetainFragment
                target.activity?.let { appActivity ->
                    UpEventUtils.logSimpleEvent("NoAD_Continue_Click")
                    when (target.rewardType) {
                        9 -> {
                            // Each ad show gets a new BooleanRef, so no flag carries over from an
                            // earlier show.
                            val reward = BlockAdsRewardListener(appActivity, kotlin.jvm.internal.Ref.BooleanRef())
                            AdController.showRewardAd(appActivity, "Reward", reward)
                            UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "watch ads")
                            UpEventUtils.logEventIfWithinWindow("s_103", ReportPeriod.MONTH, "watch ads")
                            target.dismissAllowingStateLoss()
                        }

                        else -> {
                            val reward = RewardAdListener2(appActivity, kotlin.jvm.internal.Ref.BooleanRef(), target)
                            AdController.showRewardAd(appActivity, "Reward", reward)
                            UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "watch ads")
                            UpEventUtils.logEventIfWithinWindow("s_103", ReportPeriod.MONTH, "watch ads")
                        }
                    }
                }
                return Unit }
            // The click is logged before the lifecycle check, so it is counted even when no widget
            // is requested.
            4 -> { UpEventUtils.logEventWithPair("Widget_Add_Click", "From", "GoogleTrend")
            (this.target as AddTrendsWidgetTipDialog).apply {
                // The widget request is only made while the activity is at least STARTED; the
                // dialog is dismissed in both cases.
                if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    MelteVanHelper.addWidget(
                        requireActivity(),
                        BigGoogleTrendsMelteVan::class.java,
                        WidgetSource.GoogleTrend,
                    )
                }
                dismissAllowingStateLoss()
            }
                return Unit }
            5 -> {
                // Kind 5 follows the type 9 path of kind 3 but logs the dialog's from value, and
                // it also skips everything when detached.
                val target = this.target as BlockAdsDialogFragment
                target.activity?.let { appActivity ->
                    UpEventUtils.logEventWithPair("NoADCumulative_Pop_Click", "From", target.from)
                    val reward = BlockAdsRewardListener(appActivity, kotlin.jvm.internal.Ref.BooleanRef())
                    AdController.showRewardAd(appActivity, "Reward", reward)
                    UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "watch ads")
                    UpEventUtils.logEventIfWithinWindow("s_103", ReportPeriod.MONTH, "watch ads")
                    target.dismissAllowingStateLoss()
                }
                return Unit }
            6 -> {
                // Kind 6 reports true through sendClaimResult after logging the click.
                UpEventUtils.logSimpleEvent("RewardsCenter_ClaimPoints_WatchAd_Click")
                (target as ClaimPointsDialogFragment).sendClaimResult(true)
                return Unit
            }
            7 -> { val dlg = target as CommonDialog
            // The result is set under the key CommonDialog with action confirm before dismissal,
            // so a listener registered for that key receives the confirm.
            dlg.setFragmentResult(
                "CommonDialog",
                Bundle().apply { putString("action", "confirm") },
            )
            dlg.dismissAllowingStateLoss()
                return Unit }
            // Kinds 8 to 10 only close their dialogs.
            8 -> {
                (target as FutureWeatherDialog).dismissAllowingStateLoss()
                return Unit
            }
            9 -> {
                (target as NewsReportDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            10 -> {
                (target as RedemptionConfirmDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            11 -> {
                // Kind 11 passes the stories share item to the dialog's normal click handling.
                val shareItem = ShareItem.ITEM_STORIES
                (target as ShareDialog).onShareItemClicked(shareItem)
                return Unit
            }
            12 -> { val dialog = target as TimeTrendsTypeSelectDialog
            // Kind 12 reports RealtimeNewsType.ALL through readNewsQuery before the dialog closes.
            dialog.readNewsQuery.invoke(RealtimeNewsType.ALL)
            dialog.dismissAllowingStateLoss()
                return Unit }
            13 -> {
                (target as VideoSubscriptionGuideDialogFragment).let {
                    // Kind 13 logs and dismisses only while the fragment is attached; with no
                    // activity nothing happens.
                    if (it.activity != null) {
                        UpEventUtils.logSimpleEvent("SubscribePage_Short_SwipeButton_Click")
                        it.dismissAllowingStateLoss()
                    }
                }
                return Unit
            }
            14 -> { val params = p1 as NewsApi
            // Kind 14 builds a request map with the single token entry taken from the view model
            // and returns the API call's result to the caller instead of Unit.
            val candidateParams = HashMap<String, Any>()
            candidateParams["token"] = (target as ElectionViewModel).candidateToken
            return params.getUsCandidateNews(candidateParams)
            }
            15 -> {
            // Kind 15 logs the tips click and shows a new rule dialog on the activity's fragment
            // manager.
            UpEventUtils.logEventWithPair("Wordle_Game_Tips_Click", "From", "Normal")
            val activity = target as GuessWordActivity
            val dialog = GuessWordRuleDialog()
            dialog.showDialog(activity.supportFragmentManager)
                return Unit }
            16 -> { val it = p1 as List<NewsModel>?
            val target = this.target as MediaHomeFragment
            // Kind 16 observes the media list. The refresh state is read before the indicator is
            // switched off, because reading it afterwards would always give false.
            val refreshPage =
                (target.binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing == true

            (target.binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = false

            if (!it.isNullOrEmpty()) {
                target.showNewsList()
                // The Runnable runs once the list is committed, so the jump to position 0 happens
                // after the new items are in place, and only for a pull refresh.
                target.adapter?.submitList(
                    it,
                    Runnable { if (refreshPage) (target.binding as FragmentNewsListBinding?)?.newsList?.scrollToPosition(0) }
                )
            } else {
                // With an empty or null list, no connection shows the loading view; a connection
                // shows the error view, which inside MediaHomeActivity also gets the no-data text
                // and image.
                if (!CountryNewsFilter.isNetworkConnected(target.requireContext())) {
                    target.showLoading()
                } else {
                    target.showNetworkError()
                    if (target.activity is MediaHomeActivity) {
                        target.noNetworkView?.showContent(
                            R.string.App_News_NoneData,
                            R.drawable.no_news,
                            0
                        )
                    }
                }
            }
                return Unit }
            17 -> { val event = p1 as NetworkChangeEvent
            val target = this.target as SearchMediasFragment
            // Only the first network change with the network available after a load is acted on.
            // loaded stays set while the network is unavailable.
            if (target.loaded && event.isAvailable) {
                // Clearing loaded before reloading makes later network events do nothing until
                // loaded is set again.
                target.loaded = false
                target.viewModel.getSearchMedias()
            }
                return Unit }
            18 -> {
                val news = p1 as List<NewsModel>?
                val target = this.target as SearchVideoFragment

                // Kind 18 mirrors kind 16 for video search: the refresh state is kept before the
                // indicator is cleared, and stays false when there is no binding.
                var isRefreshPage = false
                val refreshItemLayout = (target.binding as FragmentNewsVideoListBinding?)?.swipeRefresh
                if (refreshItemLayout != null) {
                    isRefreshPage = refreshItemLayout.isRefreshing
                }
                (target.binding as FragmentNewsVideoListBinding?)?.swipeRefresh?.isRefreshing = false

                if (!news.isNullOrEmpty()) {
                    target.showNewsList()
                    target.adapter.setNews(news)
                    if (isRefreshPage) {
                        // The scroll to the top is wrapped so an exception there is only printed
                        // and the new list stays shown.
                        try {
                            (target.binding as FragmentNewsVideoListBinding?)?.newsList?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {

                    if (!CountryNewsFilter.isNetworkConnected(target.requireContext())) {
                        target.showLoadingView()
                    } else {
                        // The error view's retry action passes this CodeBlock to
                        // UnaryDispatcher(3).
                        target.showErrorView {
                            UnaryDispatcher(3)(this)
                        }
                    }
                }
                return Unit }
            19 -> {
            val target = this.target as LocationGuideActivity
            // Kind 19 only saves and closes when a city is selected; with none the screen stays
            // open.
            val city = target.selectedCity
            if (city != null) {
                MainLocalFragment.DEFAULT_TAB_NAME = "First_CityChoose_Search"
                CityLocator.saveSelectedCity(city)
                target.finish()
            }
                return Unit }
            20 -> {
                (target as MeFragment).launchLoginIfNeeded()
                return Unit
            }
            21 -> { val it = p1 as News?
            val target = this.target as NewsLoaderViewModel
            // Kind 21 clears loading before posting the news, which may be null.
            target.loadingLiveData.postValue(false)
            target.newsLiveData.postValue(it)
                return Unit }
            22 -> { val userPoints = p1 as UserPointsResp?
            userPoints?.userPoints?.points

            val target = this.target as BonusEarnFragment
            // Kind 22 rebuilds the rewards list. Tasks come from the view model's current value
            // and are null until the task list has loaded.
            val tasks = target.viewModel.taskListLiveData.value?.taskList
            // The empty or list state is only updated when both points and tasks are present;
            // otherwise visibility is left as it was.
            if (userPoints != null && tasks != null) {
                target.loadingView?.visibility = View.GONE
                if (tasks.isEmpty()) {
                    val context = target.context
                    if (context != null) {
                        target.loadingView?.visibility = View.GONE
                        target.binding?.recyclerView?.visibility = View.GONE
                        // The empty view is built and attached once and later reused, only its
                        // visibility changes.
                        if (target.emptyView == null) {
                            target.emptyView = EmptyStateView(context).apply {
                                showContent(R.string.App_NoData, R.drawable.no_news, 0)
                                attachTo(target.binding?.rootView)
                            }
                        }
                        target.emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    target.emptyView?.visibility = View.GONE
                    target.binding?.recyclerView?.visibility = View.VISIBLE
                }
            }

            val adapter = target.adapter
            // Without an adapter the list is not rebuilt. Item order is PointsCard (even for null
            // points), VIP banner if a multiplier exists, widget tip if none is added, READ task,
            // check-in, limited-time group, then daily group.
            if (adapter != null) {
            val list = arrayListOf<ListItem>()
            list.add(ListItem.PointsCard(userPoints))
            userPoints?.pointsConfig?.vipMultiplier?.let {
                list.add(ListItem.VipBanner(it, false))
            }
            if (!MelteVanHelper.isWidgetAdded()) {
                list.add(ListItem.AddWidgetTip)
            }
            val readTaskItem = tasks?.find { it.taskId == TaskId.READ }
            if (readTaskItem != null) {
                val stageList = BonusAdapter.buildStageUiList(readTaskItem)
                list.add(ListItem.ReadTask(readTaskItem, stageList))
            }
            val checkInTaskItem = tasks?.find { it.taskId == TaskId.CHECK_IN }
            if (checkInTaskItem != null) {
                val checkInInfo = userPoints?.checkInInfo
                val currentDays =
                    if (userPoints != null && checkInInfo != null) checkInInfo.checkInDays else 0
                list.add(ListItem.CheckIn(checkInTaskItem, currentDays))
            }


            // The limited-time set is computed only once, while adapter.shownItems is still
            // null, so later point updates never add or drop members. For example, with an
            // unfinished once-only task A, a finished one B and READ, the set is {A}. A stays in
            // it after completion.
            if (adapter.shownItems == null && tasks != null) {
                val hasOmittedTaskList = LinkedHashSet<Any>()
                tasks.forEach { task ->
                    if (task.freType == 1 && task.taskId != TaskId.READ && task.taskId != TaskId.CHECK_IN) {
                        if (task.roundConfig?.checkCompleted() != true) {
                            val shouldOmit = when (task.taskId) {
                                // OVER_FLOAT_WINDOW joins the set only when
                                // isEligibleForAttribution(true) returns true; every other
                                // unfinished once-only task joins unconditionally.
                                TaskId.OVER_FLOAT_WINDOW -> InstallSource.isEligibleForAttribution(true)
                                else -> true
                            }
                            if (shouldOmit) {
                                hasOmittedTaskList.add(task.taskId)
                            }
                        }
                    }
                }
                adapter.shownItems = hasOmittedTaskList
            }

            val limitedTimeTasks =
                if (tasks != null) {
                    // The filter keeps the order of tasks, not of the set, and still requires
                    // freType 1, so set membership alone does not show a task.
                    tasks.filter { task ->
                        task.freType == 1 && task.taskId != TaskId.READ && task.taskId != TaskId.CHECK_IN
                                && adapter.shownItems?.contains(task.taskId) == true
                    }
                } else null
            val context = adapter.context
            if (!limitedTimeTasks.isNullOrEmpty()) {
                val currentList = adapter.toTaskUiList(ArrayList(limitedTimeTasks))
                currentList.joinToString { it.toString() }

                list.add(
                    ListItem.TaskGroup(
                        1,
                        context.getString(R.string.App_RewardsCenter_Content7),
                        currentList
                    )
                )
            }

            // Daily tasks use no fixed set: every freType 2 task other than READ and CHECK_IN is
            // listed on each update, finished or not.
            val dailyTasks = tasks?.filter { task ->
                task.freType == 2 && task.taskId != TaskId.CHECK_IN && task.taskId != TaskId.READ
            }
            if (!dailyTasks.isNullOrEmpty()) {
                val currentList = adapter.toTaskUiList(ArrayList(dailyTasks))
                currentList.joinToString { it.toString() }
                list.add(
                    ListItem.TaskGroup(
                        2,
                        context.getString(R.string.App_RewardsCenter_Content8),
                        currentList
                    )
                )
            }

            // The old items are copied first because the adapter's list is cleared before the
            // updates are dispatched; comparing against the live list would diff against the new
            // contents.
            val oldList = adapter.items.toList()
            val diffCallback = BonusDiffCallback(list, oldList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            adapter.items.clear()
            adapter.items.addAll(list)
            // Items are swapped before dispatching, so the adapter reads the new list when
            // notified of the computed changes.
            diffResult.dispatchUpdatesTo(adapter)
            }
                // This coroutine starts on every kind 22 call, adapter or not, and is cancelled
                // with the fragment's lifecycleScope.
                target.lifecycleScope.launch { ObserveDelayCoroutine(target)() }
                return Unit }
            23 -> {
                (target as DeepLinkNewsPop).closePop()
                return Unit
            }
            24 -> {
                (target as PostQuoteActivity).finish()
                return Unit
            }
            // Kind 25 example: target ab with new one space returns ab; with new three spaces
            // returns the spaces; with new c returns abc.
            25 -> { val new = p1 as String
            val target = this.target as String
            // A blank value keeps the longer of the two strings; anything else is appended.
            return if (new.isBlank()) {
                if (new.length < target.length) {
                    target
                } else {
                    new
                }
            } else {
                target + new
            } }
            26 -> {
                // Kind 26 opens the discovery screen from the follow fragment's activity.
                DiscoveryMediaActivity.Launcher.start((target as FollowFragment).activity)
                return Unit
            }
            // Kind 27 only checks the event type; its contents are not read. It refreshes the
            // logout item and the location text.
            27 -> { p1 as RefreshUserEvent
            val it = target as AppSettingActivity
            it.updateLogoutVisibility()
            val binding = it.binding
            val displayName = CityLocator.getCurrentDisplayName()
            binding.menuLocation.setRightText(displayName)
                return Unit
            }
            28 -> {
                (target as EarthquakeFragment).onReady()
                return Unit
            }
            else -> {
            // Any kind not listed above, including negative values, treats target as a menu item
            // and runs its onClick, doing nothing when none is set.
            val entry = target as MenuActionItem
            entry.title
            entry.onClick?.invoke()
                return Unit }
        }
    }
}
