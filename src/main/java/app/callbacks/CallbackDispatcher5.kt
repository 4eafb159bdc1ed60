/*
 * Routes a one-argument callback to one of many screen-specific handlers, picked by the caseIndex
 * fixed at construction. Each branch casts target to the screen, dialog, holder or binding it
 * serves and casts p1 to the input that branch expects, so a wrong pairing fails with a
 * ClassCastException. Most branches change views, log analytics, post events or open dialogs and
 * return Unit. Branches 13 and 26 instead return the result of a NewsApi call. Several branches
 * hand the real work to a coroutine block or runnable (NewsFragmentRefreshBlock,
 * TopNewsFragmentFollowBlock, LocationCitiesLoader, DispatchRunnable) instead of doing it inline.
 */
package app.callbacks

import app.news.adapter.CityListAdapter
import app.news.adapter.ElectionCandidateAdapter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.meltevan.MinWeatherMelteVan
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.model.City as NewsCityModel
import com.telrenia.android.localnews.network.rsp.comment.Comment as NewsComment
import com.telrenia.android.localnews.model.NewsModel as NewsFlow
import com.telrenia.android.localnews.network.rsp.points.MallGoodsResp
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.NewsFragmentRefreshBlock
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.news.ChargeCrimeFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragmentFollowBlock
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.widget.reportFakeNews
import ui.binding.ConstraintListBinding
import ui.binding.FragmentNewsListBinding
import ui.binding.NewsDetailBinding3
import ui.binding.NewsInteractionBarBinding
import ui.binding.SearchHeaderBinding
import ui.binding.TitleSubtitleBinding
import election.holder.CandidateSource
import election.holder.ElectionCandidateSummaryHolder
import app.post.RefreshEndRunnable
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.home.cleanCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bonus.ExchangeToggleListener
import app.ui.callbacks2.LocationCitiesLoader
import app.location.CityLocator
import app.util.CountryNewsFilter
import app.ui.callbacks.DispatchRunnable
import share.ShareHelper
import share.ShareItem
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import app.util5.Analytics
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.sendEmail
import app.util5.showToast
import app.util5.showToastRes

/**
 * Runs one of several callbacks on [target], chosen by [caseIndex].
 */
class CallbackDispatcher5(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * The cast is unchecked because branches 2, 13, 20, 24 and 26 cast to generic types whose type
     * arguments cannot be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Mirrors a loading flag onto the fragment's loading dialog: true shows it, false
            // hides it.
            0 -> {
                val loading = p1 as Boolean
                val fragment = target as MyContentLikeVideoFragment
                if (loading) {
                    // The showing check keeps a second call with true from trying to show the same
                    // dialog again.
                    if (!fragment.loadingDialog.value.isDialogShowing()) {
                        fragment.loadingDialog.value.showDialog(fragment.parentFragmentManager)
                    }
                } else if (fragment.loadingDialog.value.isDialogShowing()) {
                    // The state-loss variant lets the hide go through even after the fragment's
                    // state has been saved.
                    fragment.loadingDialog.value.dismissAllowingStateLoss()
                }
                return kotlin.Unit
            }
            // Logs the click before asking MelteVanHelper to add the MinWeatherMelteVan widget,
            // tagged with the Me source.
            1 -> {
                p1 as View
                val activity = target as MelteVanQuickAddActivity
                Analytics.logEventWithPair("Widget_Add_Click", "From", "Me")
                MelteVanHelper.addWidget(
                    activity,
                    MinWeatherMelteVan::class.java,
                    MelteVanHelper.WidgetSource.Me
                )
                return kotlin.Unit
            }
            // Puts a freshly loaded comment page into the detail list's closing paragraph item.
            2 -> {
                val response = p1 as PageResponse<NewsComment>
                val fragment = target as BaseNewsContentFragment<*>
                // Nothing happens until the fragment has its news and its adapter.
                if (fragment.news != null) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val currentList = adapter.currentList
                        // The copy is used only to find the index; the item it holds is the same
                        // object the adapter shows, so changing it changes the displayed data.
                        val list = currentList.toMutableList()
                        // Only the first NewsLastParagraph is updated, because both the success
                        // path and the catch path break out of the loop.
                        for (i in list.indices) {
                            if (list[i] is ParagraphModel.NewsLastParagraph) {
                                try {
                                    val paragraphModel = list[i]
                                    if (paragraphModel is ParagraphModel.NewsLastParagraph) {
                                        // Clearing first replaces the old comments instead of
                                        // adding to them.
                                        paragraphModel.comments.clear()
                                        val commentList = response.list
                                        // A null page list leaves the comments empty, but total is
                                        // still set from response.count.
                                        if (commentList != null) {
                                            paragraphModel.comments.addAll(commentList)
                                        }
                                        paragraphModel.total = response.count
                                    }
                                    // The list itself is not resubmitted, so this explicit change
                                    // notice is what makes the row rebind. For example, with items
                                    // [title, body, last paragraph], index 2 is updated and
                                    // notifyItemChanged(2) is sent.
                                    adapter.notifyItemChanged(i)
                                    break
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    e.message
                                    break
                                }
                            }
                        }
                    }
                }
                return kotlin.Unit
            }
            3 -> {
                // A null value leaves isPortrait as it was; 1 sets it to true, and any other
                // number sets it to false.
                val orientation = p1 as Int?
                if (orientation != null) {
                    val isPortrait = orientation == 1
                    val activity = target as NewsDetailActivity
                    activity.isPortrait = isPortrait
                }
                return kotlin.Unit
            }
            // Reloads the link page after a click.
            4 -> {
                p1 as View
                val activity = target as NewsLinkActivity
                // For every browserMode except 8, this also switches to the bottom action layout,
                // hides both interaction views and the bottom bar, and shows the banner ad when
                // showBannerAd is set.
                if (activity.browserMode != 8) {
                    val binding = activity.binding as ui.binding.ActivityNewsLinkBinding
                    // The included layout is shown while both interaction views and the bottom bar
                    // are hidden.
                    binding.bottomActions.root.visibility = View.VISIBLE
                    binding.interactionView.visibility = View.GONE
                    binding.interactionView2.visibility = View.GONE
                    val bottomBar = activity.bottomBar
                    bottomBar?.root?.visibility = View.GONE
                    if (activity.showBannerAd) {
                        binding.bannerAd.showBanner()
                    }
                }
                // With an empty or null linkUrl the web view is left alone. Otherwise blank HTML
                // is loaded first to clear the current page, then the link is loaded again.
                if (!TextUtils.isEmpty(activity.linkUrl)) {
                    activity.webView?.loadData("", "text/html", "UTF-8")
                    activity.webView?.loadUrl(activity.linkUrl)
                }
                return kotlin.Unit
            }
            // Logs the Top News widget click, then dismisses the dialog whatever happens.
            5 -> {
                p1 as View
                val dialog = target as AddTopNewsWidgetTipDialog
                Analytics.logEventWithPair("Widget_Add_Click", "From", "Topnews")
                // The LongNewsMelteVan widget is only requested while the host activity is at
                // least STARTED; in any other state the click is logged and the dialog just
                // closes.
                if (dialog.requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    MelteVanHelper.addWidget(
                        dialog.requireActivity(),
                        LongNewsMelteVan::class.java,
                        MelteVanHelper.WidgetSource.TopNews
                    )
                }
                dialog.dismissAllowingStateLoss()
                return kotlin.Unit
            }
            6 -> {
                p1 as View
                (target as ChatDialog).refreshChatDelayed()
                return kotlin.Unit
            }
            // Removes a news item from the collection.
            7 -> {
                p1 as View
                Analytics.logSimpleEvent("Me_Collection_Delete_Click")
                val data = Bundle()
                val dialog = target as FavorNewsDialogFragment
                val news = dialog.news
                // The news is stored in the shared static cachedNews field before the unfavourite
                // event is posted, so other code can read which item was removed.
                FavorNewsDialogFragment.cachedNews = news
                // The event is posted even when news is null; only the fragment result below
                // depends on a non-null item.
                NewsEvent.onNewsEvent(
                    news,
                    NewsInterActiveEnum.ActionNotFavorites
                )
                val currentNews = dialog.news
                // The result key depends on whether the item is a short video, so the matching
                // listener can refresh its list. The Bundle sent is always empty.
                if (currentNews != null) {
                    if (currentNews.isShortVideo()) {
                        dialog.setFragmentResult("favor_dialog_request_key", data)
                    } else {
                        dialog.setFragmentResult("favor_dialog_request_news_key", data)
                    }
                }
                dialog.dismissAllowingStateLoss()
                return kotlin.Unit
            }
            // The LocationEvent content is not read. Any location event posts
            // DispatchRunnable(dialog, 0) to run after 500 ms on the subtitle view.
            8 -> {
                p1 as LocationEvent
                val dialog = target as LocationGuideDialog
                // If the binding or the subtitle view is null, nothing is scheduled.
                dialog.binding?.subtitleText?.postDelayed(
                    DispatchRunnable(dialog, 0),
                    500L
                )
                return kotlin.Unit
            }
            // Reports a news item as false.
            9 -> {
                p1 as View
                val dialog = target as NewsReportDialogFragment
                // The report event is sent before the null check, so it goes out even without
                // news.
                NewsEvent.onNewsEvent(
                    dialog.news,
                    NewsInterActiveEnum.ActionReport
                )
                dialog.news?.let { currentNews ->
                    if (currentNews.objType == ObjTypeEnum.Video.type) {
                        Analytics.logEventWithPair(
                            "Sum_NoneInterested_FailNews_Click",
                            "From",
                            dialog.from
                        )
                    } else {
                        Analytics.logEventWithPair(
                            "Sum_NoneInterested_FailNews_Click",
                            "From",
                            dialog.from
                        )
                    }
                    // The network report runs in a new scope on the IO dispatcher with
                    // AppScopes.handler attached. That scope is not tied to the dialog, so the
                    // report keeps running after the dismiss below.
                    CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                        currentNews.reportFakeNews()
                    }
                }
                // The success toast is shown right away, without waiting for the background
                // report.
                showToastRes(R.string.App_Ratting_Success)
                dialog.dismissAllowingStateLoss()
                return kotlin.Unit
            }
            // Opens an email appeal for a failed review.
            10 -> {
                p1 as View
                val dialog = target as ReportPostDialog
                val context = dialog.context
                if (context != null) {
                    val subject = context.getString(
                        R.string.App_Appeal_Tittle,
                        context.getString(R.string.App_Name)
                    )
                    val recipients = arrayOf(context.getString(R.string.App_EmailName))
                    // The body line is built from user id, device brand and model, Android
                    // release, current city and state, and the user's last country. For example:
                    // "User:42 brand_model Android 13 city state country". A missing user puts the
                    // text null into both the id and country slots.
                    val currentUser = UserCenter.getCurrentUser()
                    val userId = currentUser?.id
                    val brand = Build.BRAND
                    val model = Build.MODEL
                    val release = Build.VERSION.RELEASE
                    val location = CityLocator.getCurrentCityAndState()
                    val currentUser2 = UserCenter.getCurrentUser()
                    val country = currentUser2?.lastCountry
                    val userInfo = "User:${userId} ${brand}_${model} Android ${release} ${location} ${country}"
                    // The post flag chooses between the post-ID and comment-ID templates, and both
                    // are filled from titleText.
                    val orderInfo = if (dialog.post.value) {
                        context.getString(R.string.App_Appeal_PostID, dialog.titleText.value)
                    } else {
                        context.getString(R.string.App_Appeal_CommentID, dialog.titleText.value)
                    }
                    val body = context.getString(R.string.App_Email_Content, "$userInfo\n$orderInfo")
                    // When sendEmail returns false, a toast says that email cannot be used.
                    if (!sendEmail(context, subject, body, recipients)) {
                        showToastRes(R.string.App_NoUseEmail)
                    }
                }
                // The analytics event and the dismiss run even when the dialog has no context and
                // no email was attempted.
                Analytics.logEventWithPair(
                    "Me_Review_FailedAppeal_Click",
                    "From",
                    if (dialog.post.value) "Post" else "Comment"
                )
                dialog.dismissAllowingStateLoss()
                return kotlin.Unit
            }
            11 -> {
                // Shares to Facebook through the dialog's own item handler.
                p1 as View
                val shareItem = ShareItem.ITEM_FACEBOOK
                (target as ShareDialog).onShareItemClicked(shareItem)
                return kotlin.Unit
            }
            12 -> {
                p1 as View
                // With no callback set, the click does nothing.
                val callback = (target as ShareImageToDialog).onShareItemClick
                if (callback != null) {
                    callback.invoke(ShareItem.ITEM_IMAGE_TWITTER)
                }
                return kotlin.Unit
            }
            13 -> {
                // Sends the schedule token as the only request parameter and returns the API
                // call's result, so the caller receives the request and not Unit.
                val api = p1 as NewsApi
                val params = HashMap<String, Any>()
                params["token"] = (target as ElectionViewModel).scheduleToken
                return api.getUsScheduleNews(params)
            }
            14 -> {
                // Events from the summary holder itself are ignored, so the summary does not apply
                // its own follow change twice.
                val event = p1 as CandidateFollowUpdateEvent
                if (event.from != CandidateSource.FromSummary) {
                    val holder = target as ElectionCandidateSummaryHolder
                    // Updates the follow state for event.id in each of the three candidate
                    // columns; a column whose adapter is not an ElectionCandidateAdapter is
                    // skipped.
                    val republicAdapter = holder.binding.republic.adapter
                    if (republicAdapter is ElectionCandidateAdapter) {
                        republicAdapter.updateFollow(event.id)
                    }
                    val democratAdapter = holder.binding.democrat.adapter
                    if (democratAdapter is ElectionCandidateAdapter) {
                        democratAdapter.updateFollow(event.id)
                    }
                    val neutralAdapter = holder.binding.neutral.adapter
                    if (neutralAdapter is ElectionCandidateAdapter) {
                        neutralAdapter.updateFollow(event.id)
                    }
                }
                return kotlin.Unit
            }
            15 -> {
                // true makes the start tip visible; false removes it from layout with GONE.
                val showTip = p1 as Boolean
                if (showTip) {
                    (target as SearchHeaderBinding).ivStartTip.visibility = View.VISIBLE
                } else {
                    (target as SearchHeaderBinding).ivStartTip.visibility = View.GONE
                }
                return kotlin.Unit
            }
            16 -> {
                p1 as RefreshUserEvent
                val fragment = target as NewsFragment
                // The refresh is only launched while the fragment is attached; it runs in the
                // fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
                if (fragment.context != null) {
                    fragment.lifecycleScope.launch(
                        block = NewsFragmentRefreshBlock(fragment, null)
                    )
                }
                return kotlin.Unit
            }
            17 -> {
                p1 as FollowTagEvent
                val fragment = target as TopNewsFragment
                // The view lifecycle scope cancels the follow refresh when the fragment's view is
                // destroyed. Reading viewLifecycleOwner needs the view to exist.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = TopNewsFragmentFollowBlock(fragment, null)
                )
                return kotlin.Unit
            }
            // Chooses one of three states for the exchange list. A null response shows the
            // no-network view, an empty list shows the empty-state view, and a non-empty list
            // shows the recycler. helper holds the NoNetworkView and rewardHelper holds the
            // EmptyStateView; each is created on first need and then reused.
            18 -> {
                val mallGoodsResp = p1 as MallGoodsResp?
                mallGoodsResp?.list?.size
                val fragment = target as BonusExchangeFragment
                val userPoints = fragment.viewModel.userPointsLiveData.value
                if (mallGoodsResp == null) {
                    val adapter = fragment.adapter
                    // The no-network view only replaces content when there is no adapter or the
                    // adapter has two items or fewer; with more items, the current list stays on
                    // screen.
                    if (adapter == null || adapter.items.size <= 2) {
                        val context = fragment.context
                        if (context != null) {
                            val rewardHelper = fragment.rewardHelper
                            if (rewardHelper != null) {
                                rewardHelper.visibility = View.GONE
                            }
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.recyclerView.visibility = View.GONE
                            }
                            if (fragment.helper == null) {
                                val noNetView = NoNetworkView(context)
                                val attachBinding = fragment.binding
                                noNetView.attachTo(attachBinding?.root)
                                // The retry listener receives the view, the fragment and the
                                // context, so a retry can act on all three.
                                noNetView.setOnRetryClick(ExchangeToggleListener(noNetView, fragment, context))
                                fragment.helper = noNetView
                            }
                            val helperView = fragment.helper
                            if (helperView != null) {
                                helperView.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // A null list counts as empty.
                    val items = mallGoodsResp.list ?: emptyList()
                    if (items.isEmpty()) {
                        val context = fragment.context
                        if (context != null) {
                            val helperView = fragment.helper
                            if (helperView != null) {
                                helperView.visibility = View.GONE
                            }
                            val binding = fragment.binding
                            if (binding != null) {
                                binding.recyclerView.visibility = View.GONE
                            }
                            if (fragment.rewardHelper == null) {
                                val emptyView = EmptyStateView(context)
                                emptyView.showContent(R.string.App_NoData, R.drawable.no_news, 0)
                                val attachBinding = fragment.binding
                                emptyView.attachTo(attachBinding?.root)
                                fragment.rewardHelper = emptyView
                            }
                            val rewardHelper = fragment.rewardHelper
                            if (rewardHelper != null) {
                                rewardHelper.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        val helperView = fragment.helper
                        if (helperView != null) {
                            helperView.visibility = View.GONE
                        }
                        val rewardHelper = fragment.rewardHelper
                        if (rewardHelper != null) {
                            rewardHelper.visibility = View.GONE
                        }
                        val binding = fragment.binding
                        if (binding != null) {
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                    // The points and items are sent to the adapter even when the list is empty, so
                    // the adapter's data is replaced in every non-null case.
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        adapter.setPointsData(userPoints, items)
                    }
                }
                return kotlin.Unit
            }
            19 -> {
                p1 as View
                val activity = target as PostActivity
                val binding = activity.binding
                // The string is the input method service name; the keyboard is hidden before the
                // subject picker opens over the screen.
                val imm = activity.getSystemService("input_method") as InputMethodManager
                val windowToken = binding.etContent.windowToken
                imm.hideSoftInputFromWindow(windowToken, 0)
                // A snapshot copy of the current selection is passed, so later changes to the
                // adapter do not alter what the picker was given.
                val selectedItems = activity.selectedSubjectAdapter.items.toList()
                activity.pickSubjectLauncher.launch(selectedItems, null)
                return kotlin.Unit
            }
            20 -> {
                // A null result is ignored and leaves the refresh indicator as it was.
                val result = p1 as List<NewsFlow>?
                if (result != null) {
                    val fragment = target as PostFeedFragment
                    val binding = fragment.binding as FragmentNewsListBinding?
                    val refreshing = binding?.swipeRefresh?.isRefreshing ?: false
                    binding?.swipeRefresh?.isRefreshing = false
                    // For an empty result, the connection check picks the view: showLoading when
                    // CountryNewsFilter reports no connection, showNetworkError when it reports
                    // one.
                    if (result.isEmpty()) {
                        if (!CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                            fragment.showLoading()
                        } else {
                            fragment.showNetworkError()
                        }
                    } else {
                        fragment.showNewsList()
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // RefreshEndRunnable is passed as the commit callback, so it runs once
                            // the new list has been applied.
                            adapter.submitList(result, RefreshEndRunnable(refreshing, fragment))
                        }
                    }
                }
                return kotlin.Unit
            }
            21 -> {
                p1 as View
                val activity = target as AboutActivity
                Analytics.logEventWithPair("ContactUs_Click", "From", "Me_About")
                // One contact dialog is created per activity and reused on later clicks.
                if (activity.contactDialog == null) {
                    activity.contactDialog = ContactDialogFragment()
                }
                val dialog = activity.contactDialog
                dialog?.showDialog(activity.supportFragmentManager)
                return kotlin.Unit
            }
            22 -> {
                p1 as View
                val activity = target as AppSettingActivity
                // The loading dialog is created once and reused. It is shown before the cache
                // clean starts, and it is not dismissed in this branch.
                if (activity.loadingDialog == null) {
                    activity.loadingDialog = LoadingDialogFragment()
                }
                val dialog = activity.loadingDialog
                dialog?.showDialog(activity.supportFragmentManager)
                // The cleaning runs on the IO dispatcher in the view model's scope, with
                // AppScopes.handler attached.
                activity.viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) { activity.viewModel.cleanCache() }
                return kotlin.Unit
            }
            23 -> {
                // Handles a location result on the city search screen.
                val event = p1 as LocationEvent
                val activity = target as CitySearchActivity
                var refresh = true
                // On success (code 0), the popular city list is only requested again when the
                // stored location country differs from sessionId, and sessionId is updated to
                // match. For example, sessionId "US" with a stored "CA" becomes "CA" and triggers
                // a request, while a stored "US" does not.
                if (event.code == 0) {
                    KvStore.getString("key_location_country")
                    if (activity.sessionId != KvStore.getString("key_location_country")) {
                        activity.sessionId = KvStore.getString("key_location_country")
                    } else {
                        refresh = false
                    }
                    // The current city is posted as a location event whether or not the country
                    // changed.
                    val city = CityLocator.getCurrentCity()
                    CityLocationEvent.onEvent(
                        city.lng,
                        city.lat,
                        city.cityName,
                        city.adminCode,
                        city.stateName
                    )
                } else {
                    // Any non-zero code shows a failure toast and skips the request.
                    showToast(activity.getString(R.string.App_Location_Failed))
                    refresh = false
                }
                (activity.defaultAdapter.value as CityListAdapter).notifyItemChanged(0, "location")
                if (refresh) {
                    activity.viewModel.requestPopularCityList()
                }
                return kotlin.Unit
            }
            24 -> {
                val cities = p1 as ArrayList<NewsCityModel>
                val activity = target as LocationActivity
                // The city list goes to LocationCitiesLoader, which runs in the activity's
                // lifecycleScope.
                activity.lifecycleScope.launch(
                    block = LocationCitiesLoader(activity, cities)
                )
                return kotlin.Unit
            }
            25 -> {
                p1 as View
                Analytics.logSimpleEvent("LocationSetting_Search_Click")
                (target as LocationSettingFragment).eventSender.launch(6, null)
                return kotlin.Unit
            }
            26 -> {
                val api = p1 as NewsApi
                // Here the target is itself the parameter map, and the API call's result is
                // returned to the caller.
                return api.setPushByCategory(target as HashMap<String, Any>)
            }
            27 -> {
                p1 as View
                target as ChargeCrimeFragment
                return kotlin.Unit
            }
            28 -> {
                // Only a successful location (code 0) does anything; failures are ignored.
                val event = p1 as LocationEvent
                val fragment = target as LocalFragment
                if (event.code == 0) {
                    // The stored crime-report push entry is cleared, and the keyword and city id
                    // are reset to empty, before the first page is requested. This makes the
                    // reload start from the new location with no filters.
                    KvStore.putObject(null, "KEY_CRIME_REPORT_PUSH")
                    fragment.viewModel.keyword = ""
                    fragment.viewModel.cityId = ""
                    fragment.requestPage(0)
                }
                return kotlin.Unit
            }
            else -> {
                // Shares the image at this Uri. When ShareHelper.shareImage returns false, a toast
                // asks the user to install a suitable app.
                p1 as Uri
                val activity = target as ShareAppActivity
                if (!ShareHelper.shareImage(activity, p1)) {
                    showToastRes(R.string.App_Share_install)
                }
                return kotlin.Unit
            }
        }
    }
}
