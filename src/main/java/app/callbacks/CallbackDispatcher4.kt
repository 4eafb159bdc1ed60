/*
 * Runs one of many screen, dialog, view holder or view model actions, picked by the caseId fixed
 * at construction, each time the dispatcher is invoked as a one-argument function. Each branch
 * casts target to the type it expects and param to the argument shape it expects, then acts on
 * them. Most branches return Unit. Case 1 returns a news id or null, and case 28 returns the
 * result of a NewsApi call. Some branches build further dispatchers for later clicks: case 22
 * wires CallbackDispatcher2 case 27, and case 25 wires CallbackDispatcher case 22. Any caseId
 * without its own branch falls through to the else branch, which opens location settings.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chat.NewsApi
import app.home.MeViewModel
import app.image.save.ImageViewerTarget
import app.popup.AddMelteVanTipPop
import app.ui.adapter.BoundViewHolder
import app.ui.callbacks.AiSummaryHintPopup
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.util5.showToastRes
import app.widget2.EmptyStateView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.game.word.GuessWordRuleDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.tencent.mmkv.MMKV
import election.holder.ElectionCandidateH2hHolder
import election.holder.ElectionCardViewHolder
import cyrilio.ActivityUtils
import kotlinx.coroutines.launch
import app.network.isNetworkConnected
import share.ShareItem
import ui.binding.ProgressPagerBinding
import ui.binding.SearchTabsBinding
import ui.binding.WebPageBinding

// Dispatches callbacks of several screens by case id.
class CallbackDispatcher4(
    val target: Any,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * The casts are unchecked, so whoever builds the dispatcher must pair each caseId with the
     * matching target type and param shape. Otherwise a ClassCastException is thrown; only case 25
     * catches its own failures.
     */
    override fun invoke(param: Any?): Any? {
        when (caseId) {
            0 -> {
                // The Pair carries a page number and its loaded items. A page of zero or less
                // leaves the list unchanged, but the refresh flag, loadEnabled and the empty-state
                // view are still updated below.
                val pair = param as Pair<Int, List<UserContent>>
                val binding = (target as MyContentLikeNorFragment).binding as ui.binding.FragmentMyContentBinding?
                binding?.swipe?.isRefreshing = false
                (target.itemDecoration).loadEnabled = false
                if (pair.first > 0) {
                    // hasMore compares the stored page with the incoming one before page is
                    // overwritten, so this line must stay above the next one. For example, stored
                    // 1 and incoming 2 gives true, while a repeated 2 gives false.
                    target.hasMore = target.page != (pair.first as Int)
                    target.page = pair.first as Int
                    // Page 1 replaces the adapter contents; any later page appends to them.
                    if (target.page == 1) {
                        (target.likeAdapter).items.clear()
                        (target.likeAdapter).items.addAll(pair.second)
                        (target.likeAdapter).notifyDataSetChanged()
                    } else {
                        (target.likeAdapter).items.addAll(pair.second)
                        (target.likeAdapter).notifyDataSetChanged()
                    }
                }
                (target.binding as ui.binding.FragmentMyContentBinding?)?.run {
                    // This check runs after the merge. An empty adapter shows the empty state and
                    // hides the list; a non-empty adapter does the reverse.
                    if ((target.likeAdapter).items.size == 0) {
                        // The EmptyStateView is created and attached to root only the first time
                        // the list is empty. Later results just toggle its visibility, so root
                        // never gets a second copy.
                        if (target.loadingHelper == null) {
                            target.loadingHelper = EmptyStateView(target.requireContext())
                            target.loadingHelper?.showContent(
                                R.string.App_NoData,
                                R.drawable.no_fabulous,
                                UiR.color.i1_4
                            )
                            target.loadingHelper?.attachTo(root)
                        }
                        target.loadingHelper?.visibility = View.VISIBLE
                        list.visibility = View.GONE
                    } else {
                        target.loadingHelper?.visibility = View.GONE
                        list.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            1 -> {
                val position = param as Int
                // param is an adapter position. A missing adapter returns null before the list is
                // read.
                val adapter = (target as BaseNewsContentFragment<*>).adapter ?: return null
                val paragraphModels = adapter.currentList
                // Out-of-range positions return null instead of throwing. For example, position 5
                // in a five-item list gives null.
                return if (paragraphModels != null && position in 0 until paragraphModels.size) {
                    val model = paragraphModels[position]
                    // Only these four paragraph types carry a news item; every other paragraph
                    // type yields null.
                    when (model) {
                        is ParagraphModel.RecommendCommonNews -> model.news.newsId
                        is ParagraphModel.NorPostItem -> model.news.newsId
                        is ParagraphModel.PostDiscussItem -> model.news.newsId
                        is ParagraphModel.ZalneLixSourceNewsItem -> model.news.newsId
                        else -> null
                    }
                } else null
            }
            2 -> {
                val activity = target as ImmersiveReadingActivity
                // Hides the error view and shows the scroll view before loadNews, so the reload
                // takes place in the content layout.
                activity.errorView?.root?.visibility = View.GONE
                (activity.binding as WebPageBinding).scrollView.visibility = View.VISIBLE
                activity.loadNews()
                return Unit
            }
            3 -> {
                val dialog = target as AddRewardsCenterWidgetTipDialog
                // The widget is added only while the dialog still has an activity. Dismissal
                // happens either way.
                dialog.activity?.let { fragmentActivity ->
                    MelteVanHelper.addWidget(fragmentActivity, MelteVanHelper.WidgetSource.RewardsCenter)
                }
                // dismissAllowingStateLoss is used here, as in the other dialog branches, so
                // dismissing after the host state is saved does not throw.
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            4 -> {
                // The close event is logged before the dialog is dismissed.
                UpEventUtils.logSimpleEvent("AISummary_Close_Click")
                (target as AiSummaryDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            5 -> {
                (target as CommunityGuidelinesDialog).dismissAllowingStateLoss()
                return Unit
            }
            6 -> {
                val dialog = target as DelUserContentDialog
                val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the dialog content as plain text with an empty label, then confirms with
                // a toast before dismissing.
                val clip = ClipData.newPlainText("", dialog.content)
                clipboard.setPrimaryClip(clip)
                R.string.App_Share_Copied.showToastRes()
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            7 -> {
                (target as AiSummaryHintPopup).dismiss()
                return Unit
            }
            8 -> {
                // param is the clicked View and is forwarded to secondaryCallback when one is set.
                // The dialog is dismissed even when no callback is set.
                val view = param as View
                val dialog = target as LocationPermissionDialog
                dialog.secondaryCallback?.invoke(view)
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            9 -> {
                (target as RateDialogFragment).onRateClick(5)
                return Unit
            }
            10 -> {
                val dialog = target as ReportCommentDialog
                // The click is logged with objType as a string before report is called with code
                // 2.
                UpEventUtils.logEventWithPair("Comment_Report_AbuseVulgarities_Click", "ObjType", dialog.objType.toString())
                dialog.report(2)
                return Unit
            }
            11 -> {
                (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_FACEBOOK_MESSENGER)
                return Unit
            }
            12 -> {
                val dialog = target as TimeTrendsTypeSelectDialog
                // The SPORTS query is passed to readNewsQuery before the dialog closes.
                dialog.readNewsQuery.invoke(RealtimeNewsType.SPORTS)
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            13 -> {
                val activity = target as ImageViewerActivity
                // Nothing happens when the adapter is null or the model at startPosition is not an
                // ImageBean.
                activity.adapter?.let { adapter ->
                    val model = adapter.imageModels[activity.startPosition]
                    if (model is ImageModel.ImageBean) {
                        // Before the download starts, the progress indicator is shown and the logo
                        // hidden. Glide then loads the image URL into ImageViewerTarget and caches
                        // it on disk with DiskCacheStrategy.ALL.
                        val origin = model.imageUrl
                        (activity.binding as ProgressPagerBinding).progressIndicator.visibility = View.VISIBLE
                        (activity.binding as ProgressPagerBinding).logo.visibility = View.GONE
                        UpEventUtils.logSimpleEvent("ImageViewer_Download_Click")
                        Glide.with(activity)
                            .load(origin)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ImageViewerTarget(activity))
                    }
                }
                return Unit
            }
            14 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            15 -> {
                (param as BlockUserEvent)
                // TopNews and SearchTopNews entries whose news BlockUserHelper reports as blocked
                // are dropped. All other entries are kept in their order.
                val midList = arrayListOf<TopNewsModel>()
                val localList = (target as HotNewsActivity).adapter?.currentList?.map {
                    if (it is TopNewsModel.TopNews) {
                        if (!BlockUserHelper.isNewsBlocked(it.news, false)) midList.add(it)
                    } else if (it is TopNewsModel.SearchTopNews) {
                        if (!BlockUserHelper.isNewsBlocked(it.news, false)) midList.add(it)
                    } else {
                        midList.add(it)
                    }
                }
                // A new list instance is submitted, so the adapter diffs it against the old one.
                target.adapter?.submitList(midList)
                return Unit
            }
            16 -> {
                (param as Boolean)
                (target as GuessWordActivity).apply {
                    deleteLetter()
                    // Progress is saved right after the letter is deleted, so the stored state
                    // matches the board.
                    persistProgress()
                }
                return Unit
            }
            17 -> {
                (target as GuessWordRuleDialog).dismissAllowingStateLoss()
                return Unit
            }
            18 -> {
                // param may be null or empty, and both cases take the no-data path.
                param as List<NewsModel>?
                val binding = (target as MediaVideoFragment).binding as ui.binding.FragmentNewsVideoListBinding?
                val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                if (param.isNullOrEmpty()) {
                    // With no data, an offline device gets the loading view. When online, the
                    // error view is shown instead.
                    if (!isNetworkConnected(target.requireContext())) {
                        target.showLoadingView()
                    } else {
                        target.showErrorView(null)
                        val activity = target.activity
                        // The error view's content and height are set only when the host is
                        // MediaHomeActivity.
                        if (activity != null && activity is MediaHomeActivity) {
                            target.errorView?.let {
                                it.showContent(R.string.App_Video_NoneData, R.drawable.no_video, 0)
                                (target.binding as ui.binding.FragmentNewsVideoListBinding?)?.let { binding ->
                                    it.layoutParams.height = Math.max(binding.swipeRefresh.height - (activity.binding as ui.binding.HomeTabsBinding).appBar.height, dpToPx(300).toInt())
                                }
                            }
                        }
                    }
                } else {
                    target.showNewsList()
                    // New items are appended to the existing adapter items.
                    target.adapter.items.addAll(param)
                    target.adapter.notifyDataSetChanged()
                    if (isRefresh) {
                        // Scrolls to the top only after a pull-to-refresh. Any exception from the
                        // scroll is printed and ignored.
                        try {
                            (target.binding as ui.binding.FragmentNewsVideoListBinding?)?.newsList?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return Unit
            }
            19 -> {
                param as List<String>
                with (target as SearchActivity) {
                    mSearchHistoryAdapter.keys.clear()
                    // The history keys are replaced as a whole.
                    mSearchHistoryAdapter.keys.addAll(param)
                    mSearchHistoryAdapter.notifyDataSetChanged()
                    (binding as SearchTabsBinding).ivHistoryDel.apply {
                        // With no history keys, the delete button is disabled and dimmed to alpha
                        // 0.3; otherwise it is enabled and fully opaque.
                        if (param.isEmpty()) {
                            isEnabled = false
                            alpha = 0.3f
                        } else {
                            isEnabled = true
                            alpha = 1.0f
                        }
                    }
                }
                return Unit
            }
            20 -> {
                (param as CandidateFollowUpdateEvent)
                // The follow state is read from CandidateStore. The holder is updated only when
                // the candidate exists both there and in this holder's candidates list.
                val c = ElectionViewModel.CandidateStore.findCandidateById(param.id)
                if (c != null) {
                    with (target as ElectionCandidateH2hHolder) {
                        val cand = candidates.find {
                            it.id == param.id
                        }
                        if (cand != null) {
                            cand.isFollow = c.isFollow
                            // A candidate that is neither democrat nor republic still gets the new
                            // isFollow value, but no button is redrawn.
                            if (cand.isDemocrat()) {
                                updateDemocratFollowButton(cand)
                            } else if (cand.isRePublic()) {
                                updateRepublicFollowButton(cand)
                            }
                        }
                    }
                }
                return Unit
            }
            21 -> {
                with(target as ElectionCardViewHolder) {
                    // Opens ElectionActivity with present = 1 only when the view's context is a
                    // FragmentActivity; otherwise nothing happens.
                    if (binding.root.context is FragmentActivity) {
                        ElectionActivity.start(
                            binding.root.context as FragmentActivity,
                            present = 1
                        )
                    }
                }
                return Unit
            }
            22 -> {
                param as LocationChooseEvent

                // Stores null under the GPS city key before the choice dialog opens.
                KvStore.putObject(null, "key_gps_location_city")
                val fragment = target as CitySearchFragment
                LocationChooseDialog().apply {
                    setCities(param.city1, param.city2)
                    // The chosen city is handled by CallbackDispatcher2 case 27 on this fragment.
                    // Showing the dialog through childFragmentManager ties it to the fragment's
                    // lifecycle.
                    onCityChosen = CallbackDispatcher2(fragment, 27)
                }.show(fragment.childFragmentManager, null)
                return Unit
            }
            23 -> {
                (param as Int)
                (target as LocationGuideActivity).binding.llBottomLoading.visibility = View.GONE
                R.string.App_Location_Failed.showToastRes()
                (target as LocationGuideActivity).showCurrentCity()
                return Unit
            }
            24 -> {
                val viewModel = target as MeViewModel
                // noticeRefresh runs on AppScopes.defaultScope rather than a screen's scope.
                AppScopes.defaultScope.launch {
                    // launch returns at once, so this branch returns Unit before the badge refresh
                    // finishes.
                    viewModel.refreshNoticeBadge()
                }
                return Unit
            }
            25 -> {
                try {
                    // The Triple holds two flags and a News item. Any cast or later failure in
                    // this branch is caught below.
                    val triple = param as Triple<Boolean, Boolean, News>
                    (target as NewsFragment).apply {
                        // currentNews is set on the companion object and hasPendingTip is set
                        // before branching, so both are set even when the flags are false.
                        NewsFragment.currentNews = triple.third
                        hasPendingTip = true
                        if (triple.first) {
                            newsViewModel.tipEnabled.value = true
                            val lastTipMillis = try {
                                // The last tip time comes from MMKV; a failed read falls back to
                                // 0L.
                                MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
                            } catch (e: Exception) {
                                e.toString()
                                0L
                            }
                            // The click listener is attached each time the first flag is true, and
                            // it routes to CallbackDispatcher case 22.
                            binding?.contentBinding?.startTipText?.setDebouncedClickListener(CallbackDispatcher(this, 22))
                            // The tip becomes pending only when the second flag is true and the
                            // last tip time is not today. For example, a second flag of true with
                            // a last tip yesterday sets tipPending to true.
                            if (triple.second && !DateUtils.isToday(lastTipMillis)) {
                                newsViewModel.tipPending.value = true
                                if (binding != null) {
                                    val hostActivity = activity
                                    // The tip is shown only when the binding exists and the host
                                    // activity is neither destroyed nor finishing. Otherwise
                                    // tipPending simply stays true.
                                    if (hostActivity != null && !hostActivity.isDestroyed && !hostActivity.isFinishing) {
                                        showTipIfNeeded()
                                    }
                                }
                            } else {
                                // In this case, and when the first flag is false, the history
                                // dialog on MainActivity is dismissed if the host is a
                                // MainActivity.
                                newsViewModel.tipPending.value = false
                                (activity as? MainActivity)?.dismissHistoryTodayDialog()
                            }
                        } else {
                            newsViewModel.tipEnabled.value = false
                            (activity as? MainActivity)?.dismissHistoryTodayDialog()
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from this branch is printed, and Unit is still returned.
                    e.printStackTrace()
                }
                return Unit
            }
            26 -> {
                (target as BonusEarnFragment).viewModel.loadTaskList()
                return Unit
            }
            27 -> {
                (target as AddMelteVanTipPop).scheduleDismiss()
                return Unit
            }
            28 -> {
                // This is the only branch that hands back a call result. target is the request
                // map, param is the NewsApi, and whatever bonusPoints returns is passed back
                // unchanged.
                return (param as NewsApi).bonusPoints(target as HashMap<String, Any>)
            }
            else -> {
                // Every caseId without its own branch lands here. The click is logged first.
                UpEventUtils.logSimpleEvent("Local_NoNews_ManageCities")
                val context = (target as BoundViewHolder).binding.root.context
                // The activity is found from the holder's view context. If none is found, no
                // screen is opened.
                ActivityUtils.findActivity(context)?.apply {
                    LocalSettingActivity.start(this, LocationSettingFragment.LocationSettingType.LOCATED_CITY)
                }
                return Unit
            }
        }
    }
}
