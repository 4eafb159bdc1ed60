/*
 * Dispatches many unrelated callbacks through one function object: each instance fixes a receiver
 * (target) and a branch number (kind), and invoke casts target and the argument p1 to whatever
 * that branch expects before running it. Most branches cause UI side effects, such as opening
 * screens, dismissing dialogs, toggling views or posting LiveData, and then return Unit. Kinds 16,
 * 17 and 22 instead return the result of a NewsApi call built from the target's state. Any kind
 * not matched falls into the else branch, and a kind paired with the wrong target or argument type
 * fails with a ClassCastException at the first cast.
 */
package app.callbacks

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongWeatherMelteVan
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ImmersiveReadingActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import app.util.CountryNewsFilter
import election.ElectionSelect as ElectionMode
import app.loadmore.Event
import app.home.MeViewModel
import kotlinx.coroutines.launch
import app.news.detail.NewsDetailViewModel
import app.post.PostDetailViewModel
import app.news.search.SearchViewModel
import share.ShareItem
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import app.util5.UpEventUtils
import app.util5.showToastRes
import java.util.Objects

/**
 * Implementing (Any?) -> Any? lets one class serve wherever a single-argument lambda is expected;
 * target and kind never change after construction and are read on every call.
 */
class CallbackDispatcher2(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 3, 4, 5, 6, 9, 10, 11, 12, 13, 20, 21, 23, 25, 27, 28 and else act on target alone and
     * ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is expected to be a nullable Pair whose second element is the News; a null
                // pair and a null second element both lead to the failure toast.
                val news = (p1 as Pair<*, *>?)?.second as News?
                if (news == null) {
                    showToastRes(R.string.App_Content_loadingfailed)
                } else {
                    val fragment = target as MyContentLikeNorFragment
                    // A userId of 0 marks the viewer's own list, so userId 0 gives "MyContent"
                    // while userId 42 gives "UserProfile" as the source passed to the navigator.
                    val from = if (fragment.userId == 0L) {
                        "MyContent"
                    } else {
                        "UserProfile"
                    }
                    NewsDetailNavigator.openNews(fragment.requireActivity(), news, from)
                }
            }
            1 -> {
                val followEvent = p1 as FollowEvent
                val news = (target as BaseNewsContentFragment<*>).news
                // Only the news currently shown is updated, and only when the event's mediaId
                // matches its media; followed is stored as 1 or 0, not as a Boolean.
                if (news != null && news.mediaId == followEvent.mediaId) {
                    news.followed =
                        if (followEvent.isFollow) {
                            1
                        } else {
                            0
                        }
                    (target as BaseNewsContentFragment<*>).adapter?.updateFollowState(news)
                }
            }
            2 -> {
                val it = p1 as News?
                val vm = target as NewsDetailViewModel
                // postValue lets this run off the main thread; null is wrapped in an Event too, so
                // observers still receive an event that carries null.
                if (it == null) {
                    vm.newsResult.postValue(Event(null))
                } else {
                    vm.newsResult.postValue(Event(it))
                }
            }
            3 -> {
                val newsLinkActivity = target as NewsLinkActivity
                val news = newsLinkActivity.news
                // With no news loaded, nothing is started.
                if (news != null) {
                    val newsId = news.newsId
                    val intent = Intent(newsLinkActivity, ImmersiveReadingActivity::class.java)
                    intent.putExtra("immersive_news_id", newsId)
                    newsLinkActivity.startActivity(intent)
                }
            }
            4 -> {
                (target as AddRewardsCenterWidgetTipDialog).dismissAllowingStateLoss()
            }
            5 -> {
                // The click is logged even when the pin request below is skipped.
                UpEventUtils.instance.logEventWithPair("Widget_Add_Click", "From", "Weather")

                // The pin request is made only while the host activity is at least STARTED; the
                // dialog is dismissed either way.
                if ((target as AddWeatherWidgetTipDialog).requireActivity().lifecycle.currentState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    MelteVanHelper.requestPinWidget(
                        (target as AddWeatherWidgetTipDialog).requireActivity(),
                        LongWeatherMelteVan::class.java,
                        MelteVanHelper.WidgetSource.Weather
                    )
                }

                (target as AddWeatherWidgetTipDialog).dismissAllowingStateLoss()
            }
            6 -> {
                // The log's From value comes from the dialog's from property.
                UpEventUtils.instance.logEventWithPair("NoADCumulative_Pop_Close_Click", "From", (target as BlockAdsDialogFragment).from)
                (target as BlockAdsDialogFragment).activity?.let {
                    BlockAdsDialogFragment.AdBlockHelper.launchFromActivity(it)
                }
                (target as BlockAdsDialogFragment).dismissAllowingStateLoss()
            }
            7 -> {
                // binding is null after the dialog's view is gone, which turns this into a no-op.
                val text = p1 as String
                (target as CommentListBottomDialog).binding?.label?.text = text
            }
            8 -> {
                val view = p1 as View
                val dialog = target as LocationPermissionDialog
                dialog.handleActionClick(view)
            }
            9 -> {
                (target as OverlayPermissionDialogFragment).dismissAllowingStateLoss()
            }
            10 -> {
                (target as ReportCommentDialog).dismissAllowingStateLoss()
            }
            11 -> {
                // For dialog type 2 the dialog stays open and the resultLauncher is handed over so
                // the purchase screen's result comes back to it; any other type starts without a
                // launcher and dismisses at once.
                UpEventUtils.instance.logEventWithPair("NoAD30min_Pop_VIP_Click", "From", (target as RewardVipDialogFragment).fromSource)
                (target as RewardVipDialogFragment).activity?.let { activity ->
                    if ((target as RewardVipDialogFragment).getDialogType() == 2) {
                        ProductionActivity.Starter.start(
                            activity,
                            (target as RewardVipDialogFragment).fromSource,
                            (target as RewardVipDialogFragment).resultLauncher
                        )
                    } else {
                        ProductionActivity.Starter.start(activity, (target as RewardVipDialogFragment).fromSource, null)
                        (target as RewardVipDialogFragment).dismissAllowingStateLoss()
                    }
                }
            }
            // Always shares through the WhatsApp item, whatever p1 holds.
            12 -> {
                (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_WHATSAPP)
            }
            13 -> {
                (target as TimeTrendsTypeSelectDialog).apply {
                    // The SCI type is reported through the dialog's readNewsQuery callback before
                    // the dialog closes.
                    readNewsQuery.invoke(RealtimeNewsType.SCI)
                    dismissAllowingStateLoss()
                }
            }
            14 -> {
                // The refresh flag is read before the spinner is cleared, because it later decides
                // whether the list scrolls back to the top.
                val data = p1 as List<NewsModel>?
                val refreshing = (target as SearchContentFragment).binding?.swipeRefresh?.isRefreshing == true
                (target as SearchContentFragment).binding?.swipeRefresh?.isRefreshing = false
                // A null list and an empty list are handled alike: with no network a retry view is
                // shown, otherwise an empty-state view, and the news list is hidden in both cases.
                if (data.isNullOrEmpty()) {
                    if (!CountryNewsFilter.isNetworkConnected((target as SearchContentFragment).requireContext())) {
                        // The no-network view is created and attached once, then reused; its retry
                        // handler is set again on every empty result.
                        if ((target as SearchContentFragment).pageLoader == null) {
                            (target as SearchContentFragment).pageLoader = NoNetworkView((target as SearchContentFragment).requireContext()).also {
                                it.attachTo((target as SearchContentFragment).binding?.root)
                            }
                        }
                        (target as SearchContentFragment).binding?.newsList?.isVisible = false
                        (target as SearchContentFragment).pageLoader?.setOnRetryClick {
                            (target as SearchContentFragment).retrySearch()
                        }

                        (target as SearchContentFragment).launcher?.isVisible = false
                        (target as SearchContentFragment).pageLoader?.isVisible = true
                    } else {
                        (target as SearchContentFragment).pageLoader?.isVisible = false

                        // The empty-state view is also built only on first need; later empty
                        // results just make it visible again.
                        if ((target as SearchContentFragment).launcher != null) {
                            (target as SearchContentFragment).launcher?.isVisible = true
                        } else {
                            (target as SearchContentFragment).launcher = EmptyStateView((target as SearchContentFragment).requireActivity()).also {
                                it.showContent(R.string.App_NoData, R.drawable.no_posts, UiR.color.i1_4)
                                it.attachTo((target as SearchContentFragment).binding?.root)
                            }
                        }

                        (target as SearchContentFragment).binding?.newsList?.isVisible = false
                    }
                } else {
                    (target as SearchContentFragment).pageLoader?.isVisible = false
                    (target as SearchContentFragment).launcher?.isVisible = false

                    (target as SearchContentFragment).binding?.newsList?.isVisible = true
                    // Once the new list is committed, jump back to the top after a pull-to-refresh
                    (target as SearchContentFragment).adapter?.submitList(data) {
                        if (refreshing) {
                            (target as SearchContentFragment).binding?.newsList?.scrollToPosition(0)
                        }
                    }
                }
            }
            15 -> {
                val followEvent = p1 as FollowEvent
                // The copy from toMutableList holds the same item objects, so setting followStatus
                // changes the adapter's items in place; index keeps the last matching position.
                var index = -1
                (target as SearchMediasFragment).mAdapter.currentList
                    .toMutableList()
                    .mapIndexed { i, item ->
                        if (item != null && followEvent.mediaId == item.mediaId) {
                            item.followStatus =
                                if (followEvent.isFollow) 1 else 0
                            index = i
                        }
                    }
                // -1 means no item matched; the "changeFollow" payload asks for a partial rebind
                // of that one row.
                if (index != -1) {
                    (target as SearchMediasFragment).mAdapter.notifyItemChanged(index, "changeFollow")
                }
            }
            16 -> {
                // The request uses the view model's current query and nextPage with a fixed page
                // size of 20; the map takes nullable values before the cast, so a null query is
                // still put in.
                return (p1 as NewsApi).searchMediaInfo(HashMap<String, Any?>().apply {
                    put("key_word", (target as SearchViewModel).queryState.value)
                    put("page_no", (target as SearchViewModel).nextPage)
                    put("page_size", 20)
                } as HashMap<String, Any>)
            }
            17 -> {
                // The unfollow request is keyed only by the candidate's id under "people_id".
                return (p1 as NewsApi).usCandidateUnFollow(HashMap<String, Any>().apply {
                    put("people_id", (target as ElectionCandidate).id)
                })
            }
            18 -> {
                val list = p1 as ArrayList<*>?
                val fragment = target as CitySearchFragment
                // submitData with a single argument is a suspend function, so the mapping and
                // submission run in the fragment's lifecycleScope.
                fragment.lifecycleScope.launch {
                    val cities = (list)?.map { it as City }?.toMutableList()
                    // They fill the default list, which then replaces any search result.
                    fragment.binding?.resultList?.adapter = fragment.adapter
                    // orEmpty turns a null list into an empty PagingData, which clears the list
                    // instead of failing.
                    fragment.adapter.submitData(androidx.paging.PagingData.from(cities.orEmpty()))
                }
            }
            19 -> {
                // The chosen city is both stored and shown by its fullDisplayName.
                val city = p1 as City
                (target as LocationGuideActivity).selectedCity = city
                (target as LocationGuideActivity).binding.tvLocationCityName.text = city.fullDisplayName
            }
            20 -> {
                (target as MeViewModel).expressLoginStatus.postValue(false)
            }
            // Selects the first tab; does nothing if binding or tabs is null.
            21 -> {
                (target as NewsFragment).binding?.tabs?.let { it.selectTab(it.getTabAt(0)) }
            }
            22 -> {
                val user = target as User
                // The five notice settings are passed positionally, so their order follows the
                // order of NoticeConfigReq's constructor parameters.
                return (p1 as NewsApi).getNoticeConfig(
                    NoticeConfigReq(
                        user.replyNotice,
                        user.referNotice,
                        user.likeNotice,
                        user.commentNotice,
                        user.likeContentNotice
                    ),
                )
            }
            // Toggles between Neutral (third party) and NULL. Any other current camp becomes Neutral.
            23 -> {
                (target as PostActivity).electionCamp =
                    if ((target as PostActivity).electionCamp == ElectionMode.Neutral) {
                        // For example, Neutral becomes NULL, while NULL or any other camp becomes
                        // Neutral; updateElectionCheck then refreshes the checkbox state.
                        ElectionMode.NULL
                    } else {
                        ElectionMode.Neutral
                    }
                (target as PostActivity).updateElectionCheck()
            }
            // The news is posted as given, null included, so observers must handle a null value.
            24 -> {
                (target as PostDetailViewModel).newsLiveData.postValue(p1 as News?)
            }
            // Here target is itself a no-argument function; p1 is ignored.
            25 -> {
                (target as (() -> Unit)).invoke()
            }
            26 -> {
                val followEvent = p1 as FollowEvent2
                (target as FollowFragment).run {
                    Objects.toString(this)
                    Objects.toString(followEvent)
                    // onReady runs for every FollowEvent2, whatever the event contains.
                    onReady()
                }
            }
            27 -> {
                // The click is logged first; target is cast as nullable here, so a null activity
                // skips only the screen start.
                UpEventUtils.instance.logEvent("Me_FollowingTopics_Click")
                (target as AppSettingActivity?)?.let {
                    it.startActivity(Intent(it, TopicsManagerActivity::class.java))
                }
            }
            28 -> {
                // The flag on ActivityLifecycleListener is set before the permission request; if
                // the launcher is null, only the flag changes.
                ActivityLifecycleListener.adLaunch = true
                (target as CitySearchActivity).permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            else -> {
                // Every kind not listed above lands here and assumes a
                // LocalFollowCitySettingsActivity target; the picker is launched with input 6 and
                // no launch options.
                UpEventUtils.instance.logEvent("ManageCities_Search")
                (target as LocalFollowCitySettingsActivity).cityPickerLauncher.launch(6, null)
            }
        }
        // Branches that do not return early end here, so callers that expect a result receive
        // Unit.
        return Unit
    }

}
