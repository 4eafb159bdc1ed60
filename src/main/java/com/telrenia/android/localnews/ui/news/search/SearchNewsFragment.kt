/*
 * Shows news search results in a list that shares an activity-scoped SearchViewModel. Keyword
 * changes, pull-to-refresh, retry clicks and network changes all call onReady, which queues a task
 * and posts message 1 to a main-looper handler run by SearchRequestCallback. The view model's
 * empty flag shows or hides a recommendation overlay, and each result list goes to ClickHandler
 * 24. The recommendation and no-network views are made on first use and added to the binding's
 * root view. While the no-network view is visible, the recommendation view stays hidden.
 */
package com.telrenia.android.localnews.ui.news.search

import app.dao.UiActionSupplier
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsSearchAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import ui.binding.SearchListBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.search.SearchClickDispatcher
import app.news.search.SearchNewsClickHandler
import app.news.search.SearchRequestCallback
import app.news.search.SearchViewModel
import app.util5.dpToPx
import app.viewmodel.EventBus as AppEventBus
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView
import app.widget2.SearchEmptyView
import app.widget2.SearchKeyListener
import java.util.LinkedList

class SearchNewsFragment : BaseBindingFragment<ViewBinding>() {

    var mIsPaused = false
    /** Set while a search waits for the network; a network change then searches again. */
    var networkPending = false
    var mIsLoadingMore = false
    var mIsTagSearch = false
    lateinit var mAdapter: NewsSearchAdapter
    private var mLoadingView: NoNetworkView? = null
    var mRecommendView: SearchEmptyView? = null
    var mExposureHelper: ExposureScrollListener? = null
    val mViewModel by activityViewModels<SearchViewModel>()
    var mSearchKey = ""
    val taskQueue = LinkedList<Int>()
    var firstRefresh = true

    override fun createBinding(): ViewBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A missing activity or extra gives 0. Only 3 marks a tag search, which changes the report
        // label given to the click handler.
        val type = activity?.intent?.getIntExtra("INTENT_KEY_FROM", 0) ?: 0
        var reportFrom = "Search"
        if (type == 3) {
            mIsTagSearch = true
            reportFrom = "Tags_Search"
        } else {
            mIsTagSearch = false
        }

        val clickHandler = SearchNewsClickHandler(this, reportFrom)
        val clickDispatcher = SearchClickDispatcher(this, 1)

        mAdapter = NewsSearchAdapter(requireContext(), clickHandler, clickDispatcher)

        (binding as SearchListBinding?)?.rvList?.apply {
            // With no item animator, submitList updates replace rows without animating them.
            itemAnimator = null
            // This is 0.5dp in pixels, cut down by toInt. At density 1.5 that is 0.75, which
            // becomes 0.
            val sectionHeight = 0.5f.dpToPx().toInt()
            val color = ContextCompat.getColor(requireContext(), R.color.c4)
            val decor = SectionDecoration(context, sectionHeight, color)
            decor.leftInset = 16f.dpToPx().toInt()
            decor.rightInset = 16f.dpToPx().toInt()
            addItemDecoration(decor)
            adapter = mAdapter

            // The listener is built once per fragment instance and reset only then. A later
            // initViews on a new view adds the same listener to the new RecyclerView.
            if (mExposureHelper == null) {
                mExposureHelper = ExposureScrollListener(
                    "searchNews",
                    { UiActionSupplier(this@SearchNewsFragment, 5)() }
                )
                mExposureHelper?.resetState()
            }
            mExposureHelper?.also {
                addOnScrollListener(it)
            }
        }

        (binding as SearchListBinding?)?.swipeRefresh?.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // Pull-to-refresh goes through the same queue as a keyword change.
            setOnRefreshListener {
                onReady()
            }
        }
    }

    override fun setupListeners() {
        // A network change runs the search again only while the list is empty, so results already
        // on screen are not reloaded.
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            if (mAdapter.currentList.isEmpty()) {
                onReady()
            }
        }

        SharedViewModels.getEventBus()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                removeBlockedMedia(event)
            }
        }

        mViewModel.searchKeyword.observe(this, ::searchWordChanged)
        mViewModel.searchEmpty.observe(this, ::searchEmptyChanged)
        // Ends the running search, then shows its news or the empty view (ClickHandler 24).
        mViewModel.newsResult.observe(this) { app.dao.ClickHandler(this, 24)(it) }
    }

    /**
     * mSearchKey is set before onReady. showRecommendView also uses it as the default input of the
     * empty view.
     */
    private fun searchWordChanged(keyword: String) {
        mSearchKey = keyword
        onReady()
    }

    private fun searchEmptyChanged(empty: Boolean) {
        showRecommendView(empty)
        // Only an empty search stops the refresh spinner here. A false value leaves the spinner as
        // it is.
        if (empty) {
            (binding as SearchListBinding?)?.swipeRefresh?.isRefreshing = false
        }
    }

    private fun resultChanged(news: List<NewsModel>?) {
        (binding as SearchListBinding?)?.swipeRefresh?.isRefreshing = false
        if (news != null) {
            mAdapter.submitList(news)
        }
        showLoadingView(news == null)
    }

    /**
     * Each call adds an entry to taskQueue, but removeMessages keeps at most one message 1
     * pending. For example, three quick calls leave three queue entries and one message.
     */
    override fun onReady() {
        taskQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /** Drops the rows of a blocked media from the list. */
    fun removeBlockedMedia(event: BlockMediaEvent) {
        // 对列表中的内容进行过滤，移除用户屏蔽的媒体发布内容
        val list = ArrayList<NewsModel>()
        // map is used only for its side effects, and its result is discarded. Rows that are not
        // SearchNewsItem always stay. Given [header, news of media 7, news of media 9] and an
        // event for media 7, the new list is [header, news of media 9].
        mAdapter.currentList.map {
            if (it is NewsModel.SearchNewsItem) {
                if (event.mediaId != it.news.mediaId) {
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        }
        // A new list is submitted even when no row was removed.
        mAdapter.submitList(list)
    }

    fun showRecommendView(show: Boolean) {
        if (show) {
            if (mRecommendView == null) {
                // The view is inserted at index 0 of the root, then bringToFront draws it above
                // its siblings.
                mRecommendView = SearchEmptyView(requireContext()).also {
                    (binding as SearchListBinding?)?.rootView?.addView(
                        it,
                        0,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    it.listener = object : SearchKeyListener {
                        // Typing in the empty view asks the view model for recommended media.
                        override fun onKeywordChanged(key: String) = mViewModel.submitRecommendMedia(key)
                    }
                    it.bringToFront()
                }
            }
            if (mRecommendView!=null) {
                // While the no-network view is visible, the recommendation view stays hidden even
                // when it is asked to show.
                if (null == mLoadingView || mLoadingView?.visibility != View.VISIBLE) {
                    mRecommendView!!.visibility = View.VISIBLE
                } else {
                    mRecommendView!!.visibility = View.GONE
                }
            }
        } else {
            if (null != mRecommendView) {
                mRecommendView!!.visibility = View.GONE
            }
        }
        // This runs when the view is shown and when it is hidden, if the view exists.
        mRecommendView?.setDefaultInput(mSearchKey)
    }

    fun showLoadingView(show: Boolean) {
        if (show) {
            if (null == mLoadingView) {
                mLoadingView = NoNetworkView(requireContext()).also {
                    it.attachTo((binding as SearchListBinding?)?.rootView)
                }
            }
            // The retry action is set again on each show and goes back through onReady.
            mLoadingView!!.setOnRetryClick {
                onReady()
            }
            // The no-network view and the list are never visible together after this method runs.
            mLoadingView!!.visibility = View.VISIBLE
            (binding as SearchListBinding?)?.rvList?.visibility = View.GONE
        } else {
            if (null != mLoadingView) {
                mLoadingView!!.visibility = View.GONE
            }
            (binding as SearchListBinding?)?.rvList?.visibility = View.VISIBLE
        }
    }

    /**
     * The handler runs its callback on the main thread, so SearchRequestCallback receives message
     * 1 there.
     */
    val handler = Handler(Looper.getMainLooper(),
        SearchRequestCallback(this)
    )
}
