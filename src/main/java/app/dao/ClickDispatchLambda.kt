/*
 * Routes many unrelated UI callbacks, event handlers and data calls through one Function1 object
 * whose integer case picks the action. Each instance pairs a target (a fragment, activity, dialog,
 * view model, string key or list) with a case number, and invoke casts both the target and the
 * incoming argument to the types that case expects before acting on them. Most cases update views,
 * dismiss dialogs, log events or start activities and return Unit, while cases 0, 1 and 26 return
 * the result of a database query or an API call. The companion holds the push-record query and the
 * paging request those returning cases use. Case 20, the longest, applies a task-completion result
 * to saved daily state, the points and task caches and the check-in card, then shows a claim
 * dialog.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.bonus.DailyTaskManager
import app.bonus.MelteVanUpdateOneCoroutine
import app.bonus.MelteVanUpdateTwoCoroutine
import app.bonus.logTaskName
import app.bonus.taskDescription
import app.bonus.taskLabel
import app.callbacks.ActionDispatcher
import app.chat.NewsApi
import app.chat.UserCenter
import ui.binding.FragmentLocalNewsBinding
import election.ElectionSelect as ElectionParty
import player.ExpandableDialogState
import app.location.CityLocator
import app.news.detail.NewsDetailViewModel
import app.permission.PermissionRequest
import app.redemption.ui.BonusAdapter
import app.ui.clicks.FollowClickListener
import app.util.CountryNewsFilter
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.isRapidRepeatClick
import app.util5.showToastRes
import app.widget2.LocalEmptyView
import app.widget2.NoNetworkView
import ad.control.AdController
import ad.control.AdPlacement
import bidding.AdCallbackBridge
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.rsp.points.TaskCompleteResp
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import com.telrenia.android.localnews.ui.dialog.ClaimSuccessDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import kotlinx.coroutines.launch
import share.ShareItem

/**
 * Target and caseId are fixed at construction, so one instance always performs the same action,
 * and only the argument changes between calls. Both target and argument are cast without checks,
 * so pairing a case with the wrong target or argument type throws ClassCastException at call time
 * rather than at construction.
 */
class ClickDispatchLambda(
    val target: Any?,
    val caseId: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Only cases 0, 1 and 26 return something other than Unit. Any caseId outside 0..28,
        // including negative numbers, falls through to the else branch and is treated as a
        // CommentNoticeFragment reload.
        when (caseId) {
            // Here the target is the type value to exclude from the query, and the argument is an
            // open connection. The caller gets back a fully built list.
            0 -> return getNewsPushRecord(target as String, arg as SQLiteConnection)
            1 -> return fetchNextPage(target as NewsDetailViewModel, arg as NewsApi)
            2 -> { (target as AdRewardBlockAdsRetainFragment).dismissAllowingStateLoss(); return Unit }
            // The widget is added through the fragment's activity before the dialog is dismissed,
            // because requireActivity would throw once the fragment is detached.
            3 -> { val f = target as AddTrendsWidgetTipDialog; MelteVanHelper.addWidget(f.requireActivity(), MelteVanHelper.WidgetSource.GoogleTrend); f.dismissAllowingStateLoss(); return Unit }
            4 -> { UpEventUtils.logSimpleEvent("RewardsCenter_ClaimPoints_ClaimNow_Click"); (target as ClaimPointsDialogFragment).sendClaimResult(false); return Unit }
            // Cases 5 and 9 post under the same "CommonDialog" request key and differ only in the
            // action string ("cancel" here, "confirm" there), so a single listener on that key
            // must read the action to tell them apart.
            5 -> { val f = target as CommonDialog; f.setFragmentResult("CommonDialog", Bundle().apply { putString("action", "cancel") }); f.dismissAllowingStateLoss(); return Unit }
            6 -> { (target as FutureWeatherDialog).dismissAllowingStateLoss(); return Unit }
            7 -> {
                val event = arg as LocationEvent
                // A repeated event that arrives within the rapid-click window is dropped before
                // the event code is even checked.
                if (isRapidRepeatClick()) return Unit
                // Only an event whose code is 0 updates the shown city name. If the dialog's
                // binding or the text view is null, the safe calls make the assignment a no-op.
                if (event.code == 0) (target as LocationPermissionDialog).binding?.tvCityName?.text = CityLocator.getCurrentDisplayName()
                return Unit
            }
            8 -> { (target as OverlayPermissionDialogFragment).dismissAllowingStateLoss(); return Unit }
            // The close is logged with the fragment's source before the result is posted. After
            // that, retryShow runs on the callback if one was set, and the dismiss comes last.
            9 -> { val f = target as RewardVipDialogFragment; UpEventUtils.logEventWithPair("NoAD30min_Pop_Close_Click", "From", f.fromSource); f.setFragmentResult("CommonDialog", Bundle().apply { putString("action", "confirm") }); f.callback?.retryShow(); f.dismissAllowingStateLoss(); return Unit }
            10 -> { (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_EMAIL); return Unit }
            // The HEALTH type is handed to the fragment's query function before dismissing, so the
            // selection is delivered even though the dialog then closes.
            11 -> { val f = target as TimeTrendsTypeSelectDialog; f.readNewsQuery.invoke(RealtimeNewsType.HEALTH); f.dismissAllowingStateLoss(); return Unit }
            // When the fragment has no activity, neither the log nor the dismiss happens, so a
            // click that arrives after detaching is ignored.
            12 -> { val f = target as VideoSubscriptionGuideDialogFragment; if (f.activity != null) { UpEventUtils.logSimpleEvent("SubscribePage_Short_SwipeButton_Click"); f.dismissAllowingStateLoss() }; return Unit }
            // Every adapter item whose schedule id matches the event is updated in place and
            // notified by its own index, so duplicates of one schedule are all refreshed. The scan
            // runs in the view lifecycle scope, so it is tied to the fragment's view rather than
            // to the fragment itself.
            13 -> { val event = arg as ElectionSubscriptionEvent; val f = target as ElectionScheduleFragment; f.viewLifecycleOwner.lifecycleScope.launch { f.adapter?.currentList?.forEachIndexed { i, item -> if (item is NewsModel.ElectionScheduleItem && event.id == item.scheduleInfo.id) { item.scheduleInfo.isSubscription = event.isSubscription; f.adapter?.notifyItemChanged(i) } } }; return Unit }
            // The flag stays set while the network is unavailable, so the event that brings it back
            // refreshes.
            14 -> { arg as NetworkChangeEvent; val a = target as HotNewsActivity; if (a.needsRefresh && arg.isAvailable) { a.needsRefresh = false; a.viewModel.getTopNews(true) }; return Unit }
            // The extra asks GuessWordStatActivity to open straight into its stats view, and the
            // click is logged before the activity starts.
            15 -> { UpEventUtils.logSimpleEvent("Wordle_Game_Stats_Click"); val activity = target as GuessWordActivity; activity.startActivity(Intent(activity, GuessWordStatActivity::class.java).apply { putExtra("arg_open_style_stats", true) }); return Unit }
            // A null keyword is stored as an empty string in both the fragment and the query
            // state. The error view follows the current connection state, and onReady runs last so
            // it sees the keyword already set. For example, a null keyword while offline leaves
            // searchKeyword as "" with the error shown.
            16 -> { val f = target as SearchMediasFragment; val keyword = arg as String?; f.searchKeyword = keyword ?: ""; f.setErrorVisible(!CountryNewsFilter.isNetworkConnected(NewsApplication.Utils.getInstance())); f.viewModel.queryState.value = keyword ?: ""; f.onReady(); return Unit }
            // A result of 0 from checkSelfPermission is PERMISSION_GRANTED. When the permission is
            // already granted, or the system would show a rationale, the runtime request goes
            // through PermissionRequest. Otherwise a LocationPermissionDialog with a 43 dp top
            // margin is shown, and its callback is forwarded to ActionDispatcher with case 28.
            17 -> { val activity = target as LocationGuideActivity; if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) { val request = PermissionRequest(activity); request.addPermission("android.permission.ACCESS_COARSE_LOCATION"); request.request(AdCallbackBridge(activity)) } else LocationPermissionDialog().apply { topMarginPx = dpToPx(43).toInt(); setCallback { ActionDispatcher(activity, 28)(it) } }.showFrom(activity.supportFragmentManager, "First_CityChoose_Search"); return Unit }
            18 -> { UpEventUtils.logSimpleEvent("Me_Read_Click"); val f = target as MeFragment; f.startActivity(Intent(f.requireContext(), ReadNewsActivity::class.java)); return Unit }
            19 -> {
                val f = target as NewsFragment
                if (f.context != null) {
                    // The coroutine starts only while the fragment has a context.
                    // MediaOfflineUpdate receives the fragment and a null second argument as its
                    // block.
                    f.lifecycleScope.launch(block = NewsFragment.MediaOfflineUpdate(f, null))
                }
                return Unit
            }

            20 -> {
                // The argument is a Result whose success value is a Pair of a numeric task id and
                // the server's TaskCompleteResp. The loading dialog is dismissed first, so it
                // closes on both success and failure.
                val earn = target as BonusEarnFragment
                val result0 = arg as Result<*>
                if (earn.loadingDialog.value.isAdded) earn.loadingDialog.value.dismissAllowingStateLoss()
                if (result0.isSuccess) {
                    val pair = result0.getOrNull() as kotlin.Pair<*, *>
                    val taskId = (pair.first as Number).toInt()
                    val resp = pair.second as TaskCompleteResp
                    val earnedPoints = resp.addPoints
                    // Every later step reads earnedPoints. A response with zero or negative
                    // addPoints still updates the points cache and the task progress, but skips
                    // the daily total, the per-task resets and the claim dialog.
                    taskId.logTaskName()

                    // 1. 自增今日累计金币
                    if (earnedPoints > 0) {
                        // The daily state is loaded fresh, changed and saved back at each use in
                        // this case, so no stale copy is kept between steps.
                        val state = DailyTaskManager.loadState()
                        state.todayPoints += earnedPoints
                        DailyTaskManager.saveState(state)
                    }

                    // 2. 用接口返回的数据更新积分缓存
                    val currentPoints = earn.viewModel.userPointsLiveData.value
                    if (currentPoints != null) {
                        // A field the server leaves null keeps its cached value. For example, a
                        // response with userPoints set but checkInInfo null changes only the
                        // balance.
                        val newPoints = resp.userPoints ?: currentPoints.userPoints
                        val newCheckIn = resp.checkInInfo ?: currentPoints.checkInInfo
                        val updatedPointsData = currentPoints.copy(
                            userPoints = newPoints,
                            checkInInfo = newCheckIn
                        )
                        // The static cache and the LiveData get the same object, so later readers
                        // of cachedUserPoints and current observers agree.
                        BonusViewModel.cachedUserPoints = updatedPointsData
                        earn.viewModel.userPointsLiveData.value = updatedPointsData
                        earn.lifecycleScope.launch { MelteVanUpdateOneCoroutine()() }
                    }

                    // 3. 定点更新任务列表进度
                    val currentTasks = earn.viewModel.taskListLiveData.value
                    // Progress is patched only when a task list is already loaded. Otherwise the
                    // rest of step 3 and step 4 is skipped, but the claim dialog still follows.
                    if (currentTasks != null && currentTasks.taskList != null) {
                        val tId = TaskId.fromInt(taskId)
                        // Only the first task with a matching id is updated.
                        val t = currentTasks.taskList!!.firstOrNull { it.taskId == tId }
                        if (t != null) {
                            if (tId == TaskId.READ) {
                                val activeStage = t.stageConfig?.let {
                                    // getOrNull yields null for a pendingStage outside the stage
                                    // list, so an out-of-range stage marks nothing complete.
                                    it.getOrNull(earn.pendingStage)
                                }
                                activeStage?.completed = 1

                            } else {
                                // 其他任务推进进度
                                val config = t.roundConfig
                                if (config != null) {
                                    val newCount = config.completeCount + 1
                                    // The count is capped at round. With completeCount 2 and round
                                    // 3 it becomes 3, and with completeCount already 3 it stays 3
                                    // instead of reaching 4.
                                    config.completeCount = if (newCount > config.round) config.round else newCount
                                }
                            }

                            // 4. 针对完成的任务做特殊处理
                            if (earnedPoints > 0) {
                                when (tId) {
                                    // 发布新闻、观看广告、分享、评论完成后重置计数
                                    TaskId.POST,
                                    TaskId.WATCH_AD,
                                    TaskId.SHARE,
                                    TaskId.COMMENT -> {
                                        val state = DailyTaskManager.loadState()
                                        // Only this task's counter, keyed by its numeric value, is
                                        // zeroed. The other counters in the saved state are left
                                        // as they were.
                                        state.taskCounts[tId.value] = 0
                                        DailyTaskManager.saveState(state)

                                        tId.taskDescription()
                                        earn.onTaskClick(tId)
                                    }

                                    // 完成 Invite 后归零活跃计时
                                    TaskId.INVITE -> {
                                        // Reset the accumulated online time, the claim tip flag
                                        // and the last foreground timestamp together, so the next
                                        // invite period starts from zero.
                                        val state = DailyTaskManager.loadState()
                                        state.inviteOnlineMs = 0L
                                        state.inviteClaimTip = false
                                        state.lastForegroundTimestamp = 0L
                                        DailyTaskManager.saveState(state)
                                        earn.onTaskClick(tId)
                                    }

                                    // 完成签到，手动更新签到状态
                                    TaskId.CHECK_IN -> {
                                        // 更新 Adapter 里的日历签到状态
                                        val adapter = earn.adapter
                                        if (adapter != null) {
                                            // A response without checkInInfo sets the calendar to
                                            // 0 days.
                                            val newDays = resp.checkInInfo?.checkInDays ?: 0
                                            val index = adapter.items.indexOfFirst { it is BonusAdapter.BonusItem.CheckIn }
                                            if (index >= 0) {
                                                // The item is changed in place and only its position
                                                // is notified, so the rest of the bonus list is not
                                                // rebound.
                                                val item = adapter.items[index] as? BonusAdapter.BonusItem.CheckIn
                                                item?.checkInDays = newDays
                                                adapter.notifyItemChanged(index)
                                            }
                                        }
                                        earn.lifecycleScope.launch { MelteVanUpdateTwoCoroutine()() }
                                    }

                                    else -> {
                                        earn.onTaskClick(tId)
                                    }
                                }
                            }

                            // 最后刷新全局状态
                            earn.viewModel.taskListLiveData.value = currentTasks

                            // The cache is stamped with the server-corrected time and keyed per
                            // user. With no current user, the string template inserts "null" into
                            // the key.
                            val cache = BonusViewModel.Companion.TaskListCache(DateSyncInterceptor.getCorrectedTime(), currentTasks)
                            KvStore.putObject(cache, "key_task_list_cache_${UserCenter.getCurrentUser()?.id}")
                        }
                    }

                    // 5. 触发领取积分弹窗，配合统计上报
                    if (earnedPoints > 0) {
                        val t = TaskId.fromInt(taskId)
                        // The label depends on pendingStage. An empty label skips only the
                        // analytics event, and the claim dialog is shown either way.
                        val lbl = t.taskLabel(earn.pendingStage)
                        if (lbl.isNotEmpty()) UpEventUtils.logEventWithPair("Sum_CompletedTasks_Claimed", "Task", lbl)

                        val claimDialog = ClaimSuccessDialogFragment()
                        val args = Bundle().apply { putInt("key_points", earnedPoints) }
                        claimDialog.arguments = args
                        claimDialog.showDialog(earn.childFragmentManager)
                    }
                }
                // A Result is either a success or a failure, so the failure toast never follows
                // the success path above.
                if (result0.exceptionOrNull() != null) { showToastRes(R.string.App_Common_Action_Fail) }
                return Unit
            }

            // Each click toggles between Republican and NULL, so any other camp value also becomes
            // Republican. The check view is then refreshed from the new value.
            21 -> { (target as PostActivity).let { it.electionCamp = if (it.electionCamp == ElectionParty.Republican) ElectionParty.NULL else ElectionParty.Republican; it.updateElectionCheck() }; return Unit }
            // Nothing happens when no news is selected. Otherwise the object type and news id go
            // back as an OK result and the activity finishes.
            22 -> { UpEventUtils.logSimpleEvent("PostLink_Next_Click"); val f = target as PostQuoteActivity; f.selectedNews?.let { f.setResult(Activity.RESULT_OK, Intent().apply { putExtra("extra_obj_type", it.objType); putExtra("extra_link_id", it.newsId) }); f.finish() }; return Unit }
            // The argument is a pixel height applied directly to the container. If the stub
            // binding, the container or its layout params are null, nothing changes.
            23 -> { (target as FollowFragment).stubBinding?.container?.layoutParams?.height = arg as Int; return Unit }
            24 -> {
                val pair = arg as kotlin.Pair<*, *>
                val activity = target as LocalFollowCitySettingsActivity
                val binding = activity.binding
                // The pair's first list feeds the recommend adapter, and both lists feed
                // refreshFollowList. The followed-city header is hidden when the recommend adapter
                // reports no followed cities, but it is never made visible again in this case.
                activity.recommendAdapter?.setCities(pair.first as List<Nothing>)
                val recommendAdapter = activity.recommendAdapter
                if (recommendAdapter != null && recommendAdapter.followedCities.isEmpty()) { binding.followCity.visibility = View.GONE; binding.followTitle.visibility = View.GONE }
                activity.refreshFollowList(pair.first as List<Nothing>, pair.second as List<Nothing>)
                val followAdapter = activity.followAdapter
                if (followAdapter != null) {
                    // Unlike the header above, the history section is both hidden and shown here,
                    // so its visibility always tracks whether followAdapter has followed cities.
                    if (followAdapter.followedCities.isEmpty()) { binding.history.visibility = View.GONE; binding.followedHistoryCity.visibility = View.GONE } else { binding.history.visibility = View.VISIBLE; binding.followedHistoryCity.visibility = View.VISIBLE }
                }
                return Unit
            }

            // A null city is ignored. Otherwise the city is applied first, so
            // doOnSelectCityChangeCity runs against the new selection.
            25 -> { (arg as City?)?.let { val f = target as LocationSettingFragment; CityLocator.applyCity(it, true); f.doOnSelectCityChangeCity() }; return Unit }
            // Here the target is the preference list, and the API call's return value is passed
            // straight back to the caller.
            26 -> return (arg as NewsApi).updatePreference(PreferenceReq(target as List<Nothing>))
            // The close click is logged even when no onClose handler is set.
            27 -> { val s = target as ExpandableDialogState; val tag = s.tag; UpEventUtils.logSimpleEvent("Listen_Floating_Close_Click"); s.onClose?.invoke(); return Unit }
            28 -> {
                val data = arg as NewsLiveData?
                val f = target as LocalFragment
                if (data != null) {
                    // The localHintShown flag gates both hint branches. When the network is down
                    // but the flag is clear, no view changes, and only the refresh spinner and the
                    // flag below are handled.
                    if (data.noNetWork) {
                        if (f.localHintShown) {
                            if (data.news.isEmpty()) {
                                if (f.emptyView == null) {
                                    // The no-network view is created once and kept on the
                                    // fragment. Later offline results reuse it and only reset its
                                    // retry listener and visibility.
                                    f.emptyView = NoNetworkView(f.requireContext())
                                    var b: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                                    f.emptyView!!.attachTo(if (b != null) b.root else null)
                                }
                                f.emptyView?.setOnRetryClick(FollowClickListener(f, 3))
                                var b2: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                                if (b2 != null) b2.list.visibility = View.GONE
                                f.errorView?.visibility = View.GONE
                                f.emptyView?.visibility = View.VISIBLE
                            } else {
                                f.showNews(data.news)
                            }
                            LocalFragment.postRefreshEndEvent()
                        }
                    } else if (f.localHintShown) {
                        if (data.news.isEmpty()) {
                            f.emptyView?.visibility = View.GONE
                            if (f.errorView != null) {
                                f.errorView!!.visibility = View.VISIBLE
                            } else {
                                // The error view is inserted at index 0 with full-size params, and
                                // bringToFront then moves it to the top of the drawing order. Its
                                // change-location listener is set only when the view is first
                                // created.
                                val errorView = LocalEmptyView(f.requireContext())
                                f.errorView = errorView
                                var b3: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                                (if (b3 != null) b3.root else null)?.addView(
                                    errorView,
                                    0,
                                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                )
                                errorView.bringToFront()
                                f.errorView?.setOnChangeLocationClick(FollowClickListener(f, 14))
                            }
                            var b4: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                            if (b4 != null) b4.list.visibility = View.GONE
                        } else {
                            f.showNews(data.news)
                        }
                        LocalFragment.postRefreshEndEvent()
                    } else {
                        // Normal path: both placeholder views are hidden and the list is rebuilt
                        // from scratch on every delivery.
                        f.emptyView?.visibility = View.GONE
                        var b5: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                        if (b5 != null) b5.list.visibility = View.VISIBLE
                        f.errorView?.visibility = View.GONE
                        val list = ArrayList<NewsModel>().toMutableList()
                        if (f.viewModel.isFollowingCurrentCity())
                            list.add(0, NewsModel.LocalHintMoreCityItem("more city"))
                        list.add(NewsModel.LocalTopLocationWeatherItem(""))
                        // size counts the header items already in the list before the ads and news
                        // are added. It is 2 when the more-city hint was inserted at 0 and 1
                        // otherwise.
                        val size = list.size
                        AdController.insertAds(
                            list,
                            data.news,
                            size,
                            AdPlacement.LOCAL
                        )
                        // The footer is added after the ads and news. addLocationItemIfNeeded then
                        // gets the finished list before it is submitted to the adapter.
                        list.add(f.footerItem)
                        LocalFragment.addLocationItemIfNeeded(list)
                        f.adapter?.submitList(list)
                    }
                }
                // This runs for every delivery, null data included, so the spinner always stops.
                // Clearing localHintShown means only the first result after the flag is set can
                // take the hint branches above.
                var swipe: FragmentLocalNewsBinding? = f.binding as FragmentLocalNewsBinding?
                if (swipe != null && swipe.swipeRefresh.isRefreshing) {
                    swipe.swipeRefresh.isRefreshing = false
                }
                f.localHintShown = false
                return Unit
            }

            else -> { val d = target as CommentNoticeFragment; d.loadData(true); return Unit }
        }
    }

    private companion object {
        /**
         * Rows whose type equals the key, or whose obj_type is 3, are left out. Rows are grouped
         * by news_id and returned newest push_show_time first. A missing column makes
         * getColumnIndexOrThrow throw, and the finally block still closes the statement.
         */
        fun getNewsPushRecord(key: String, _stmt: SQLiteConnection): List<PushNewsRecord> {
            val _stmt_0 = _stmt.prepare("select * from push_news_record where type != ? and obj_type != 3 group by news_id order by push_show_time desc")
            try {
                // The key is bound to the single placeholder, at index 1, before any step.
                _stmt_0.bindText(1, key)
                val _columnIndexOfNewsId = getColumnIndexOrThrow(_stmt_0, "news_id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt_0, "title")
                val _columnIndexOfContent = getColumnIndexOrThrow(_stmt_0, "content")
                val _columnIndexOfImgUrl = getColumnIndexOrThrow(_stmt_0, "img_url")
                val _columnIndexOfBadgeShown = getColumnIndexOrThrow(_stmt_0, "badge_shown")
                val _columnIndexOfPushShowTime = getColumnIndexOrThrow(_stmt_0, "push_show_time")
                val _columnIndexOfLikeCount = getColumnIndexOrThrow(_stmt_0, "like_count")
                val _columnIndexOfElectionContent = getColumnIndexOrThrow(_stmt_0, "election_content")
                val _columnIndexOfClosedComment = getColumnIndexOrThrow(_stmt_0, "comment_closed")
                val _columnIndexOfObjType = getColumnIndexOrThrow(_stmt_0, "obj_type")
                val _columnIndexOfUserContent = getColumnIndexOrThrow(_stmt_0, "user_content")
                val _columnIndexOfNoticeType = getColumnIndexOrThrow(_stmt_0, "notice_type")
                val _columnIndexOfMediaName = getColumnIndexOrThrow(_stmt_0, "media_name")
                val _columnIndexOfCommentCount = getColumnIndexOrThrow(_stmt_0, "comment_count")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt_0, "type")

                val _columnIndexOfId = getColumnIndexOrThrow(_stmt_0, "id")
                val _result = mutableListOf<PushNewsRecord>()
                while (_stmt_0.step()) {
                    val _item: PushNewsRecord
                    val _tmpNewsId: Long
                    _tmpNewsId = _stmt_0.getLong(_columnIndexOfNewsId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt_0.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt_0.getText(_columnIndexOfContent)
                    val _tmpImgUrl: String
                    _tmpImgUrl = _stmt_0.getText(_columnIndexOfImgUrl)
                    val _tmpCommentCount: Int
                    // Integer columns are read as Long and narrowed with toInt, so a stored value
                    // outside the Int range would wrap.
                    _tmpCommentCount = _stmt_0.getLong(_columnIndexOfCommentCount).toInt()
                    val _tmpType: String
                    _tmpType = _stmt_0.getText(_columnIndexOfType)
                    val _tmpPushShowTime: Long
                    _tmpPushShowTime = _stmt_0.getLong(_columnIndexOfPushShowTime)
                    val _tmpBadgeShown: Int
                    _tmpBadgeShown = _stmt_0.getLong(_columnIndexOfBadgeShown).toInt()
                    val _tmpObjType: Int
                    _tmpObjType = _stmt_0.getLong(_columnIndexOfObjType).toInt()
                    val _tmpMediaName: String
                    _tmpMediaName = _stmt_0.getText(_columnIndexOfMediaName)
                    val _tmpLikeCount: String
                    _tmpLikeCount = _stmt_0.getText(_columnIndexOfLikeCount)
                    val _tmpUserContent: String
                    _tmpUserContent = _stmt_0.getText(_columnIndexOfUserContent)
                    val _tmpElectionContent: String
                    _tmpElectionContent = _stmt_0.getText(_columnIndexOfElectionContent)
                    val _tmpNoticeType: String
                    _tmpNoticeType = _stmt_0.getText(_columnIndexOfNoticeType)
                    val _tmpClosedComment: Int
                    _tmpClosedComment = _stmt_0.getLong(_columnIndexOfClosedComment).toInt()
                    _item = PushNewsRecord(_tmpNewsId, _tmpTitle, _tmpContent, _tmpImgUrl, _tmpCommentCount, _tmpType, _tmpPushShowTime, _tmpBadgeShown, _tmpObjType, _tmpMediaName, _tmpLikeCount, _tmpUserContent, _tmpElectionContent, _tmpNoticeType, _tmpClosedComment)
                    val _tmpId: Long
                    _tmpId = _stmt_0.getLong(_columnIndexOfId)
                    // id is not a constructor parameter, so it is assigned after the record is
                    // built and before the record is added.
                    _item.id = _tmpId
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt_0.close()
            }
        }

        /**
         * The view model's current nextToken is sent as the "token" entry, and whatever
         * queryHistoryNewsList returns is passed back unchanged.
         */
        fun fetchNextPage(vm: NewsDetailViewModel, api: NewsApi) =
            api.queryHistoryNewsList(hashMapOf<String, Any>(kotlin.Pair("token", vm.nextToken)))
    }
}
