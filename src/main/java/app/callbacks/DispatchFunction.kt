/*
 * Routes one-argument UI callbacks (clicks, dialog results, LiveData values, events, errors) to
 * per-screen handling, choosing the branch by an integer fixed when the object is built. Each
 * instance pairs a receiver object with that integer. Calling it casts the argument and the
 * receiver to the types that branch expects and then acts on the receiver: it shows or dismisses
 * dialogs, starts activities, logs analytics events, writes MMKV flags, posts LiveData values or
 * launches coroutines. Nearly every branch returns Unit; only the media-unfollow branch hands back
 * a computed result.
 */
package app.callbacks

import app.sdk.AdData
import app.sdk.AdGateway
import news.holder.HotKeyHolder
import app.ads.util.AdBlocker
import ad.control.AdPlacement
import app.ads5.NativeAdAdapter as AdLoader
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.binding.RecyclerRefreshListBinding
import ui.binding.ToolbarBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.MinRewardsCenterMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoAdTipNextDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.tencent.mmkv.MMKV
import app.ui.callbacks.HistoryTodayPopup
import election.holder.ElectionCandidateH2hHolder
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.loadmore.ClickEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.AddMelteVanTipPop
import app.popup.MenuItemType
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import app.home.SetTitleRightTextCoroutine
import app.chat.NewsApi
import app.chat.UserCenter
import share.ShareItem
import app.util5.Analytics
import app.util5.AppInstaller
import app.util5.BlockUserHelper
import app.util5.CoroutineErrorHandler
import app.util5.DeviceUtils
import app.util5.showToast
import app.news.detail.FavorNewsJob
import app.widget2.CommentItemView
import app.widget2.NoNetworkView

/**
 * One-argument callback that runs the handler selected by [caseId] against [target].
 */
class DispatchFunction(
    val target: Any,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * Both casts in a branch are unchecked against caseId, so pairing a caseId with the wrong
     * receiver or argument type fails with an exception at call time. A non-null cast such as "as
     * Boolean" also fails on a null argument, while branches that cast to a nullable type tolerate
     * null.
     */
    override fun invoke(p1: Any?): Any? {
        // Cases 0 through 28 are explicit; any other value, including negatives, falls through to
        // the settings read-mode branch at the end.
        return when (caseId) {
            0 -> {
                val show = p1 as Boolean
                val fragment = target as MyContentCommentVideoFragment
                // Each direction checks the dialog's current state first, so repeated true or
                // false values do not show a second copy or dismiss one that is already gone.
                if (show) {
                    if (!fragment.emptyAdapter.isDialogShowing()) {
                        fragment.emptyAdapter.showDialog(fragment.parentFragmentManager)
                    }
                } else {
                    if (fragment.emptyAdapter.isDialogShowing()) {
                        fragment.emptyAdapter.dismissAllowingStateLoss()
                    }
                }
                Unit
            }

            1 -> {
                val channel = p1 as String
                val fragment = target as ArrayList<String>
                // The receiver list is appended to with no duplicate check, so the same string
                // sent twice is stored twice.
                fragment.add(channel)
                Unit
            }

            2 -> {
                val view = p1 as View
                val activity = target as MelteVanQuickAddActivity
                Analytics.logEventWithParam("Widget_Add_Click", "From", "Me")
                MelteVanHelper.requestPinWidget(
                    activity,
                    MinRewardsCenterMelteVan::class.java,
                    MelteVanHelper.WidgetSource.Me
                )
                Unit
            }

            3 -> {
                val it = p1 as News
                val fragment = target as BaseNewsContentFragment<*>
                CommentListActivity.CommentListLauncher.start(
                    fragment.requireActivity(),
                    it,
                    showSoftKeyboard = !it.isNewsDiscuss()
                )
                Unit
            }

            4 -> {
                val it = p1 as Boolean
                val activity = target as ImmersiveReadingActivity
                // The Boolean argument is not consulted; VIP users stay on the screen and everyone
                // else has the activity finished.
                if (!UserCenter.isVip()) {
                    activity.finish()
                }
                Unit
            }

            5 -> {
                val it = p1 as Int
                val activity = target as NewsDetailActivity
                // The Int is a menu item code. 1 opens the font dialog, 4 toggles the favorite and
                // 15 reports the news. Any other code does nothing.
                if (it == 1) {
                    Analytics.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                    // The font dialog is created on first use and kept on the activity, so later
                    // clicks reuse the same fragment instance.
                    if (activity.fontDialog == null) {
                        activity.fontDialog = TypeFaceFontDialogFragment()
                    }
                    activity.fontDialog?.showDialog(activity.supportFragmentManager)
                } else if (it == 4) {
                    Analytics.logEvent("Sum_NewsDetail_Menu_Collection_Click")
                    val newsDetailViewModel = activity.detailViewModel()
                    val newsId = activity.news?.newsId
                    val objType = activity.news?.objType
                    // The current favored state is read before launching and passed to the job,
                    // which works from this value rather than re-reading it.
                    val follow = activity.isFavored()
                    if (newsId != null && objType != null) {
                        // The job runs on the IO dispatcher inside the view model's scope with
                        // CoroutineErrorHandler attached. It is skipped entirely when the news or
                        // its id or objType is null.
                        newsDetailViewModel.viewModelScope.launch(
                            Dispatchers.IO + CoroutineErrorHandler
                        ) { FavorNewsJob(follow, newsId, objType, newsDetailViewModel).favorNews() }
                    }
                } else if (it == 15) {
                    val fragment = activity.contentFragment
                    val news = activity.news
                    // Reporting needs both the content fragment and the news. Its child fragment
                    // manager and lifecycle scope host the report dialog.
                    if (fragment != null && news != null) {
                        BlockUserHelper.showReportNewsDialog(fragment.childFragmentManager, fragment.lifecycleScope, news, "menu")
                    }
                }
                Unit
            }

            6 -> {
                val it = p1 as View
                val activity = target as NewsLinkActivity
                Analytics.logEventWithParam("Home_Wordle_Click", "From", "WebLink")
                // Runs in the activity's lifecycleScope, so the coroutine is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch { openGuessWordCoroutine(activity) }
                Unit
            }

            7 -> {
                val it = p1 as View
                val dialog = target as CommunityGuidelinesDialog
                Analytics.logEvent("CommunityGuideline_SeeWeb_Click")
                val activity = dialog.activity
                // Without an attached activity nothing is launched and the dialog also stays open.
                if (activity != null) {
                    // A failure while reading MMKV is treated as not having agreed, so the
                    // guidelines screen is then started with true.
                    val agree = try {
                        MMKV.defaultMMKV()!!.decodeBool(
                            "is_agree_community_guidelines",
                            false
                        )
                    } catch (e: java.lang.Exception) {
                        e.toString()
                        false
                    }
                    AllCommunityGuidelinesActivity.GuidelinesLauncher.start(activity, !agree)
                    dialog.dismissAllowingStateLoss()
                }
                Unit
            }

            8 -> {
                val it = p1 as View
                val dialog = target as HintSwitchLanguageDialogFragment
                dialog.dismiss()
                Unit
            }

            9 -> {
                val it = p1 as View
                val popup = target as HistoryTodayPopup
                popup.dismiss()
                Unit
            }

            10 -> {
                val v = p1 as View
                val dialog = target as NoAdTipNextDialog
                dialog.startWatchAd()
                // rewardTime 1 logs the second-ad event; any other value, including 0 or 3, logs
                // the third-ad event.
                if (dialog.rewardTime == 1) {
                    Analytics.logEvent("SecondAD_Pop_Quit_Click")
                } else {
                    Analytics.logEvent("ThirdAD_Pop_Quit_Click")
                }
                // The dialog is closed only after startWatchAd() has been called.
                dialog.dismissAllowingStateLoss()
                Unit
            }

            11 -> {
                val view = p1 as View
                val dialog = target as RateDialogFragment
                Analytics.logEventWithParam(
                    "ScoreDialog_FiveStar_RateinGP_Click",
                    "From",
                    dialog.from
                )
                val activity = dialog.activity
                if (activity != null) {
                    // The store page is opened for this app's own package name, and only when the
                    // dialog still has an activity.
                    AppInstaller.openStore(activity, activity.getPackageName())
                }
                try {
                    // The grade_done flag is written even when no activity was available; a
                    // storage exception is swallowed.
                    MMKV.defaultMMKV()!!.encode("grade_done", true)
                } catch (e: Exception) {
                    e.toString()
                }
                // Feedback is turned off before closeDialog() runs.
                dialog.needFeedback = false
                dialog.closeDialog()
                Unit
            }

            12 -> {
                val it = p1 as View
                val dialog = target as ReportCommentDialog
                Analytics.logEventWithParam("Comment_Report_FraudSpam_Click", "ObjType", "${dialog.objType}")
                // The event is logged with the dialog's objType first; report(4) is then called
                // with that fixed code.
                dialog.report(4)
                Unit
            }

            13 -> {
                val view = p1 as View
                val dialog = target as ShareDialog
                val item = ShareItem.ITEM_SHARE_IMAGE // 固定为图片分享
                dialog.onShareItemClicked(item)
                Unit
            }

            14 -> {
                val it = p1 as View
                val holder = target as HotKeyHolder.HotKeyViewHolder
                // The click is forwarded only when the holder has bound data; with a null info the
                // click is ignored.
                holder.info?.let { bean ->
                    holder.onClickLister.invoke(it, bean, ClickEventType.CLICK_HOT_WORDS)
                }
                Unit
            }

            15 -> {
                val fragment = target as ElectionViewModel
                val it = p1 as Throwable?
                it.toString()
                // Any error, including a null Throwable, resets the follow state to false. Because
                // postValue is used, this can run off the main thread.
                fragment.candidateFollowState.postValue(false)
                Unit
            }

            16 -> {
                val it = p1 as List<News>?
                val activity = target as HotNewsActivity
                // A null or empty result switches the screen to the no-network view instead of the
                // list.
                if (!it.isNullOrEmpty()) {
                    val binding = activity.binding as RecyclerRefreshListBinding
                    binding.recyclerView.visibility = View.VISIBLE
                    activity.scheduler?.visibility = View.GONE
                    val list = arrayListOf<TopNewsModel>()
                    // At most 99 news items are kept, each tagged with its index. For example, 5
                    // items on a normal device give ranks 0 to 4, one ad after index 2 and a
                    // bottom item, 7 entries in total. 150 items give 99 plus 1 ad plus 1 bottom,
                    // 101 entries. With only 2 items no ad is added.
                    for ((index, news) in it.take(99).withIndex()) {
                        list.add(TopNewsModel.SearchTopNews(news, index))

                        // an ad slot follows the third item
                        if (index + 1 == 3 && !DeviceUtils.isLowEnd3gDevice()) {
                            val placement = AdPlacement.FOLLOW
                            list.add(TopNewsModel.SmallAdItem("Top_First"))
                        }
                    }

                    // The bottom item is always appended last, after any ad slot.
                    list.add(TopNewsModel.BottomItem(null))

                    // Scrolling to the top happens in the submitList commit callback, so it runs
                    // after the new list is applied rather than against the old one.
                    activity.adapter?.submitList(list) {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    binding.refreshLayout.isRefreshing = false
                } else {
                    // The no-network view is created and attached to the binding root only once,
                    // then reused on later empty results.
                    if (activity.scheduler == null) {
                        activity.scheduler =
                            NoNetworkView(activity).apply {
                                attachTo((activity.binding as RecyclerRefreshListBinding).rootView)
                            }
                    }
                    (activity.scheduler as? NoNetworkView)?.setOnRetryClick {
                        activity.viewModel.getTopNews(false)
                    }

                    (activity.binding as RecyclerRefreshListBinding).run {
                        recyclerView.visibility = View.GONE
                        activity.scheduler?.visibility = View.VISIBLE
                        refreshLayout.isRefreshing = false
                    }
                }
                Unit
            }

            17 -> {
                val show = p1 as Boolean?
                show?.let {
                    val activity = target as GuessWordActivity
                    activity.binding3?.icon?.visibility = if (it) View.VISIBLE else View.GONE
                }
                Unit
            }

            18 -> {
                val v = p1 as View
                val activity = target as MediaHomeActivity
                Analytics.logEvent("UserProfile_More_Click")
                val list = ArrayList<ToolbarPopMenu>()
                // A missing media value falls back to an empty name in the menu labels.
                val mediaName: String = activity.viewModel.mediaLiveData.value?.mediaName.orEmpty()

                // The first menu entry toggles with the current block state, offering unblock for
                // a blocked media and block otherwise. Both share MENU_BLOCK_USER, and the report
                // entry always follows.
                if (BlockUserHelper.isMediaBlocked(activity.mediaId)) {
                    list.add(
                        ToolbarPopMenu(
                            activity.getString(R.string.App_UnblockUser_User, mediaName),
                            R.drawable.block_user_cancel,
                            MenuItemType.MENU_BLOCK_USER
                        )
                    )
                } else {
                    list.add(
                        ToolbarPopMenu(
                            activity.getString(R.string.App_BlockUser_User, mediaName),
                            R.drawable.block_user,
                            MenuItemType.MENU_BLOCK_USER
                        )
                    )
                }
                list.add(
                    ToolbarPopMenu(
                        activity.getString(R.string.App_ReportUser, mediaName),
                        R.drawable.false_news,
                        MenuItemType.MENU_REPORT_USER
                    )
                )
                val p = ToolbarMenuPop(activity, list, MediaHomeActivity.MenuClickListener(activity))
                // Showing a popup on a finishing or destroyed activity is avoided by this check.
                // The anchor is shareIcon, read after casting the binding to HomeTabsBinding.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    p.showPop((activity.binding as ui.binding.HomeTabsBinding).shareIcon)
                }
                Unit
            }

            19 -> {
                val v = p1 as View
                val view = target as CommentItemView
                // If no comment action is set, the click does nothing.
                view.onActionComment?.invoke(v)
                Unit
            }

            20 -> {
                val it = p1 as AdData?
                if (it != null && AdGateway.isAdUsable(it)) {
                    AdBlocker.instance.shouldBlock(it.adId, (target as AdLoader).adUnitId)
                }
                Unit
            }

            21 -> {
                val event = p1 as LikeShareEvent
                val fragment = target as SearchContentFragment
                // Uses the view lifecycle scope, so it needs a created view and is cancelled when
                // that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.applyLikeShare(event) }
                Unit
            }

            22 -> {
                val view = p1 as View
                val holder = target as ElectionCandidateH2hHolder
                // The first candidate for which isDemocrat() is true is chosen. Nothing happens if
                // there is none, or if the root view's context is not a FragmentActivity.
                val who = holder.candidates.firstOrNull { it.isDemocrat() }
                if (who != null) {
                    val mContext = holder.binding.root.context
                    if (mContext is FragmentActivity) {
                        Analytics.logEventWithParams(
                            "Election_Candidates_Who_Click", "from",
                            "CandidatesH2h",
                            "who", who.name
                        )
                        ElectionCandidateActivity.Launcher.launch(
                            mContext,
                            who.id
                        )
                    }
                }
                Unit
            }

            23 -> {
                val it = p1 as NewsApi
                val mediaId = (target as NewsMediaV2).mediaId
                // This is the one branch whose return value is not Unit: the result of
                // unfollowMedia is returned to the caller.
                it.unfollowMedia(FollowMediaReq(mediaId))
            }

            24 -> {
                val it = p1 as DelCommentEvent
                val fragment = target as MeFragment
                // Only a flag on the fragment is set here; the event's contents are not read.
                fragment.pendingReactionScroll = true
                Unit
            }

            25 -> {
                val fragment = target as MutableLiveData<Boolean?>
                val it = p1 as Throwable?
                fragment.postValue(false)
                Unit
            }

            26 -> {
                val show = p1 as Boolean?
                show?.let {
                    val activity = target as PreferenceActivity
                    // The right menu item is re-enabled for both outcomes, so a failed save still
                    // allows another attempt.
                    activity.toolbarBinding.actionRightTextMenu.isEnabled = true
                    if (it) {
                        // On success three steps start: a coroutine updates the title's right
                        // text, a PreferenceEvent is posted through the shared view model, and
                        // follow state is rechecked in a second coroutine.
                        activity.lifecycleScope.launch { SetTitleRightTextCoroutine(activity).run() }
                        val event = PreferenceEvent()
                        SharedViewModels.createViewModel()?.postEvent(
                            true,
                            PreferenceEvent::class.java.name, event
                        )
                        activity.lifecycleScope.launch { activity.checkFollowState() }
                    } else {
                        showToast(activity.getString(R.string.App_Preference_Failed_Content))
                    }
                }
                Unit
            }

            27 -> {
                val it = p1 as View
                val fragment = target as BonusExchangeFragment
                fragment.dismissPopup()
                Unit
            }

            28 -> {
                val it = p1 as View
                try {
                    // The tip flag is stored before the pin request; a storage exception is
                    // swallowed so the request still happens.
                    MMKV.defaultMMKV()!!.encode("key_has_do_action_news_widget_tip", true)
                } catch (e: Exception) {
                    e.toString()
                }
                MelteVanHelper.requestPinNewsWidget(
                    (target as AddMelteVanTipPop).hostActivity,
                    MelteVanHelper.WidgetSource.WidgetPopNews
                )
                (target as AddMelteVanTipPop).scheduleDismiss()
                Unit
            }

            else -> {
                val it = p1 as View
                // Reached for every caseId outside 0 to 28. It logs the click and then opens
                // BrowserModeActivity from the settings activity.
                Analytics.logEvent("Me_ReadMode_Click")
                val activity = target as AppSettingActivity
                activity.startActivity(
                    Intent(
                        activity,
                        BrowserModeActivity::class.java
                    )
                )
                Unit
            }
        }
    }
}
