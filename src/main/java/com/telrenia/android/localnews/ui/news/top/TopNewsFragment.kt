/*
 * Shows a ranked top-news list for a page chosen by the KEY_FROM argument. refreshData turns on
 * the refresh indicator and asks HotNewsViewModel for top news. The newsLiveData observer passes
 * each result to updateNewsList, which keeps at most ten items, submits them to TopNewsAdapter and
 * switches between the list and the empty state. pageType decides whether the title bar,
 * pull-to-refresh and add-widget tip appear, how tall the scroll view is and which tab name is
 * reported. After a list update, a resume, outer scrolling or the list settling, the fully visible
 * rows are reported through reportVisibleNews.
 */
package com.telrenia.android.localnews.ui.news.top

import app.news.adapter.TopNewsAdapter
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.FragmentTopNewsBinding
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import news.holder.HotKeyHolder
import app.hotnews.HotNewsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.follow.HotKeyRepository
import app.news.handlers.AddWidgetTipSpan
import app.news.handlers.ListClickHandler
import app.news.handlers.NewsItemHandler
import app.util5.UpEventUtils
import utils.applyLayoutAnimation
import app.util5.dpToPx
import app.util5.isFullyVisible
import app.util5.isRefreshIndicatorVisible
import app.newsfeed.hot.ReadStatusViewHolder
import app.widget2.EmptyStateView as EmptyView

class TopNewsFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        /** Argument keys: where the list is shown, and whether it takes the white style. */
        const val KEY_FROM = "KEY_FROM"
        const val KEY_IS_WHITE_STYLE = "KEY_IS_WHITE_STYLE"
    }

    private var adapterHelper: (() -> Unit)? = null
    private var hasLoaded: Boolean = false
    /** Set by scrolling; the delayed visibility check clears it when it runs. */
    var hasScrolled = false

    // 榜单列表adapter
    var adapter: TopNewsAdapter? = null

    // 列表数据回调
    var listCallback: ((List<Any>?) -> Unit)? = null
    // 高度变化回调 (ViewUpdater passes the height it gave the page)
    var onHeightChanged: ((Int) -> Unit)? = null
    val nestedScrollingKey: String = "KEY_IS_NESTED_SCROLLING_ENABLED"
    val fromKey: String = "KEY_FROM"
    private val viewModel: HotNewsViewModel by viewModels()

    /**
     * Built on first access, which only the Search branch of setupListeners makes; the unchecked
     * cast needs the binding to already be a FragmentTopNewsBinding.
     */
    val hotSearchState by lazy {
        HotKeyHolder((binding as FragmentTopNewsBinding).hotKeyHolder, NewsItemHandler(this, 0))
    }

    // 页面来源
    val pageType: String by lazy {
        // An empty value matches no special layout branch, and getTabName maps it to "Search".
        arguments?.getString(fromKey) ?: ""
    }

    override fun isNotLocalGuide(): Boolean = true

    /**
     * Needs an attached context on first access; initViews creates it there and updateNewsList
     * later toggles its visibility.
     */
    private val emptyView by lazy {
        EmptyView(requireContext())
    }
    private val tabKey = "tab"
    val handler = Handler(Looper.getMainLooper())

    /** Checks what is on screen once scrolling has settled (ScrollChangeListener posts it). */
    val scrollCheckRunnable = Runnable { checkExposure() }

    private val retryAction = Runnable {
        if (hasLoaded.not()) {
            refreshData()
        }
    }

    /**
     * A single lazily built instance is added to the list in initViews.
     */
    private val scrollListener by lazy {
        ExposureScrollListener(this)
    }

    /**
     * Every other member reaches views through an as? cast, so with any other binding type those
     * calls quietly do nothing.
     */
    override fun createBinding(): ViewBinding = FragmentTopNewsBinding.inflate(layoutInflater)
    override fun initViews() {
        (binding as? FragmentTopNewsBinding)?.run {
            // 榜单页或我页面不展示标题栏
            if (pageType == "Me" || pageType == "home_top_news") {
                hotTitle.visibility = View.GONE
                hotMore.visibility = View.GONE
                // These two page types also take the c1 background in place of the layout's own.
                root.setBackgroundResource(UiR.color.c1)
            }

            swipeRefresh.apply {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), UiR.color.c5))
                setOnRefreshListener {
                    refreshData()
                }
                // Pull-to-refresh is enabled only on home_top_news; on other pages refreshData
                // still drives the indicator.
                isEnabled = pageType == "home_top_news"
            }
            emptyView.visibility = View.GONE
            emptyView.attachTo(root)

            // This is only the starting state; checkExposure hides the tip again on home_top_news
            // once a widget is added.
            tvAddWidgetTip.visibility = if (pageType == "home_top_news") {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The 820 dp total, converted to pixels and truncated, is shared by the two branches
            // below.
            val dividing = 820.dpToPx().toInt()
            when (pageType) {
                "home_follow_empty" -> {
                    clContentLayout.doOnPreDraw {
                        // Measured just before drawing so the content height is known; for
                        // example, a dividing of 1640 px and content 600 px tall gives a scroll
                        // view 1040 px high.
                        scrollView.layoutParams.height = dividing - it.height
                    }
                }

                "home_top_news" -> {
                    scrollView.layoutParams.height = dividing
                    val clickableText = getString(R.string.App_UserBlocked_Click)
                    val text = getString(R.string.App_Widget_Tip4, clickableText)
                    val spannable = SpannableString(text)
                    // The span covers only the inserted clickable text, for example if that text
                    // is 5 chars long and found at index 12, both spans cover 12 to 17.
                    val start = text.indexOf(clickableText)
                    val end = start + clickableText.length
                    spannable.setSpan(
                        AddWidgetTipSpan(this@TopNewsFragment),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val customColor = ContextCompat.getColor(root.context, UiR.color.c5)
                    // The same range gets the c5 color; the TextView also gets LinkMovementMethod,
                    // which routes touches to click-handling spans so the span can respond.
                    spannable.setSpan(ForegroundColorSpan(customColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 将Spannable设置到TextView中
                    tvAddWidgetTip.text = spannable

                    // 设置TextView的可点击性
                    tvAddWidgetTip.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            rvHotNews.run {
                // With no item animator, resubmitted rows change in place without animation.
                itemAnimator = null
                adapter = TopNewsAdapter(
                    requireContext(),
                    NewsItemHandler(
                        this@TopNewsFragment, 0
                    ),
                    ListClickHandler(
                        this@TopNewsFragment, 0
                    )
                ).also {
                    // Kept on the fragment so updateNewsList can submit lists to it.
                    this@TopNewsFragment.adapter = it
                }
                // The true default applies only when there are no arguments at all; a Bundle
                // without the key makes getBoolean return false.
                isNestedScrollingEnabled = arguments?.getBoolean(nestedScrollingKey) ?: true
                addOnScrollListener(scrollListener)
            }

            // Every scroll change re-runs checkExposure, so the same rows can be reported many
            // times while the outer view scrolls.
            scrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    checkExposure()
                }
            )
        }
        // onReady also calls refreshData, so the view model may be asked again once the page is
        // ready.
        refreshData()
    }

    override fun setupListeners() {
        (binding as? FragmentTopNewsBinding)?.apply {
            tvMore.setOnClickListener {
                if (adapterHelper != null) {
                    adapterHelper?.invoke()
                } else {
                    refreshData()
                }
            }
        }
        (binding as? FragmentTopNewsBinding)?.apply {
            hotMore.setOnClickListener {
            }
        }
        // Keyed by the event class name; when the shared view model is available, a blocked media
        // or user event reloads the list so it is fetched again.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshData()
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshData()
        }
        // Observed with the fragment as owner; each emission updates the views in a coroutine on
        // lifecycleScope.
        viewModel.newsLiveData.observe(this) { list ->
            lifecycleScope.launch {
                updateNewsList(list)
            }
        }
        // Only the Search page shows hot terms: they are bound once now and again on each
        // FollowTagEvent, each time from a copy of the current keywords.
        if (pageType == "Search") {
            SharedViewModels.createViewModel()?.observeEvent(
                this,
                FollowTagEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                lifecycleScope.launch {
                    hotSearchState.bind(
                        NewsModel.HotSearchTermItem(HotKeyRepository.keywords.toList())
                    )
                }
            }
            lifecycleScope.launch {
                hotSearchState.bind(
                    NewsModel.HotSearchTermItem(HotKeyRepository.keywords.toList())
                )
            }
        }
    }

    /**
     * The toolbar is shown only while the refresh indicator is visible.
     */
    override fun shouldShowToolbar(): Boolean =
        (binding as? FragmentTopNewsBinding)?.swipeRefresh?.isRefreshIndicatorVisible() == true

    override fun onReady() {
        refreshData()
    }

    /**
     * Maps pageType to the tab name used in exposure events; unknown or empty types fall back to
     * "Search".
     */
    fun getTabName(): String {
        return when (pageType) {
            "home_follow_empty" -> "Following"
            "home_top_news" -> "TopList"
            "Me" -> "Me"
            "Search" -> "Search"
            else -> {
                "Search"
            }
        }
    }

    /**
     * On home_top_news tvMore stays hidden until updateNewsList receives a non-empty list.
     */
    fun refreshData() {
        (binding as? FragmentTopNewsBinding)?.swipeRefresh?.isRefreshing = true
        if (pageType == "home_top_news") {
            (binding as? FragmentTopNewsBinding)?.tvMore?.visibility = View.GONE
        }
        viewModel.getTopNews(true)
    }

    /**
     * Syncs the widget tip with whether a widget is added, then reports the rows the layout
     * manager currently shows.
     */
    private fun checkExposure() {
        if (pageType == "home_top_news") {
            if (MelteVanHelper.isWidgetAdded()) {
                (binding as? FragmentTopNewsBinding)?.tvAddWidgetTip?.visibility = View.GONE
            } else {
                (binding as? FragmentTopNewsBinding)?.tvAddWidgetTip?.visibility = View.VISIBLE
            }
        } else {
            (binding as? FragmentTopNewsBinding)?.tvAddWidgetTip?.visibility = View.GONE
        }
        (binding as? FragmentTopNewsBinding)?.rvHotNews?.run {
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                reportVisibleNews(
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition(),
                    layoutManager,
                    this
                )
            }
        }
    }

    /**
     * 上报榜单帖子展示
     *
     * @param selectFirst
     * @param last
     * @param layoutManager
     * @param recyclerView
     */
    fun reportVisibleNews(
        selectFirst: Int,
        last: Int,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ) {
        // Partly visible edge rows are skipped by isFullyVisible; with no rows the positions give
        // no view, so nothing is sent.
        for (selectIndex in selectFirst..last) {
            layoutManager.findViewByPosition(selectIndex)?.let { view ->
                recyclerView.findViewHolderForAdapterPosition(selectIndex)?.let {
                    // An event is sent only for a fully visible ReadStatusViewHolder whose news is
                    // non-null, tagged with the tab name, "top" and "show".
                    if (isFullyVisible(view) && it is ReadStatusViewHolder) {
                        it.news?.let { news ->
                            RecommendModuleActionEvent.onEvent(
                                getTabName(),
                                "top",
                                "show",
                                news
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * On each resume this logs two show events with fixed values, then re-checks exposure after
     * 500 ms so rows laid out by then are counted.
     */
    override fun onResume() {
        super.onResume()
        UpEventUtils.logEventWithPair("TopNews_Module_Show", "From", tabKey)
        UpEventUtils.logEventWithPair("TopNews_Show", "From", "Topnews_Module")
        (binding as? FragmentTopNewsBinding)?.rvHotNews?.postDelayed({ checkExposure() }, 500)
    }

    /**
     * list must not be null, because the !! below throws on null; each result replaces the whole
     * shown list.
     */
    fun updateNewsList(list: List<News>?) {
        (binding as? FragmentTopNewsBinding)?.swipeRefresh?.isRefreshing = false
        val articleList = mutableListOf<TopNewsModel>()
        // Only indexes 0 to 9 are kept, so 25 articles become ten SearchTopNews entries carrying
        // ranks 0 to 9.
        list!!.forEachIndexed { index, article ->
            if (index < 10) {
                articleList.add(TopNewsModel.SearchTopNews(article, index))
            }
        }
        // 回调列表数据
        listCallback?.invoke(articleList)
        if (articleList.isNotEmpty()) {
            // The commit callback runs checkExposure once the adapter holds the new rows, so
            // reports match what is displayed.
            adapter?.submitList(articleList) { checkExposure() }
            if (pageType == "home_top_news") {
                (binding as? FragmentTopNewsBinding)?.tvMore?.visibility = View.VISIBLE
            }
            (binding as? FragmentTopNewsBinding)?.rvHotNews?.applyLayoutAnimation(0)
            (binding as? FragmentTopNewsBinding)?.scrollView?.visibility = View.GONE
            // A non-empty list hides the scroll view and the empty view and shows the recycler.
            emptyView.setVisibility(View.GONE)
            (binding as? FragmentTopNewsBinding)?.rvHotNews?.visibility = View.VISIBLE
        } else {
            (binding as? FragmentTopNewsBinding)?.scrollView?.visibility = View.VISIBLE
            // An empty result shows the scroll view and empty view and hides the recycler, leaving
            // its earlier rows in the adapter.
            emptyView.setVisibility(View.VISIBLE)
            (binding as? FragmentTopNewsBinding)?.rvHotNews?.visibility = View.GONE
        }
    }

    /**
     * Holds the fragment and reports visible rows only when the list comes to rest, so rows passed
     * during a fling are not counted.
     */
    class ExposureScrollListener(
        private val fragment: TopNewsFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val selectFirst = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    fragment.reportVisibleNews(selectFirst, last, layoutManager, recyclerView)
                }
            }
        }
    }
}
