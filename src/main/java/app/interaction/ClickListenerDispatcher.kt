/*
 * Routes many unrelated UI callbacks through one function object, where the integer kind picks a
 * branch and target is cast to the screen, view, popup or model that branch acts on. The incoming
 * value is whatever the caller delivers: a clicked View, a LiveData payload, an event-bus event, a
 * permission result, a database or a Throwable. Each branch casts both value and target to the
 * types it expects, so the kind must be paired with a matching target and argument. The class
 * itself keeps no state beyond its two constructor fields. Some branches read or write shared
 * statics such as CardNewsRepository, PostSuccessTipPop.pendingShow and
 * VideoTemplateLoader.videoIds.
 */
package app.interaction

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.detail.DispatchRunnable2
import app.popup.CityNoFindTipPop
import app.popup.ClosePostSuccessTipContinuation
import app.popup.PostSuccessTipPop
import app.cardnews.CardNewsRepository
import app.cardnews.LoadNextPageAction
import com.telrenia.android.localnews.db.NewsDb as AppDatabase
import app.db.DbHolder
import app.discovery.CategoryOrderComparator
import app.discovery.CategorySelectHandler
import app.home.CleanCacheCoroutine
import app.location.CityLocator
import app.location.LocationUtils
import app.login.ThirdLoginViewModel
import kotlin.Pair
import app.splash.BaseSplashActivity
import app.ui.callbacks2.CitySearchCoroutine
import app.ui.clicks.DialogClickListener
import app.util5.AppScopes
import app.util5.CrashReporter
import app.util5.KvStore
import app.util5.UpEventUtils
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import app.dao.ActionLambda2
import app.news.adapter.CategoryAdapter
import app.dao.UiCallbackFunction
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.dialog.CleanCacheDialogFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.home.weather.WeeklyWeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.video.VideoSearchDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView
import ad.control.AdController
import ad.control.AdPlacement
import app.video.VideoItem
import app.video.PlayerType
import app.video.VideoTemplateLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.binding.CoordinatorFeedBinding
import ui.binding.HomeVideoBinding
import ui.binding.ImageEditListBinding
import ui.binding.RecyclerListBinding
import ui.binding.RecyclerRefreshBinding3

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] is the object the chosen branch acts on.
 */
class ClickListenerDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Unit> {
    /**
     * Each call runs one branch chosen by kind. The casts are unchecked against kind, so a target
     * or value of the wrong type for that kind throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?) {
        // Any kind outside 0 to 27 falls into the else branch, which treats target as an
        // ImageEditListBinding.
        when (kind) {
            0 -> {
                // The clicked view is cast but not used. The comment list opens only when the view
                // currently holds a news item, and a null news item makes the click a no-op.
                val view = value as View
                val commentView = target as InteractionCommentView
                val news = commentView.news
                if (news != null) {
                    val context = commentView.context
                    CommentListActivity.CommentListLauncher.start(context, news, true, false)
                }
            }
            1 -> {
                value as View
                // The analytics event is logged before the popup's optional callback runs. The
                // popup is dismissed after the callback, so the callback still sees the popup
                // while it is showing.
                UpEventUtils.instance.logSimpleEvent("Citynofind_Feedback_Click")
                val popup = target as CityNoFindTipPop
                val onClick = popup.onClick
                onClick?.invoke()
                popup.dismiss()
            }
            2 -> {
                value as View
                // The pending flag is set before either coroutine starts, so anything those
                // coroutines reach can already see it as true.
                PostSuccessTipPop.pendingShow = true
                val pop = target as PostSuccessTipPop
                // Two independent jobs start here: closing the tip runs on a fresh main scope, and
                // the delayed navigation runs on the shared IO scope. Neither waits for the other.
                MainScope().launch(block = ClosePostSuccessTipContinuation(pop))
                AppScopes.ioScope.launch { app.popup.DelayedNavigation(pop).run() }
            }
            3 -> {
                val view = value as View
                val news = (target as NewsCommonFirstParagraphView).news
                if (news != null) {
                    // The "From" parameter of the listen event comes from news.eventFun(). Logging
                    // and player selection both happen only when the paragraph view holds a news
                    // item.
                    UpEventUtils.instance.logEventWithPair("Listen_Click", "From", news.eventFun())
                    ListenNewsPlayer.getInstance().onNewsSelected(news)
                }
            }
            4 -> {
                val range = value as Pair<*, *>
                val activity = target as PostActivity
                // The Pair is handed to handlePostResult inside the activity's lifecycleScope, so
                // the work is cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch { activity.handlePostResult(range) }
            }
            5 -> {
                val view = value as View
                (target as SelectSubjectActivity).finish()
            }
            6 -> {
                val view = value as View
                UpEventUtils.instance.logSimpleEvent("Me_CleanData_Click")
                val activity = target as AppSettingActivity
                // The clean-cache dialog is created on the first click and stored on the activity,
                // so later clicks reuse the same fragment instance instead of building a new one.
                if (activity.cleanCacheDialog == null) {
                    activity.cleanCacheDialog = CleanCacheDialogFragment()
                }
                val fragment = activity.cleanCacheDialog
                if (fragment != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    fragment.showDialog(supportFragmentManager)
                }
                // Cache cleaning starts right after the dialog is shown, on the IO dispatcher
                // combined with the shared exception handler. The handler catches failures from
                // the cleaning coroutine.
                val viewModel = activity.viewModel
                val scope = viewModel.viewModelScope
                val dispatcher = Dispatchers.IO
                val handler = AppScopes.handler
                scope.launch(dispatcher + handler, block = CleanCacheCoroutine(viewModel))
            }
            7 -> {
                val list = value as ArrayList<City>?
                val activity = target as CitySearchActivity
                // A null list is passed through unchanged to the search coroutine, which runs in
                // the activity's lifecycleScope.
                activity.lifecycleScope.launch(block = CitySearchCoroutine(activity, list))
            }
            8 -> {
                val granted = value as Boolean?
                if (granted != null) {
                    val booleanValue = granted
                    val fragment = target as LocationSettingFragment
                    if (booleanValue) {
                        CityLocator.requestLocation(fragment.requireActivity(), null)
                    } else {
                        val message = fragment.getString(R.string.App_Preference_Failed_Content)
                        app.util5.showToast(message)
                    }
                }
            }
            9 -> {
                val categories = value as List<NewsTopCategory>?
                if (categories != null && !categories.isEmpty()) {
                    // Categories are sorted first, so both the top-level filter and the adapter
                    // see the comparator's order.
                    val sorted = categories.sortedWith(CategoryOrderComparator())
                    val topCategories = ArrayList<NewsTopCategory>()
                    for (category in sorted) {
                        // Only categories with categoryTopId 0 count as top level. For example,
                        // ids [0, 5, 0] give two entries that receive the extra name.
                        if (category.categoryTopId == 0) {
                            topCategories.add(category)
                        }
                    }
                    val capacity = topCategories.size
                    val added = ArrayList<Boolean>(capacity)
                    val iterator = topCategories.iterator()
                    val fragment = target as DiscoveryFragment
                    while (iterator.hasNext()) {
                        val names = iterator.next().names
                        // Each top-level category gets one more CategoryName, pairing the current
                        // language's upload code with the localized "Recommend" string. The
                        // Boolean that each add returns is collected into added.
                        val languageCode = LocationUtils.getCurrentLanguageEntry().uploadLocal
                        val recommend = fragment.getString(R.string.App_Recommend)
                        added.add(names.add(CategoryName(languageCode, recommend)))
                    }
                    val binding = fragment.binding
                    // The list is wired up only while the binding exists. The adapter receives the
                    // full sorted list, not just the top-level entries.
                    if (binding != null) {
                        val manager = LinearLayoutManager(fragment.requireContext())
                        val recyclerView = binding.recyclerView
                        recyclerView.layoutManager = manager
                        val context = fragment.requireContext()
                        val selectHandler = CategorySelectHandler(binding, fragment)
                        recyclerView.adapter = CategoryAdapter(context, sorted, selectHandler)
                        // The first sorted category becomes the selected one and its fragment is
                        // shown right away.
                        if (!sorted.isEmpty()) {
                            fragment.category = sorted[0]
                            fragment.showCategoryFragment()
                        }
                    }
                }
            }
            10 -> {
                value as View
                val fragment = target as CardNewsContentFragment
                // The index stays 0 when the binding is gone, so the check below then treats the
                // pager as being on its first photo.
                var index = 0
                val binding = fragment.binding
                if (binding != null) {
                    index = binding.viewpager.currentItem
                }
                // The pager advances within the current card until its last photo. With 3 photos,
                // index 0 or 1 moves to the next photo, and index 2 falls through to the next-card
                // logic.
                if (index < fragment.imageAdapter.photos.size - 1) {
                    val pagerBinding = fragment.binding
                    if (pagerBinding != null) {
                        pagerBinding.viewpager.setCurrentItem(index + 1, true)
                    }
                } else if (!fragment.isDirectMode) {
                    UpEventUtils.instance.logSimpleEvent("KR_CardNews_NextPage_Click")
                    val currentIndex = fragment.currentIndex
                    val cards = CardNewsRepository.cards
                    // Nothing happens on the last card when no more cards can be fetched. For
                    // example, with 5 cards, currentIndex 4 and hasMore false, the click is
                    // ignored.
                    if (currentIndex != cards.size - 1 || CardNewsRepository.hasMore) {
                        // On the last card, the next page is loaded when more cards remain.
                        // Otherwise an app-open ad is offered first, and showNextCard runs in its
                        // callback.
                        if (fragment.currentIndex == cards.size - 1) {
                            fragment.lifecycleScope.launch(block = LoadNextPageAction(fragment))
                        } else {
                            val adController = AdController
                            val activity = fragment.requireActivity()
                            adController.showAppOpenAd(activity, "KR_CardNews_NextPage") { fragment.showNextCard() }
                        }
                    }
                }
            }
            11 -> {
                val data = value as NewsLiveData?
                val fragment = target as NorLocalFragment
                // A null payload skips all list handling, but the refresh indicator below is still
                // stopped and hasMore still cleared.
                if (data != null) {
                    if (data.noNetWork) {
                        // Offline data is applied only while hasMore is true. Because hasMore is
                        // set to false at the end of every call, only the first delivery after it
                        // is set takes this path.
                        if (fragment.hasMore) {
                            if (data.news.isEmpty()) {
                                // The no-network view is created and attached once, then kept on
                                // the fragment as emptyView for later deliveries.
                                if (fragment.emptyView == null) {
                                    val context = fragment.requireContext()
                                    val noNetworkView = NoNetworkView(context)
                                    fragment.emptyView = noNetworkView
                                    val binding = fragment.binding as RecyclerRefreshBinding3?
                                    noNetworkView.attachTo(binding?.rootLayout)
                                }
                                val noNetworkView = fragment.emptyView
                                if (noNetworkView != null) {
                                    // Retry is rebound on every offline delivery. It runs the
                                    // fragment callback with kind 9.
                                    noNetworkView.setOnRetryClick { UiCallbackFunction(fragment, 9)() }
                                }
                                val binding = fragment.binding as RecyclerRefreshBinding3?
                                if (binding != null) {
                                    // The list and the loading view are hidden so that only the
                                    // no-network view stays visible.
                                    binding.recyclerView.visibility = View.GONE
                                }
                                val loadingView = fragment.loadingView
                                if (loadingView != null) {
                                    loadingView.visibility = View.GONE
                                }
                                val emptyView = fragment.emptyView
                                if (emptyView != null) {
                                    emptyView.visibility = View.VISIBLE
                                }
                            } else {
                                fragment.showNews(data.news)
                            }
                            // The refresh-end event is sent after the offline state is applied,
                            // whether or not news arrived.
                            NorLocalFragment.sendRefreshEndEvent()
                        }
                    } else if (fragment.hasMore) {
                        if (data.news.isEmpty()) {
                            // An online but empty result hides the no-network view and shows the
                            // empty-state view instead.
                            val emptyView = fragment.emptyView
                            if (emptyView != null) {
                                emptyView.visibility = View.GONE
                            }
                            val stateView = fragment.loadingView
                            // The empty-state view is created lazily on the first empty result and
                            // stored as the fragment's loadingView.
                            if (stateView == null) {
                                val context = fragment.requireContext()
                                val newStateView = EmptyStateView(context)
                                fragment.loadingView = newStateView
                                val binding = fragment.binding as RecyclerRefreshBinding3?
                                newStateView.attachTo(binding?.rootLayout)
                            } else {
                                stateView.visibility = View.VISIBLE
                                val binding = fragment.binding as RecyclerRefreshBinding3?
                                val rootLayout = binding?.rootLayout
                                // The existing state view is reattached when there is no binding
                                // or root, or when the root does not already contain it. It is
                                // first removed from any old parent, because an Android view that
                                // still has a parent cannot be added to another ViewGroup.
                                if (binding == null || rootLayout == null || (rootLayout as ViewGroup).indexOfChild(stateView) == -1) {
                                    val parent: ViewParent? = stateView.parent
                                    val parentGroup = parent as? ViewGroup
                                    parentGroup?.removeView(stateView)
                                    val currentBinding = fragment.binding as RecyclerRefreshBinding3?
                                    stateView.attachTo(currentBinding?.rootLayout)
                                }
                            }
                            val binding = fragment.binding as RecyclerRefreshBinding3?
                            if (binding != null) {
                                binding.recyclerView.visibility = View.GONE
                            }
                        } else {
                            fragment.showNews(data.news)
                        }
                        NorLocalFragment.sendRefreshEndEvent()
                    } else {
                        val emptyView = fragment.emptyView
                        if (emptyView != null) {
                            emptyView.visibility = View.GONE
                        }
                        val binding = fragment.binding as RecyclerRefreshBinding3?
                        if (binding != null) {
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                        val loadingView = fragment.loadingView
                        if (loadingView != null) {
                            loadingView.visibility = View.GONE
                        }
                        // The list starts empty, so reportExposure receives offset 0. The list is
                        // then submitted to the adapter with whatever reportExposure put in it.
                        val list = ArrayList<NewsModel>()
                        fragment.reportExposure(list, data.news, list.size)
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            adapter.submitList(list)
                        }
                    }
                }
                val binding = fragment.binding as RecyclerRefreshBinding3?
                if (binding != null) {
                    // The refresh indicator is stopped on every delivery, including a null one.
                    binding.refreshLayout.isRefreshing = false
                }
                // Clearing hasMore makes later deliveries skip the hasMore-gated branches until
                // something sets it true again.
                fragment.hasMore = false
            }
            12 -> {
                val city = value as City?
                if (city != null) {
                    (target as ActionLambda2).invoke(city)
                }
            }
            // The pending flag is cleared on the first event that reports the network up.
            // onReady therefore runs at most once per pending request, once the network is
            // available.
            13 -> {
                val event = value as NetworkChangeEvent
                val fragment = target as HeadlinesFragment
                if (fragment.wentToSettings && event.isAvailable) {
                    fragment.wentToSettings = false
                    fragment.onReady()
                }
            }
            14 -> {
                value as NoticeBadgeRefreshEvent
                (target as PushNewsFragment).refresh()
            }
            15 -> {
                val event = value as LikeShareEvent
                val adapter = (target as BaseVideoFragment).adapter
                // The first VideoItem whose newsId matches the event's news receives its like
                // count, share count, interaction type and read flag. The loop then stops, so
                // later duplicates of the same id are left unchanged.
                val news = event.news
                val items = adapter.videoItems
                val size = items.size
                var index = 0
                while (index < size) {
                    val item = items[index]
                    // Entries that are not VideoItem, such as other row types, are skipped without
                    // changing the index used for notification.
                    if (item is VideoItem) {
                        val itemNews = item.news
                        if (itemNews.newsId == news.newsId) {
                            itemNews.likeCount = news.likeCount
                            itemNews.shareCount = news.shareCount
                            itemNews.interactionType = news.interactionType
                            itemNews.isRead = news.isRead
                            // The action-menu payload lets the adapter rebind only that part of
                            // the row rather than the whole item.
                            adapter.notifyItemChanged(index, adapter.changeActionMenuPayload)
                            break
                        }
                    }
                    index++
                }
            }
            16 -> {
                val info = value as WeatherInfo?
                val splash = target as BaseSplashActivity
                val titleBinding = splash.binding
                if (titleBinding != null) {
                    // The city title is set even when no weather arrived. Temperature and unit
                    // need info.main, while the icon needs only info.
                    titleBinding.title.text = CityLocator.getCurrentDisplayName()
                }
                if (info != null) {
                    val main = info.main
                    if (main != null) {
                        val tempBinding = splash.binding
                        if (tempBinding != null) {
                            tempBinding.temp.text = main.tempDes
                        }
                        val unitBinding = splash.binding
                        if (unitBinding != null) {
                            unitBinding.unit.text = WeatherConst.unit
                        }
                    }
                    val iconBinding = splash.binding
                    if (iconBinding != null) {
                        iconBinding.icon.setImageResource(info.resId)
                    }
                }
            }
            17 -> {
                value as View
                // Clicks while the fragment is detached have no activity, and then nothing opens.
                val activity = (target as HomeWeatherFragment).activity
                if (activity != null) {
                    activity.startActivity(Intent(activity, WeeklyWeatherDetailActivity::class.java))
                }
            }
            18 -> {
                val data = value as NewsLiveData?
                val fragment = target as TopicFragment
                val binding = fragment.binding
                if (binding != null) {
                    val swipeRefresh = binding.swipeRefresh
                    // The swipe indicator is stopped before any result is applied, including for a
                    // null payload.
                    if (swipeRefresh.isRefreshing) {
                        swipeRefresh.isRefreshing = false
                    }
                }
                if (data != null) {
                    val adapter = fragment.adapter
                    // All list-state handling requires the adapter. Without it, only the scroll
                    // restore and the isLoading reset below still run.
                    if (adapter != null) {
                        val noNetWork = data.noNetWork
                        if (noNetWork) {
                            val currentList = adapter.currentList
                            // Offline with an already filled list keeps the list and hides the
                            // state views. Offline with an empty list shows the no-network view
                            // unless the payload carries news.
                            if (currentList.isEmpty()) {
                                if (data.news.isEmpty()) {
                                    if (fragment.emptyView == null) {
                                        val context = fragment.requireContext()
                                        val noNetworkView = NoNetworkView(context)
                                        fragment.emptyView = noNetworkView
                                        val feedBinding = fragment.binding
                                        noNetworkView.attachTo(feedBinding?.rootView)
                                    }
                                    val noNetworkView = fragment.emptyView
                                    if (noNetworkView != null) {
                                        (noNetworkView as NoNetworkView).setOnRetryClick(DialogClickListener(fragment, 7))
                                    }
                                    val feedBinding = fragment.binding
                                    if (feedBinding != null) {
                                        feedBinding.contentList.visibility = View.GONE
                                    }
                                    val loadingView = fragment.loadingView
                                    if (loadingView != null) {
                                        loadingView.visibility = View.GONE
                                    }
                                    val emptyView = fragment.emptyView
                                    if (emptyView != null) {
                                        emptyView.visibility = View.VISIBLE
                                    }
                                } else {
                                    fragment.showNewsList(data.news)
                                }
                            } else {
                                val emptyView = fragment.emptyView
                                if (emptyView != null) {
                                    emptyView.visibility = View.GONE
                                }
                                val feedBinding = fragment.binding
                                if (feedBinding != null) {
                                    feedBinding.contentList.visibility = View.VISIBLE
                                }
                                val loadingView = fragment.loadingView
                                if (loadingView != null) {
                                    loadingView.visibility = View.GONE
                                }
                                if (data.news.isEmpty()) {
                                    val topicAdapter = fragment.adapter
                                    // An empty page for a list that already has content refreshes
                                    // only the last row with an empty payload. Lists of 0 or 1
                                    // rows are left untouched; for example, a size of 6 refreshes
                                    // position 5.
                                    val size: Int = topicAdapter?.currentList?.size ?: 0
                                    if (size > 1) {
                                        val listAdapter: RecyclerView.Adapter<*>? = fragment.adapter
                                        listAdapter?.notifyItemChanged(size - 1, "")
                                    }
                                }
                            }
                        } else {
                            val currentList = adapter.currentList
                            if (currentList.isEmpty()) {
                                // Online but with nothing shown and nothing received, the
                                // empty-state view is shown, created lazily on first use, and the
                                // list is hidden.
                                if (data.news.isEmpty()) {
                                    val emptyView = fragment.emptyView
                                    if (emptyView != null) {
                                        emptyView.visibility = View.GONE
                                    }
                                    val loadingView = fragment.loadingView
                                    if (loadingView != null) {
                                        loadingView.visibility = View.VISIBLE
                                    } else {
                                        val context = fragment.requireContext()
                                        val stateView = EmptyStateView(context)
                                        fragment.loadingView = stateView
                                        val feedBinding = fragment.binding
                                        stateView.attachTo(feedBinding?.rootView)
                                    }
                                    val feedBinding = fragment.binding
                                    if (feedBinding != null) {
                                        feedBinding.contentList.visibility = View.GONE
                                    }
                                } else {
                                    fragment.showNewsList(data.news)
                                }
                            } else if (data.news.isEmpty()) {
                                val topicAdapter = fragment.adapter
                                val size: Int = topicAdapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    val listAdapter: RecyclerView.Adapter<*>? = fragment.adapter
                                    listAdapter?.notifyItemChanged(size - 1, "")
                                }
                            } else {
                                val emptyView = fragment.emptyView
                                if (emptyView != null) {
                                    emptyView.visibility = View.GONE
                                }
                                val feedBinding = fragment.binding
                                if (feedBinding != null) {
                                    feedBinding.contentList.visibility = View.VISIBLE
                                }
                                val loadingView = fragment.loadingView
                                if (loadingView != null) {
                                    loadingView.visibility = View.GONE
                                }
                                // A fresh list is built: ads for the topic feed placement are
                                // inserted among the news starting at offset 0, and bottomItem is
                                // always appended last. That appended bottomItem is the final row
                                // the "notifyItemChanged(size - 1)" calls above target.
                                val list = ArrayList<NewsModel>()
                                val news = data.news
                                val size = list.size
                                AdController.insertAdsByPosition(list, news, size, AdPlacement.TOPIC_FEED)
                                list.add(fragment.bottomItem)
                                val topicAdapter = fragment.adapter
                                if (topicAdapter != null) {
                                    // DispatchRunnable2 with kind 9 is passed as the submitList
                                    // commit callback, so it runs after the new list has been
                                    // applied.
                                    topicAdapter.submitList(list, DispatchRunnable2(fragment, 9))
                                }
                            }
                        }
                    }
                    val feedBinding = fragment.binding
                    if (feedBinding != null) {
                        val position = fragment.currentIndex
                        // A saved scroll position is restored once and then reset to 0, so later
                        // deliveries do not jump again. Position 0 is never scrolled to.
                        if (position > 0) {
                            feedBinding.contentList.scrollToPosition(position)
                            fragment.currentIndex = 0
                        }
                    }
                }
                // isLoading is cleared on every delivery, including a null payload, so the next
                // load can begin.
                fragment.isLoading = false
            }
            19 -> {
                // Only a true result toggles the follow state; false does nothing.
                if (value as Boolean) {
                    val dialog = target as TTSFullPlayerDialog
                    val news = TTSFullPlayerDialog.currentNews
                    // The toggle applies only when the dialog's lastUpdateTime equals the current
                    // news id. Any nonzero followed value becomes 0, and 0 becomes 1.
                    if (news != null && dialog.lastUpdateTime == news.newsId) {
                        news.followed = if (news.followed != 0) 0 else 1
                        dialog.updateFollowButton()
                    }
                }
            }
            20 -> {
                val db = value as AppDatabase
                (target as DbHolder).database = db
            }
            21 -> {
                val error = value as Throwable?
                (target as ThirdLoginViewModel).loginSuccess.postValue(false)
            }
            22 -> {
                val command = value as RestartAppCommand
                // Null is passed to KvStore with the "restore_main_bean" key before the activity
                // finishes.
                KvStore.putObject(null, "restore_main_bean")
                val activity = target as MainActivity
                // The activity finishes before relaunch. Without a launch intent, the process is
                // not killed and only the finish takes effect.
                activity.finish()
                try {
                    val launchIntentForPackage = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    if (launchIntentForPackage != null) {
                        activity.packageName
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(launchIntentForPackage)
                        // The launcher activity is started with FLAG_ACTIVITY_CLEAR_TOP and then
                        // the current process is killed, so the app comes back in a new process.
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                } catch (e: Throwable) {
                    // Any failure while relaunching is recorded under "restartApplication" instead
                    // of propagating.
                    CrashReporter.recordThrowable("restartApplication", e)
                }
            }
            23 -> {
                val event = value as RefreshPowerEvent
                val activity = target as EventNewsListActivity
                // VIP state is refreshed first and events are reloaded after it in the same
                // coroutine. Either step is skipped when its field is null.
                activity.lifecycleScope.launch {
                    activity.vipHelper?.refreshVipState()
                    activity.fragment?.loadEvents(true)
                }
            }
            24 -> {
                value as View
                val launcher = (target as SafetyReportActivity).cityPickerLauncher
                // The city picker is launched with the "CrimeReport" tag and a null second
                // argument.
                launcher.launch("CrimeReport", null)
            }
            25 -> {
                val list = value as List<NewsModel>?
                val videoItems = ArrayList<VideoItem>()
                if (list != null) {
                    for (model in list) {
                        // Only CommonNewsItem entries become videos; other model types are
                        // dropped.
                        if (model is NewsModel.CommonNewsItem) {
                            val news = model.news
                            if (news.videoId.contains("www.youtube")) {
                                val playerType = PlayerType.WEBVIEW
                                videoItems.add(VideoItem(news, playerType))
                                continue
                            }
                            val playerType = PlayerType.EXOPLAYER
                            videoItems.add(VideoItem(news, playerType))
                        }
                    }
                }
                val fragment = target as VideoSearchDetailFragment
                fragment.setNewsList(videoItems)
                val binding = fragment.binding
                if (binding != null) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
            26 -> {
                (value as RefreshPowerEvent)
                val fragment = target as ProductFragment
                // The event only triggers the refresh; its contents are not read.
                fragment.onPowerRefreshed()
            }
            27 -> {
                val error = value as Throwable?
                VideoTemplateLoader.videoIds.remove((target as News).newsId)
            }
            else -> {
                // A click empties the input field of the bound edit list.
                value as View
                (target as ImageEditListBinding).input.setText("")
            }
        }
    }
}
