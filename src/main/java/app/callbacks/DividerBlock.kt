/*
 * Dispatches callbacks from many screens through one class: each instance pairs a numeric kind
 * with a target object (a fragment, activity, dialog, view model, binding or model), and invoke
 * branches on that kind, casts the target to the type that branch expects and then updates views,
 * logs analytics, opens dialogs or starts activities. The same instance can be passed as a Kotlin
 * function or registered as a LiveData Observer, because onChanged forwards every value to invoke.
 * Most branches return Unit; kind 18 returns the result of the API call it makes. A mismatched
 * kind and target fails with a ClassCastException when invoked.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import ad.control.AdController
import app.chat.NewsApi
import ui.binding.ConstraintTabPagerBinding
import ui.binding.FragmentMyContentBinding
import ui.binding.FragmentNewsListBinding
import ui.binding.SearchHeaderBinding
import app.loadmore.Event
import app.util.CountryNewsFilter
import cyrilio.ActivityUtils
import app.news.adapter.UserContentAdapter
import app.news.adapter.LoadMoreScrollListener
import app.post.RefreshEndRunnable
import app.news.detail.NewsDetailViewModel
import share.ShareItem
import app.util.Analytics
import app.util5.AppScopes
import app.util5.shareNews
import app.util5.showToastRes
import app.widget2.EmptyStateView
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.MinNewsMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkAdListener
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment.UserContentRemovalFilter
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.relate.RelateNewsFragment
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.widget.noInterested
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Shared callback for several screens: [kind] selects the handler and [target] is the object it acts on.
 */
class DividerBlock : (Any?) -> Any?, Observer<Any?> {
    /**
     * Builds a kind 6 instance with the view model as its target, so a load failure for the detail
     * screen is routed to the kind 6 branch.
     */
    constructor(newsId: Long, viewModel: NewsDetailViewModel) : this(viewModel, 6)
    /**
     * Selects the branch in invoke; values 0 through 28 have their own branches and every other
     * value falls through to the else branch.
     */
    val kind: Int
    /**
     * The object the chosen branch acts on; it is cast to a concrete type only when invoke runs,
     * so the constructor accepts any value.
     */
    val target: Any?
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }
    /**
     * Lets this instance be observed on LiveData: each emitted value goes through invoke, and
     * invoke's return value is dropped.
     */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    /**
     * Reads the target once into receiver, then runs exactly one branch chosen by kind, with arg
     * cast to the type that branch expects.
     */
    override fun invoke(arg: Any?): Any? {
        val receiver: Any? = target
        when (kind) {
            // Receives a page result as (page number, items): it stops the pull-to-refresh
            // spinner, turns off the load-more trigger, merges the items into the adapter and then
            // swaps between the list and an empty-state view.
            0 -> {
                    val pair = arg as Pair<Int, List<Nothing>>
                    val fragment = receiver as MyContentCommentNorFragment
                    val binding = fragment.binding as FragmentMyContentBinding?
                    binding?.swipe?.isRefreshing = false
                    (fragment.loadMoreAdapter as LoadMoreScrollListener).loadEnabled = false
                    val count = pair.first.toInt()
                    val listAdapter = fragment.listAdapter
                    // A page number of zero or below leaves the adapter and paging fields
                    // unchanged, but the empty-state check below still runs.
                    if (count > 0) {
                        fragment.hasMore = fragment.page != pair.first.toInt()
                        fragment.page = pair.first.toInt()
                        // Page 1 replaces the adapter contents; any later page appends. For
                        // example, page 1 with 10 items gives 10 rows, and page 2 with 10 more
                        // gives 20.
                        if (pair.first.toInt() == 1) {
                                    val adapter = listAdapter as UserContentAdapter
                                    val items = pair.second
                                    adapter.items.clear()
                                    adapter.items.addAll(items)
                                    adapter.notifyDataSetChanged()
                        } else {
                                    val adapter = listAdapter as UserContentAdapter
                                    val items = pair.second
                                    adapter.items.addAll(items)
                                    adapter.notifyDataSetChanged()
                        }
                    }
                    val binding2 = fragment.binding as FragmentMyContentBinding?
                    if (binding2 != null) {
                        // Checks the adapter after the merge, so an empty first page or a page
                        // that added nothing to an empty list shows the empty-state view.
                        if ((listAdapter as UserContentAdapter).items.size == 0) {
                            // Creates the empty-state view once and attaches it to the binding
                            // root; later calls only toggle its visibility.
                            if (fragment.commentList == null) {
                                fragment.commentList = EmptyStateView(fragment.requireContext()).also {
                                    it.showContent(R.string.App_NoData, R.drawable.no_news, 0)
                                }
                                fragment.commentList?.attachTo(binding2.root)
                            }
                            fragment.commentList?.visibility = View.VISIBLE
                            binding2.list.visibility = View.GONE
                        } else {
                            fragment.commentList?.visibility = View.GONE
                            binding2.list.visibility = View.VISIBLE
                        }
                    }
                    return Unit
            }
            // Receives (result code, news) after a video lookup; a null pair or null news counts
            // as a failure, and a non-null news opens the video detail screen.
            1 -> {
                    val pair = arg as Pair<Int, News>?
                    val code = pair?.first
                    val news = pair?.second
                    if (news == null) {
                        if (code != null) {
                            // Result code -5007 shows its own removed-content toast; any other
                            // failure, including a null code, shows the generic loading-failed
                            // toast.
                            if (code == -5007) {
                                showToastRes(R.string.App_RemovedShorts)
                                return Unit
                            }
                        }
                        showToastRes(R.string.App_Content_loadingfailed)
                        return Unit
                    }
                        val fragment = receiver as MyContentLikeVideoFragment
                        // A user id of 0 tags the launch with the source "My_Content"; any other
                        // id tags it "UserProfile".
                        val userId = fragment.userIdLazy.value as Number
                        if (userId.toLong() == 0L) {
                            VideoDetailActivity.Launcher.start(fragment.requireActivity(), news, "My_Content")
                        } else {
                            VideoDetailActivity.Launcher.start(fragment.requireActivity(), news, "UserProfile")
                        }
                    return Unit
            }
            // Uses postValue rather than setValue, so this branch can run off the main thread; it
            // clears the refreshing flag and then publishes the selected news.
            2 -> {
                    val news = arg as News
                    val viewModel = receiver as MyContentViewModel
                    viewModel.refreshing.postValue(false)
                    viewModel.selectedNews.postValue(news)
                    return Unit
            }
            // Logs the widget-add click and then asks the widget helper to pin the MinNewsMelteVan
            // widget from the given activity.
            3 -> {
                    Analytics.instance.logEventWithPair("Widget_Add_Click","From","Me")
                    val activity = receiver as MelteVanQuickAddActivity
                    MelteVanHelper.requestPinWidget(activity,
                            MinNewsMelteVan::class.java, MelteVanHelper.WidgetSource.Me)
                    return Unit
            }
            // Handles a link tapped inside article HTML. Events for a different news id, or events
            // arriving while the fragment has no activity or is not added, are ignored.
            4 -> {
                    val event = arg as HtmlLinkClickEvent
                    val fragment = receiver as BaseNewsContentFragment<*>
                    val news = fragment.news
                    if (news != null) {
                        val activity = fragment.activity
                        if (activity != null && fragment.isAdded && event.newsId == news.newsId) {
                            // Stores a copy of the shown news carrying the clicked URL as the
                            // fragment's linkNews, so the shown news object keeps its own link
                            // URL.
                            val copyNews = BaseNewsContentFragment.copyNews(news)
                            copyNews.linkUrl = event.url
                            fragment.linkNews = copyNews
                            // Youtube links open the in-app video player, HtmlLink links go
                            // through an app-open ad first, and Browser links are handed to an
                            // external app.
                            when (event.linkType) {
                                HtmlLinkEnum.Youtube -> {
                                    if (fragment.isAdded) {
                                        NewsLinkActivity.Launcher.openVideo(activity, event.url)
                                    }
                                }
                                HtmlLinkEnum.HtmlLink -> {
                                    // The BooleanRef is created new for each tap and passed to the
                                    // ad listener together with the activity and fragment.
                                    val booleanRef = Ref.BooleanRef()
                                    AdController.showAppOpenAd(
                                        activity,
                                        "NewsDetails_HTML",
                                        NewsLinkAdListener(booleanRef, activity, fragment)
                                    )
                                }
                                HtmlLinkEnum.Browser -> {
                                    // Handle the link again against the news shown now
                                    val currentNews = fragment.news
                                    // Reads the fragment's news again and repeats the id match
                                    // before acting.
                                    if (currentNews != null && event.newsId == currentNews.newsId) {
                                        when (event.linkType) {
                                            HtmlLinkEnum.Youtube -> {
                                                val hostActivity = fragment.activity
                                                if (hostActivity != null && fragment.isAdded) {
                                                    NewsLinkActivity.Launcher.openVideo(hostActivity, event.url)
                                                }
                                            }
                                            HtmlLinkEnum.HtmlLink -> {
                                                val linkNews = BaseNewsContentFragment.copyNews(currentNews)
                                                linkNews.linkUrl = event.url
                                                fragment.linkNews = linkNews
                                                val hostActivity = fragment.activity
                                                if (hostActivity != null && fragment.isAdded) {
                                                    val link = fragment.linkNews
                                                    if (link != null) {
                                                        NewsLinkActivity.Launcher.openLink(hostActivity, link.linkUrl)
                                                    }
                                                }
                                            }
                                            // Opens the URL with an ACTION_VIEW intent;
                                            // FLAG_ACTIVITY_NEW_TASK is set because the intent is
                                            // started from a Context reference.
                                            HtmlLinkEnum.Browser -> {
                                                val context: Context? = fragment.activity
                                                if (context != null && fragment.isAdded) {
                                                    val url = event.url
                                                    try {
                                                        // The global flag is raised before startActivity, so
                                                        // it is already set when the app loses focus to the
                                                        // external app.
                                                        AppGlobals.isOpeningExternal = true
                                                        val uri = Uri.parse(url)
                                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                        context.startActivity(intent)
                                                    } catch (e: Exception) {
                                                        // A malformed URL or a missing handling app ends up
                                                        // here; the stack trace is printed and nothing else
                                                        // happens.
                                                        e.printStackTrace()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit
            }
            // Handles the AI summary action: it dismisses any open popup, resolves the hosting
            // FragmentActivity from the binding's context and branches on VIP status read at the
            // start of the branch.
            5 -> {
                    val isVip = AdController.isVip()
                    val activity = receiver as NewsDetailActivity
                    // The popup is dismissed first so it does not stay on top of the summary
                    // dialog or flow.
                    val popupWindow = activity.popupWindow
                    if (popupWindow != null) {
                        popupWindow.dismiss()
                    }
                    val context = activity.binding.root.context
                    // Nothing beyond the popup dismissal happens when the context does not resolve
                    // to a FragmentActivity.
                    val hostActivity = ActivityUtils.findActivity(context)
                    if (hostActivity != null) {
                        if (hostActivity is FragmentActivity) {
                            // VIP users get the summary dialog for the current news straight away;
                            // if there is no current news nothing opens.
                            if (isVip) {
                                Analytics.instance.logEventWithPair("AISummary_Click","From",
                                    "VIP")
                                val news = activity.currentNews
                                if (news != null) {
                                    val aiSummaryDialogFragment = AiSummaryDialogFragment.newInstance(news.newsId)
                                    val supportFragmentManager = hostActivity.supportFragmentManager
                                    aiSummaryDialogFragment.showDialog(supportFragmentManager)
                                }
                            } else {
                                // Non-VIP users go through SummaryFlowCoroutine instead, and the
                                // current news id is saved first in
                                // AiSummaryDialogFragment.lastOpenNewsId.
                                Analytics.instance.logEventWithPair("AISummary_Click","From", "NoVIP")
                                val news = activity.currentNews
                                if (news != null) {
                                    AiSummaryDialogFragment.lastOpenNewsId = news.newsId
                                }
                                    // Launched on the host's lifecycleScope with the Default
                                    // dispatcher plus AppScopes.handler, so the flow is cancelled
                                    // when the host is destroyed.
                                    hostActivity.lifecycleScope.launch(
                                        Dispatchers.Default + AppScopes.handler,
                                        block = NewsDetailActivity.SummaryFlowCoroutine(activity, hostActivity, null)
                                    )
                                    return Unit
                            }
                        }
                    }
                    return Unit
            }
            // Handles a load failure: it posts an Event wrapping null, so observers of newsResult
            // receive a result with no news.
            6 -> {
                    (arg as Throwable).message
                    val viewModel = receiver as NewsDetailViewModel
                    viewModel.newsResult.postValue(Event(null))
                    return Unit
            }
            // Closes the widget tip dialog with dismissAllowingStateLoss, which works even after
            // the state has been saved.
            7 -> {
                    (receiver as AddTopNewsWidgetTipDialog).dismissAllowingStateLoss()
                    return Unit
            }
            // Cancel handler of the custom report dialog: content "ai" logs the AI summary cancel
            // event, and any other content is logged as the From value of the not-interested
            // cancel event.
            8 -> {
                    val fragment = receiver as CustomReportDialogFragment
                    if ("ai" == fragment.content) {
                        Analytics.instance.logSimpleEvent("AI_Summary_Report_Custom_Cancel_Click")
                    } else {
                        Analytics.instance.logEventWithPair("Sum_NoneInterested_OthersInputDialog_Cancel_Click",
                            "From", fragment.content)
                    }
                    // Hiding the keyboard is wrapped in try/catch so that a failure there still
                    // lets the dialog be dismissed.
                    try {
                        fragment.hideKeyboard()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        th.message
                    }
                    fragment.dismissAllowingStateLoss()
                    return Unit
            }
            // Share action in the favourites dialog: it logs the click, records the share
            // interaction, opens the system share for the news and closes the dialog.
            9 -> {
                    val analytics = Analytics.instance
                    analytics.logSimpleEvent("Me_Collection_Share_Click")
                    val fragment = receiver as FavorNewsDialogFragment
                    val news = fragment.news
                    if (news != null) {
                            analytics.logEventWithParams("Share_Click",
                               "Loction","Me_Collection", "NewsID",
                                news.newsId.toString(),
                            "KeyWord",
                                news.getReportKeyword()
                            )
                            NewsEvent.onNewsEvent(news,
                                NewsInterActiveEnum.ActionShare)
                    }
                    // With a null news, only the click event is logged and the dialog still
                    // closes.
                    fragment.news?.let { shareNews(fragment.requireContext(), it) }
                    fragment.dismissAllowingStateLoss()
                    return Unit
            }
            // Delivers the secondary city to onCityChosen only when it exists; the dialog closes
            // in both cases.
            10 -> {
                    var dialog = receiver as LocationChooseDialog
                    val city = dialog.secondCity
                    if (city != null) {
                        Analytics.instance.logEventWithPair("Sum_Location_Number", "Style", "Server")
                        dialog.onCityChosen?.invoke(city)
                    }
                    dialog.dismissAllowingStateLoss()
                    return Unit
            }
            // Marks the news as not interested: it records the interaction, logs a click event by
            // object type, sends the request in the background, confirms with a toast and closes
            // the dialog.
            11 -> {
                        val fragment = receiver as NewsReportDialogFragment
                        val news = fragment.news
                        if (news != null) {
                            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotInterested)
                            val type = news.objType
                            // Video and New types log the dialog's from value; Discuss logs
                            // "Election_Post"; Post and any other type log nothing.
                            if (type == ObjTypeEnum.Video.type) {
                                Analytics.instance.logEventWithPair("Sum_NoneInterested_NoneInterested_Click","From", fragment.from)
                            } else if (type ==
                                ObjTypeEnum.New
                                    .type
                            ) {
                                Analytics.instance.logEventWithPair("Sum_NoneInterested_NoneInterested_Click","From", fragment.from)
                            } else if (type !=
                                    ObjTypeEnum.Post
                                    .type && type ==
                                    ObjTypeEnum.Discuss
                                    .type
                            ) {
                                Analytics.instance.logEventWithPair("Sum_NoneInterested_NoneInterested_Click", "From", "Election_Post")
                            }
                            // Runs in a new CoroutineScope that is not tied to this dialog, so the
                            // request can continue after dismissAllowingStateLoss below.
                            CoroutineScope(Dispatchers.Default + AppScopes.handler)
                                .launch { news.noInterested() }
                        }
                        // The success toast and the dismiss run even when the dialog has no news.
                        showToastRes(R.string.App_Ratting_Success)
                        fragment.dismissAllowingStateLoss()
                        return Unit
            }
            // The Boolean argument is cast but not used; the dialog's dismissOrCallback decides
            // what happens next.
            12 -> {
                    (arg as Boolean)
                    (receiver as NoticePermissionDialog).dismissOrCallback()
                    return Unit
            }
            // Closes the follow dialog only after it has been visible for at least displayDuration
            // ms. For example, with showTime 1000, displayDuration 3000 and now 3500, 2500 ms have
            // passed, so the dialog stays open.
            13 -> {
                    val currentTimeMillis = System.currentTimeMillis()
                    val dialog = receiver as PreferenceFollowDialog
                    if (currentTimeMillis - dialog.showTime >= dialog.displayDuration) {
                        dialog.dismissAllowingStateLoss()
                    }
                    return Unit
            }
            // Forwards a fixed ITEM_LINE choice to the share dialog's click handler.
            14 -> {
                    var item = ShareItem.ITEM_LINE
                    var dialog = receiver as ShareDialog
                    dialog.onShareItemClicked(item)
                    return Unit
            }
            // Calls the dialog's optional click callback with the Messenger image item; if no
            // callback is set, nothing happens.
            15 -> {
                    val dialog = receiver as ShareImageToDialog
                    dialog.onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
                    return Unit
            }
            // Logs the acknowledgement click and closes the upgrade dialog.
            16 -> {
                    Analytics.instance.logSimpleEvent("Update2_Dialog_Iknown_Click")
                    (receiver as UpgradedDialogFragment).dismissAllowingStateLoss()
                    return Unit
            }
            // Runs UserContentRemovalFilter for a deleted user-content event on the fragment's
            // view lifecycle scope, so the work is cancelled when the fragment's view is
            // destroyed.
            17 -> {
                    val event = arg as DelUserContentEvent
                    val fragment = receiver as SearchContentFragment

                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = UserContentRemovalFilter(fragment, event, null))
                    return Unit
            }
            // Builds a request body with the candidate's id under "people_id" and returns the
            // result of updateUserType to the caller.
            18 -> {
                var api = arg as NewsApi
                var candidate = receiver as ElectionCandidateH2h
                return api.updateUserType(hashMapOf("people_id" to candidate.id))
            }
            // Sets the global external-opening flag before launching the coarse location
            // permission request; nothing is requested if the launcher is null.
            19 -> {
                    AppGlobals.isOpeningExternal = true
                    var fragment = receiver as CitySearchFragment
                    fragment.permissionLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
                    return Unit
            }
            // Shows the red dot on the search header when the argument is true and removes it from
            // layout when false.
            20 -> {
                    val booleanValue = arg as Boolean
                    val binding = receiver as SearchHeaderBinding
                    if (booleanValue) {
                        binding.vRedDot.visibility = View.VISIBLE
                    } else {
                        binding.vRedDot.visibility = View.GONE
                    }
                    return Unit
            }
            // Moves the tab layout to the next tab and wraps from the last tab to the first;
            // nothing happens when the binding is null.
            21 -> {
                    val fragment = receiver as NewsFragment
                    val binding = fragment.binding as ConstraintTabPagerBinding?
                    if (binding != null) {
                        // Wrap-around example: with selectedTabIndex 2 and 3 tabs, i is 3 and 3 %
                        // 3 selects tab 0; with index 0, tab 1 is selected.
                        val i = fragment.selectedTabIndex + 1
                        val tabLayout = binding.tabs
                        tabLayout.selectTab(
                                tabLayout.getTabAt((i as Int) % tabLayout.tabCount), true)
                        return Unit
                    }
                    return Unit
            }
            // Passes the possibly null news list to updateNewsList inside a coroutine on the
            // fragment's lifecycleScope.
            22 -> {
                    val list = arg as List<News>?
                    val fragment = receiver as TopNewsFragment
                    fragment.lifecycleScope.launch { fragment.updateNewsList(list) }
                    return Unit
            }
            // Forwards the click to the comment view's own comment handler.
            23 -> {
                    (receiver as InteractionCommentView).onCommentClick()
                    return Unit
            }
            // Passes the points response, which may be null, together with the currently loaded
            // mall goods to the adapter; goods that are not loaded yet become an empty list.
            24 -> {
                    val resp = arg as UserPointsResp?
                    if (resp != null) {
                        val userPoints = resp.userPoints
                        userPoints?.points
                    }
                    val fragment = receiver as BonusExchangeFragment
                    val value = fragment.viewModel.mallGoodsLiveData.value
                    val list = value?.list ?: emptyList()
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.setPointsData(resp, list)
                    }
                    return Unit
            }
            // Passes the (String?, String?) post result to handlePostResult inside a coroutine on
            // the activity's lifecycleScope.
            25 -> {
                    val pair = arg as Pair<String?, String?>
                    val activity = receiver as PostActivity
                    activity.lifecycleScope.launch { activity.handlePostResult(pair) }
                    return Unit
            }
            // Empties the view model's news list before onReady, so the feed starts again from an
            // empty list.
            26 -> {
                    val fragment = receiver as PostFeedFragment
                    fragment.viewModel.newsList.clear()
                    fragment.onReady()
                    return Unit
            }
            // Handles a related-news result: it stops the swipe refresh, then shows either a
            // fallback view for an empty or null list or the list itself.
            27 -> {
                var list = arg as List<NewsModel>?
                var fragment = receiver as RelateNewsFragment
                val binding = fragment.binding as FragmentNewsListBinding?
                val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                if (list.isNullOrEmpty()) {
                    val requireContext = fragment.requireContext()
                    if (!CountryNewsFilter.isNetworkConnected(requireContext)) {
                        fragment.showLoading()
                    } else {
                        fragment.showNetworkError()
                    }
                } else {
                    fragment.showNewsList()
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        // The runnable is passed to submitList, which runs it once the new list
                        // has been committed.
                        adapter.submitList(list, RefreshEndRunnable(wasRefreshing, fragment))
                    }
                }
                return Unit
            }
            // Opens the delete-account confirmation dialog; the "delete_account" request key is
            // passed to the dialog when it is created.
            28 -> {
                    (receiver as AboutActivity).supportFragmentManager.let {
                        CommonTitleBtnDialog.newInstance(
                            R.string.App_Delete_Account2,
                            R.string.App_Delete_Account3,
                            requestKey = "delete_account"
                        ).showDialog(it)
                    }
                    return Unit
            }
            else -> {
                    // Fallback for kind 29 and any other value, including unlisted ones: it logs
                    // the contact click and shows the activity's contact dialog.
                    Analytics.instance.logEventWithPair("ContactUs_Click", "From", "Me_Feedback")
                    var activity = receiver as AppSettingActivity
                    // Creates the contact dialog on first use and stores it on the activity, so
                    // later calls show the same instance again.
                    if (activity.contactDialog == null) {
                        activity.contactDialog = ContactDialogFragment()
                    }
                    val contactDialog = activity.contactDialog
                    checkNotNull(contactDialog)
                    val supportFragmentManager = activity.supportFragmentManager
                    contactDialog.showDialog(supportFragmentManager)
                    return Unit
            }
        }
    }
}
