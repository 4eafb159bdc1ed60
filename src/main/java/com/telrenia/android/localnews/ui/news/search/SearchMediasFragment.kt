/*
 * Shows media search results from the activity-scoped SearchViewModel in a swipe-refreshable
 * RecyclerView. Every load resets the view model's paging state (nextPage to 1, canLoadMore to
 * true), resets the scroll listener and then calls getSearchMedias. Results come back through the
 * mediaResult observer, which stops the refresh spinner and submits the list. Network-change and
 * follow events from the shared event bus rebind the rows, and block events filter a media out.
 * The no-network and empty-result overlays are created lazily on the binding's root view.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.viewbinding.ViewBinding
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.news.adapter.ExposureScrollListener
import app.news.adapter.SearchMediaAdapter
import app.news.search.SearchViewModel
import app.news.search.ViewEventHandler
import app.util5.dpToPx
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView
import app.widget2.SearchEmptyView
import app.widget2.SearchKeyListener
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.SearchListBinding

class SearchMediasFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Scoped to the activity, so this fragment shares one SearchViewModel instance with anything
     * else in the same activity.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    lateinit var mAdapter: SearchMediaAdapter
    private var searchMediaLoader: ExposureScrollListener? = null
    var searchKeyword = ""
    private var emptyView: NoNetworkView? = null
    var recommendView: SearchEmptyView? = null
    /** Set after a load; the next network change with the network available clears it and reloads once. */
    var loaded = false

    override fun createBinding() = SearchListBinding.inflate(layoutInflater)

    override fun initViews() {
        // The event-bus callbacks read mAdapter, and it is lateinit, so reading it before this
        // line has run throws UninitializedPropertyAccessException.
        mAdapter = SearchMediaAdapter(requireContext(), ViewEventHandler(this, 0))
        (binding as SearchListBinding?)?.run {
            rvList.run {
                itemAnimator = null
                // Draws dividers 0.5dp thick in colour c3, inset 16dp from the left edge.
                addItemDecoration(SectionDecoration(this.context, 0.5f.dpToPx().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)).apply {
                    leftInset = 16f.dpToPx().toInt()
                })
                adapter = mAdapter
            }
            swipeRefresh.run {
                setColorSchemeColors(ContextCompat.getColor(requireContext(),
                    R.color.c5))
                // A pull-to-refresh goes through the same reset-then-load sequence as onReady,
                // except that the spinner is already showing.
                setOnRefreshListener {
                    viewModel.run {
                        nextPage = 1
                        canLoadMore = true
                        searchMediaLoader?.resetState()
                        getSearchMedias()
                    }
                }
            }
        }
        // The listener is created only once per fragment instance, but it is added to whichever
        // RecyclerView the current binding holds.
        if (searchMediaLoader == null) {
            searchMediaLoader = ExposureScrollListener("searchMedia") {
            }.apply {
                resetState()
            }
        }
        searchMediaLoader?.let {
            (binding as SearchListBinding?)?.rvList?.addOnScrollListener(it)
        }
        // The load is requested before the observer below is registered; LiveData still hands over
        // its latest value once the observer is active.
        viewModel.getSearchMedias()
        // Bound to viewLifecycleOwner, so the observer goes away together with the view.
        viewModel.mediaResult.observe(viewLifecycleOwner) {
            (binding as SearchListBinding?)?.swipeRefresh?.isRefreshing = false
            mAdapter.submitList(it)
            // A result jumps back to the first row only while nextPage is 1; for any other value
            // the scroll position is kept.
            if (viewModel.nextPage == 1) {
                (binding as SearchListBinding?)?.run {
                    rvList.run {
                        layoutManager?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        // Events are delivered on the main thread while this fragment is at least CREATED
        SharedViewModels.get()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { event: NetworkChangeEvent ->
            if (event.state != NetworkChangeEvent.State.None) {
                mAdapter.notifyDataSetChanged()
            }
        }
        // A new keyword is the media search's query, searched from its first page (ClickDispatchLambda 16).
        viewModel.searchKeyword.observe(this) { app.dao.ClickDispatchLambda(this, 16)(it) }
        viewModel.searchEmpty.observe(this) {
            setRecommendVisible(it)
        }

        SharedViewModels.get()?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { _: FollowEvent ->
            mAdapter.notifyDataSetChanged()
        }

        SharedViewModels.get()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                removeBlockedMedia(event)
            }
        }
    }

    /** Drops the blocked media from the list. */
    fun removeBlockedMedia(event: BlockMediaEvent) {
        // Builds a new list instead of changing currentList, which ListAdapter exposes read-only.
        // For example, [A, B, C] with B blocked becomes [A, C]; every entry carrying the blocked
        // id is dropped, and if none match, the same items are resubmitted.
        val list = arrayListOf<NewsMediaV2>()
        mAdapter.currentList.mapIndexed { _, media ->
            if (event.mediaId != media.mediaId) {
                list.add(media)
            }
        }
        mAdapter.submitList(list)
    }

    override fun onReady() {
        (binding as SearchListBinding?)?.swipeRefresh?.isRefreshing = true
        viewModel.run {
            nextPage = 1
            canLoadMore = true
            searchMediaLoader?.resetState()
            getSearchMedias()
        }
    }

    fun setErrorVisible(visible: Boolean) {
        if (visible) {
            // Created once and attached to the root view; later calls only toggle its visibility.
            if (emptyView == null) {
                emptyView = NoNetworkView(requireContext()).apply {
                    attachTo((binding as SearchListBinding?)?.rootView)
                }
            }
            // Each time the view is shown, the retry handler is set again so that it restarts
            // loading from the first page.
            emptyView?.setOnRetryClick {
                onReady()
            }
            emptyView?.isVisible = true
            (binding as SearchListBinding?)?.rvList?.isGone = true
        } else {
            emptyView?.isGone = true
            (binding as SearchListBinding?)?.rvList?.isVisible = true
        }
    }

    fun setRecommendVisible(visible: Boolean) {
        if (visible) {
            if (recommendView == null) {
                recommendView = SearchEmptyView(requireContext()).apply {
                    (binding as SearchListBinding?)?.rootView?.run {
                        // Inserted at index 0 with MATCH_PARENT on both sides; bringToFront below
                        // then moves it to the top of the drawing order.
                        addView(this@apply, 0,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                    }
                    listener = object : SearchKeyListener {
                        override fun onKeywordChanged(recommendMedia: String) {
                            viewModel.submitRecommendMedia(recommendMedia)
                        }
                    }
                    bringToFront()
                }
            }
            // When the error view is showing, it takes precedence; when there is no error view at
            // all, the recommendation view is shown.
            recommendView?.isVisible = emptyView?.isVisible != true
        } else {
            recommendView?.isVisible = false
        }
        // Runs in both branches, but does nothing until the view has been created at least once.
        recommendView?.setDefaultInput(searchKeyword)
    }

}
