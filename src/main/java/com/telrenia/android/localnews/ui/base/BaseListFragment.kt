/*
 * Builds a pull-to-refresh list screen. Subclasses supply the adapter, view model, optional
 * decoration and rendering, and the base class binds them to a swipe layout holding a
 * RecyclerView. initViews must run before setupListeners: the listeners, the LiveData observer and
 * the first load all reach viewModel through safe calls and do nothing while it is null. Rows
 * arrive from the view model's liveData in showData. A reload goes through reset, which runs on a
 * pull, on loadingPage, when the network returns, and once at setup.
 */
package com.telrenia.android.localnews.ui.base

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.br.LotteryListFragment
import ui.binding.SwipeRecyclerBinding
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.loadmore.LoadMoreScrollListener
import app.loadmore.PagingViewModel
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView

abstract class BaseListFragment<T : Any, A : RecyclerView.Adapter<RecyclerView.ViewHolder>, M : PagingViewModel<T>> :
    BaseBindingFragment<SwipeRecyclerBinding>() {
    var adapter: A? = null
    var viewModel: M? = null
    var loadMoreHelper: EmptyStateView? = null
    var stateHolder: NoNetworkView? = null
    /** Set when the user was sent to the wireless settings from the no-network view. */
    var openLocationSetting = false

    val visibleThreshold = 5

    override fun createBinding(): SwipeRecyclerBinding {
        return SwipeRecyclerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The adapter exists before the binding block attaches it, and the view model is created
        // only afterwards.
        adapter = createAdapter()
        binding?.apply {
            root.setBackgroundColor(ContextCompat.getColor(root.context, getListBackgroundColor()))
            // With no item animator, data updates redraw rows without change animations.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
        }
        viewModel = createViewModel()
    }

    override fun setupListeners() {
        binding?.apply {
            context?.let { context ->
                swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(context, com.telrenia.android.localnews.ui.R.color.c5),
                )
                swipeRefresh.setOnRefreshListener {
                    viewModel?.reset()
                }
            }

            val itemDecoration = createItemDecoration()
            recyclerView.apply {
                itemDecoration?.let { decoration -> addItemDecoration(decoration) }
                // The listener enables pull-to-refresh only while the list sits at its top, and
                // asks the view model for the next page; visibleThreshold is passed to it as its
                // threshold.
                addOnScrollListener(object : LoadMoreScrollListener(layoutManager, visibleThreshold) {
                    override fun setAtTop(atTop: Boolean) {
                        swipeRefresh.isEnabled = atTop
                    }

                    override fun isLoading(): Boolean = !(viewModel?.hasMore ?: true)

                    override fun isLastPage(): Boolean = viewModel?.checkLoading() ?: false

                    override fun loadMore() {
                        viewModel?.loadMore()
                    }
                }.also {
                    // Load-more is switched on here only when isLotteryPage is true; other lists
                    // keep the listener's default.
                    if (isLotteryPage()) {
                        it.loadMoreEnabled = true
                    }
                })
            }
        }

        viewModel?.liveData?.observe(this) { data ->
            showData(data)
        }

        // Reload the list once the network comes back
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { event: NetworkChangeEvent ->
            lifecycleScope.launch {
                event.isAvailable
                // Only a change to an available network reloads; losing the connection leaves the
                // current rows on screen.
                if (event.isAvailable) {
                    viewModel?.reset()
                }
            }
        }

        // Runs after the observers are registered, so the first result reaches showData.
        viewModel?.reset()
    }

    /** Shows the refresh indicator and loads the list again from its first page. */
    fun loadingPage() {
        binding?.swipeRefresh?.isRefreshing = true
        viewModel?.reset()
    }

    open fun getListBackgroundColor() = com.telrenia.android.localnews.ui.R.color.c1_1

    abstract fun createAdapter(): A

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    abstract fun createViewModel(): M

    abstract fun showData(data: List<T>)

    open fun getEmptyIcon() = R.drawable.ic_newspaper

    open fun getEmptyText() = R.string.App_NoData

    /** Whether the end of a pull refresh is posted as a RefreshEndEvent. Subclasses may override it. */
    open fun shouldPostRefreshEnd() = false

    /**
     * Defaults to a type check, so any other subclass returns false unless it overrides this.
     */
    open fun isLotteryPage() = this is LotteryListFragment
}
