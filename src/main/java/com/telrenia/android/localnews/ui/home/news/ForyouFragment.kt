/*
 * Shows the For You news feed in a swipe-refresh RecyclerView backed by the activity-scoped
 * NewsViewModel. Page 0 loads come from the first open, a pull, retry, location and network
 * events. They go through onReady, which queues a token and posts message 1, so the main-thread
 * handler calls loadMoreNews(0). Reaching the list end or tapping the bottom row calls
 * loadMoreNews(1). Each result from localNewsLiveData ends the refresh and goes to
 * showNewsOrEmpty, which shows a lazily added empty view or hands the news to submitNews.
 * submitNews runs buildNewsItems to add carousel, pinned and ad rows before giving the list to the
 * adapter.
 */
package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ad.control.AdController
import app.util2.AppUtils
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.election.ElectionActivity
import ui.binding.ForYouNewsBinding
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.feed.ItemActionHandler
import app.news.adapter.TopNewsCarouselHolder
import app.home.NewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.LocalEmptyView
import app.widget2.NoNetworkView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ForyouFragment : BaseOldFeedFragment<ViewBinding>() {
  companion object {
    /**
     * Read as the source of the Home_Foryou_Show event in onResume, which then puts it back to
     * Other, so a value set from outside counts for one show only.
     */
    @JvmField
    var showSource: String = "Other"

    /**
     * Posted after every result that reaches the localNewsLiveData observer, whether that result
     * is shown or dropped.
     */
    @JvmStatic
    fun postRefreshEndEvent() {
      SharedViewModels.createViewModel()?.postEvent(false, RefreshEndEvent::class.java.name, RefreshEndEvent())
    }
  }

  var errorView: NoNetworkView? = null // 真正的需要展示的错误view
  var emptyView: LocalEmptyView? = null
  /** Set while a load waits for the network; a NetworkChangeEvent with the network available clears it. */
  var waitingForNetwork = false

  /**
   * True while the exposure tracker has not reached the list end, false once it has, and also
   * false while no tracker exists before initViews.
   */
  override fun isNotLocalGuide(): Boolean =
    exposureTracker?.reachedEnd?.not() ?: false

  override fun createBinding(): ViewBinding = ForYouNewsBinding.inflate(layoutInflater)

  /**
   * Scoped to the activity, so every fragment of that activity that asks for NewsViewModel with
   * activityViewModels gets this same instance.
   */
  private val viewModelLazy = activityViewModels<NewsViewModel>()

  val viewModel: NewsViewModel
    get() = viewModelLazy.value

  private val onItemClick = ItemActionHandler(this, 0)

  override fun initViews() {
    (binding as ForYouNewsBinding?)?.let { bindRecyclerView(it.list, "ForYou") }
    adapter = NewsFeedAdapter(
      this.requireContext(),
      { view, model, type ->
        if (model is NewsModel.BottomItem) {
          // The bottom row works as a load-more button and asks for the next page, the same call
          // the scroll listener makes.
          viewModel.loadMoreNews(1)
        } else {
          onItemClick(view, model, type)
        }
      },
      { _, item, _ ->
        // A cover that fails to load hands its News: the row that holds it goes.
        val list = adapter?.currentList.orEmpty()
        // The failed item may be the row itself or the News wrapped by one of four row types; any
        // other row type matches only by being equal to the item.
        val row = list.firstOrNull {
          it == item || when (it) {
            is NewsModel.CommonNewsItem -> it.news
            is NewsModel.CommonSmallItem -> it.news
            is NewsModel.CardNewsItem -> it.news
            is NewsModel.NorPostItem -> it.news
            else -> null
          } == item
        }
        // The row is taken from the same list, so removeItem always finds its index.
        if (row != null) removeItem(row, list)
      },
      "ForYou",
    )
    (binding as ForYouNewsBinding?)?.let { parBing ->
      parBing.list.itemAnimator = null
      parBing.list.adapter = adapter
      // When the scroll listener reports the end of the list it asks for page 1; an empty page 1
      // result leaves the shown list as it is, because of the filter in the observer below.
      exposureTracker = ExposureScrollListener("foryouNews") {
        viewModel.loadMoreNews(1)
      }.apply {
        parBing.list.addOnScrollListener(this)
      }
    }
    // While this stays true, until onPause, each list that submitNews commits scrolls back to
    // position 0.
    isPageActive = true
    viewModel.loadMoreNews(0)
    (binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshing = true
    // Every result stops the spinner and posts the refresh end event, including one that is then
    // dropped.
    viewModel.localNewsLiveData.observe(viewLifecycleOwner) { data: NewsLiveData ->
      (binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshing = false
      postRefreshEndEvent()
      // A later page past the end comes back empty: the news already shown stay.
      if (data.loadKey == 0 || data.news.isNotEmpty()) showNewsOrEmpty(data)
    }
    (binding as ForYouNewsBinding?)?.swipeRefresh?.apply {
      // The spinner stays on until the first result reaches the observer above.
      this.isRefreshing = true
      this.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
      this.setOnRefreshListener {
        // A pull uses the same queued page 0 reload as the other triggers; the swipe has already
        // turned isRefreshing on, so onReady leaves it as it is.
        isPullRefresh = true
        onReady()
      }
    }
  }

  override fun setupListeners() {
    super.setupListeners()
    // A network change reloads only while the no-network view is visible, so a list that is
    // already shown is not reloaded on every change.
    SharedViewModels.createViewModel()?.observeEvent(
        this,
        NetworkChangeEvent::class.java.name,
        Lifecycle.State.CREATED,
        Dispatchers.Main.immediate,
        false,
      ) { _: NetworkChangeEvent ->
        if (errorView?.visibility == View.VISIBLE) {
          onReady()
        }
      }
    // A location change reloads page 0; the event is observed from the RESUMED state.
    SharedViewModels.createViewModel()?.observeActiveEvent(
        this,
        LocationEvent::class.java.name,
        Lifecycle.State.RESUMED,
        Dispatchers.Main.immediate,
        false,
      ) { _: LocationEvent ->
        onReady()
      }
    SharedViewModels.createViewModel()?.observeEvent(
          this,
          FollowTagEvent::class.java.name,
          Lifecycle.State.CREATED,
          Dispatchers.Main.immediate,
          false,
        ) { _: FollowTagEvent ->
          lifecycleScope.launch {
            // Only the first HotSearchTermItem row is rebound, with the like_share payload so the
            // adapter can do a partial bind; if there is no such row, nothing changes.
            val index = adapter?.currentList?.indexOfFirst { it is NewsModel.HotSearchTermItem } ?: -1
            if (index != -1) {
              adapter?.notifyItemChanged(index, "like_share")
            }
          }
        }
      }

  override fun shouldShowToolbar(): Boolean =
    (binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() ?: false

  /**
   * Reload requests go through the handler. The spinner is turned on if it is not already on, a
   * token goes into pendingRefresh, and any unhandled message 1 is replaced by a new one, so the
   * load runs on a later turn of the main loop.
   */
  override fun onReady() {
    toString()
    (binding as ForYouNewsBinding?)?.swipeRefresh?.let { swipeRefresh ->
      if (swipeRefresh.isRefreshing) return@let
      if (binding != null) {
        swipeRefresh.isRefreshing = true
      }
    }
    pendingRefresh.offer(1)
    mainHandler.removeMessages(1)
    mainHandler.sendEmptyMessage(1)
  }

  var isPageActive: Boolean = false

  /** Set by a pull to refresh; the next result clears it. */
  var isPullRefresh: Boolean = false

  /** The list may be rebound only while the fragment is attached and its view and adapter exist. */
  fun canUpdate(): Boolean = isAdded && view != null && adapter != null

  // 处理待执行的刷新请求
  val mainHandler =
    Handler(Looper.getMainLooper()) { msg ->
      if (msg.what == 1 && pendingRefresh.poll() != null) {
        viewModel.loadMoreNews(0)
      }
      true
    }

  val pendingRefresh = LinkedList<Any>()

  private val allowRefresh = AtomicBoolean(false)

  /**
   * Fills all with the feed rows: an optional carousel of the first five recommended items, then
   * the news with up to four pinned rows in front, with ads mixed in.
   */
  fun buildNewsItems(all: ArrayList<NewsModel>, data: List<NewsModel>) {
    if (viewModel.recommendList.isNotEmpty()) {
      all.add(NewsModel.ForyouTopNewsListItem(viewModel.recommendList.take(5)))
    }
    // The election row, or during a US election a banner, goes first here; each later add at index
    // 0 pushes it down.
    val queue =
      data.toMutableList().apply {
        val electionItem = viewModel.foryouElectionItem
        if (electionItem != null) {
          add(0, electionItem)
        } else if (AppUtils.isUsElection()) {
          add(0, NewsModel.ForyouElectionBannerItem(ElectionActivity.Companion.From.Foryou_Banner))
        }
      }
    val editorChoiceNews = viewModel.editorChoiceNews
    if (null != editorChoiceNews) {
      val item = NewsModel.CommonNewsItem(editorChoiceNews)
      item.subNewTypeEnum = NewsModel.SubNewTypeEnum.EDITOR_CHOICE
      queue.add(0, item)
    }

    viewModel.zalneLixNews?.also { topNews ->
      queue.add(0, NewsModel.ZalneLixNewsItem(topNews))
    }
    // topNews goes in at index 1, behind whatever row is first, so the queue must not be empty, or
    // the insert throws. Example with zalneLix, editor choice and election item present: the queue
    // becomes [zalneLix, topNews, editorChoice, election, news...].
    val topNews = viewModel.topNews
    if (topNews != null && queue.isNotEmpty()) {
      val item = NewsModel.CommonNewsItem(topNews)
      item.subNewTypeEnum = NewsModel.SubNewTypeEnum.WORD_GUESS
      queue.add(1, item)
    }
    var index = 0
    // insertInterval must not be zero, because index is taken modulo it below.
    val insertInterval = AdController.getInsertInterval()
    val isLowEnd = DeviceUtils.isLowEnd3gDevice()

    for (item in queue) {
      all.add(item)
      // The bottom row is kept, but every item after it is dropped and no ad follows it.
      if (item is NewsModel.BottomItem) break

      // 首条插入逻辑：仅非低端机且第一条数据
      if (index == 0) {
        if (!isLowEnd) {
          all.add(NewsModel.AdItem("Foryou_First"))
        }
      }

      // 后续插入逻辑：仅非低端机且满足动态间隔
      if (!isLowEnd && index > 0 && index % insertInterval == 0) {
        val adCount = index / insertInterval
        all.add(NewsModel.AdItem("Foryou_followup_$adCount"))
      }

      index++
    }
  }

  fun showNewsOrEmpty(data: NewsLiveData) {
    // Empty news hides the list and shows the empty view. That view is created once, added to the
    // root at index 0 and then brought to the front, and its change-location action opens the
    // location selector.
    if (data.news.isEmpty()) {
      errorView?.visibility = View.GONE
      emptyView?.also { emptyView ->
        emptyView.visibility = View.VISIBLE
      } ?: run {
        val notEmpty = LocalEmptyView(this.requireContext()).also { emptyView = it }
        (binding as ForYouNewsBinding?)?.rootView?.let { con ->
          con.addView(
            notEmpty,
            0,
            ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
            )
          )
        }
        notEmpty.bringToFront()
        emptyView?.setOnChangeLocationClick {
          viewModel.showLocationSelector(requireContext())
        }
      }
      (binding as ForYouNewsBinding?)?.list?.visibility = View.GONE
    } else {
      submitNews(data.news)
    }
  }

  override fun onPause() {
    super.onPause()

    isPageActive = false
    // The carousel stops auto scrolling while the fragment is paused, and onResume restarts it
    // with resetAutoScroll.
    findVideoHolder()?.let {
      it.handler.removeCallbacks(it.autoScrollRunnable)
    }
  }

  override fun onResume() {
    super.onResume()
    UpEventUtils.logSimpleEvent("Home_Foryou_Show")
    CoreBusinessEvent.onEvent("Home_Foryou_Show", showSource)
    showSource = "Other"
    findVideoHolder()?.resetAutoScroll()
  }

  /**
   * Only attached child views are checked, so a carousel scrolled off screen is not found and its
   * auto scroll is left running or stopped as it was.
   */
  fun findVideoHolder(): TopNewsCarouselHolder? {
    val rv = (binding as ForYouNewsBinding?)?.list ?: return null
    for (index in 0 until rv.childCount) {
      val holder = rv.getChildViewHolder(rv.getChildAt(index))
      if (holder is TopNewsCarouselHolder) {
        return holder // 返回第一个找到的VideoHolder
      }
    }
    return null
  }

  /**
   * Works like showNewsOrEmpty but shows the no-network view, created and attached once; its
   * retry, and a network change while it is visible, both call onReady.
   */
  fun showEmptyState(data: NewsLiveData) {
    if (data.news.isEmpty()) {
      if (this.errorView == null) {
        this.errorView = NoNetworkView(this.requireContext())
        this.errorView?.attachTo((binding as ForYouNewsBinding?)?.rootView)
      }
      (binding as ForYouNewsBinding?)?.list?.setVisibility(View.GONE)
      errorView?.setOnRetryClick {
        onReady()
      }
      emptyView?.setVisibility(View.GONE)
      errorView?.setVisibility(View.VISIBLE)
    } else {
      submitNews(data.news)
    }
  }

  /**
   * 处理新闻数据的更新和显示
   *
   * @param notNullNews 新的新闻列表数据，不能为null
   */
  fun submitNews(notNullNews: List<NewsModel>) {
    // 隐藏错误视图
    errorView?.visibility = View.GONE

    // 显示新闻列表视图
    (binding as ForYouNewsBinding?)?.list?.visibility = View.VISIBLE

    // 隐藏空视图
    emptyView?.visibility = View.GONE

    // 构建新闻项目列表
    val all = ArrayList<NewsModel>()
    buildNewsItems(all, notNullNews)

    // Copied into a local, so the commit callback scrolls to the top at most once per submit, and
    // only if the page was active when the list was submitted.
    var isPageActive = false
    if (this.isPageActive) {
      isPageActive = true
    }
    // 初始化可能存在的广告标记
    var possibleHasAds = false
    // 初始化已展示的广告数量
    var displayCount = 0

    // The callback runs after the adapter has applied the new list.
    adapter?.submitList(all) {
      if (isPageActive) {
        isPageActive = false
        (binding as ForYouNewsBinding?)?.list?.scrollToPosition(0)
      }
      adapter?.currentList?.forEach { item ->
        if (item is NewsModel.AdItem) {
          possibleHasAds = true
          displayCount++
        }
      }
    }
  }

  /**
   * Rebuilds the list without item and submits the copy. item must be in list, because indexOf
   * returns -1 otherwise and removeAt(-1) throws.
   */
  fun removeItem(item: Any, list: List<NewsModel>) {
    val temp = ArrayList<NewsModel>().apply { addAll(list) }
    val position = list.indexOf(item)
    temp.removeAt(position)
    adapter?.submitList(temp)
  }
}
