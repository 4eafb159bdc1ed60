/*
 * A base fragment that shows news videos in a three-column grid, with pull-to-refresh and
 * scroll-triggered paging. Subclasses supply the loading through refreshData, loadData, loadMore
 * and bindEvents. The first load runs on the first onResume and sets loaded, which also gates the
 * reload on network change events. Block media events filter the adapter in place. The show*
 * methods switch between the list, a loading view and an error view; the last two are created on
 * first use and then cached. The inner adapter binds each common news item to a cell and sends
 * clicks to VideoItemClickHandler.
 */
package com.telrenia.android.localnews.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import ui.binding.FragmentNewsVideoListBinding
import ui.binding.VideoItemBinding
import app.viewmodel.SharedViewModels
import app.loadmore.VideoItemClickHandler
import app.loadmore.VideoItemLongClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.adapter.LoadMoreScrollListener
import app.news.ui.ReadMode
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import widget.BorderRoundedTransformation
import app.widget2.EmptyStateView
import app.widget2.GridSpacingDecoration
import app.widget2.NoNetworkView

abstract class NewsVideoListFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Created with the fragment; it is inner, so it can reach the fragment's members.
     */
    val adapter = NewsAdapter()
    var favorDialog: FavorNewsDialogFragment? = null
    var loadingView: NoNetworkView? = null
    var errorView: EmptyStateView? = null
    /**
     * Becomes true only after the first onResume has called loadData.
     */
    var loaded = false
    /** Set while a load waits for the network; a NetworkChangeEvent with the network available clears it. */
    var waitingForNetwork = false
    /**
     * Wraps refreshData so it can be passed wherever a Runnable is taken.
     */
    val refreshHandler = Runnable { refreshData() }
    /**
     * Defaults to "MediaHome"; onCreate replaces it with the "from" argument.
     */
    var fromPage = "MediaHome"
    /**
     * Lazy, so fromPage is read on first access rather than at construction, when it still holds
     * the default.
     */
    val loadMoreListener by lazy {
        LoadMoreScrollListener(fromPage, { loadMore() }, null)
    }

    final override fun createBinding(): ViewBinding {
        return FragmentNewsVideoListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as FragmentNewsVideoListBinding?)?.apply {
            swipeRefresh.run {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(), UiR.color.c5
                    )
                )
                // The spinner shows from the start, before the first data has arrived.
                isRefreshing = true
                setOnRefreshListener {
                    refreshData()
                }
            }
            newsList.run {
                animation = null
                layoutManager = GridLayoutManager(requireContext(), 3)
                // Keeps 1dp of spacing between the cells of the three columns.
                addItemDecoration(GridSpacingDecoration(3, dpToPx(1).toInt()))
                adapter = this@NewsVideoListFragment.adapter
                addOnScrollListener(loadMoreListener)
            }
        }
    }

    /**
     * bindEvents runs before the two shared observers are registered.
     */
    override fun setupListeners() {
        bindEvents()
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            if (loaded) {
                showNewsList()
                refreshData()
            }
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                filterBlockedMedia(this@NewsVideoListFragment, event)
            }
        }
    }

    abstract fun bindEvents()

    /**
     * Hides the loading view and the list and shows the scroll container. A cached error view is
     * only made visible again, and block is not applied to it. block runs only when the view is
     * first built, before the view is attached.
     */
    fun showErrorView(block: (EmptyStateView.() -> Unit)?): EmptyStateView? {
        loadingView?.isVisible = false
        (binding as FragmentNewsVideoListBinding?)?.apply {
            newsList.isVisible = false
            scroll.isVisible = true
        }
        return errorView?.apply {
            isVisible = true
        } ?: EmptyStateView(requireActivity()).also { view ->
            errorView = view
            block?.invoke(view)
            (binding as FragmentNewsVideoListBinding?)?.let {
                view.attachTo(it.content)
                // 使其等于 swipeRefresh 的高度
                view.layoutParams.height = it.swipeRefresh.height
            }
        }
    }

    /**
     * Only the first call creates and attaches the view and swaps the list for the scroll
     * container. Later calls just hide the error view and show the loading view.
     */
    fun showLoadingView() {
        if (loadingView == null) {
            loadingView = NoNetworkView(requireContext()).apply {
                attachTo((binding as FragmentNewsVideoListBinding?)?.root)
            }
            (binding as FragmentNewsVideoListBinding?)?.apply {
                newsList.visibility = View.GONE
                scroll.visibility = View.VISIBLE
            }
        }
        // Retry shows the list again and then starts a refresh; the listener is set again on each
        // call.
        loadingView?.setOnRetryClick {
            showNewsList()
            refreshData()
        }

        errorView?.isVisible = false
        loadingView?.isVisible = true
    }

    /**
     * Puts the list back and hides both overlay views; the views stay cached for reuse.
     */
    fun showNewsList() {
        loadingView?.isVisible = false
        errorView?.isVisible = false
        (binding as FragmentNewsVideoListBinding?)?.apply {
            newsList?.visibility = View.VISIBLE
            scroll?.visibility = View.GONE
        }
    }

    abstract fun refreshData()

    abstract fun loadData()

    abstract fun loadMore()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis fallback covers a fragment that was created with no arguments bundle.
        fromPage = arguments?.getString("from", "MediaHome") ?: "MediaHome"
    }

    final override fun onResume() {
        super.onResume()
        // Guards the first load. If loadData throws, loaded stays false and the next resume tries
        // again.
        if (!loaded) {
            loadData()
            loaded = true
        }
    }

    abstract fun onNewsClick(news: News)

    /** The news picked in delete mode, null while none is. */
    var selectedNews: News? = null

    /**
     * Records the news picked in delete mode; null clears the choice.
     */
    fun change(news: News?) {
        selectedNews = news
    }

    /**
     * Holds the displayed models. setNews replaces the whole list and redraws every row.
     */
    inner class NewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<NewsModel>()
        /**
         * A fixed val, so every full bind takes the NORMAL_MODE branch and hides the check icon.
         */
        val mode = ReadMode.NORMAL_MODE
        /**
         * Adapter position of the current pick, or NO_POSITION when none.
         */
        var selectedPosition = RecyclerView.NO_POSITION

        fun setNews(list: List<NewsModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Unselects the item picked before and sends it a partial update. For example, with 2
         * picked, selectItem(5) clears item 2's select flag, notifies position 2 with the
         * un-select payload, then stores 5. Picking the same position again, or picking when
         * nothing is picked, only stores it.
         */
        fun selectItem(position: Int) {
            if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition != position) {
                // If the list shrank since the pick, the index fails and the error is swallowed,
                // so the new position is still stored.
                try {
                    val item = items[selectedPosition]
                    if (item is NewsModel.CommonNewsItem) {
                        item.select = false
                    }
                    notifyItemChanged(selectedPosition, "pay_load_un_select")
                } catch (e: Throwable) {
                    e.message
                }
            }
            selectedPosition = position
        }


        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only the first payload is checked. The un-select payload just swaps the check icon
            // to the unchecked drawable, with no rebind of the title or image.
            if (payloads.isNotEmpty()) {
                val payLoad = payloads[0]
                if (payLoad is String && payLoad == "pay_load_un_select") {
                    val item = items[position]
                    if (item is NewsModel.CommonNewsItem) {
                        val vh = holder as NewsViewHolder
                        vh.binding.checkIcon.setImageResource(R.drawable.read_adopt)
                        return
                    }
                }
            }
            // Any other payload, or none, falls through to the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return NewsViewHolder(
                VideoItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Items of other kinds leave the holder as it was.
            if (holder !is NewsViewHolder) {
                return
            }
            val item = items[position]
            if (item is NewsModel.CommonNewsItem) {
                val news = item.news
                with(holder.binding) {
                    val binding = this
                    when (mode) {
                        ReadMode.NORMAL_MODE -> {
                            checkIcon.isVisible = false
                        }

                        else -> {
                            checkIcon.isVisible = true
                            if (item.select) {
                                checkIcon.setImageResource(R.drawable.check_adopt)
                            } else {
                                checkIcon.setImageResource(R.drawable.read_adopt)
                            }
                        }
                    }
                    binding.titleText.text = news.title
                    binding.viewCountText.text = news.getFormatLike()
                    // Loads the cover image with a rounded border transformation on the cover
                    // image's context.
                    Glide.with(binding.coverImage)
                        .load(news.imgUrl)
                        .transform(
                            BorderRoundedTransformation(binding.coverImage.context, 0f, 0, 0, 0, 30)
                        )
                        .into(binding.coverImage)
                    // The handler gets the position captured at bind time, together with the item,
                    // holder and adapter.
                    root.setDebouncedClickListener(
                        VideoItemClickHandler(
                            mode,
                            this@NewsVideoListFragment,
                            news,
                            item,
                            holder,
                            this@NewsAdapter,
                            position
                        )
                    )

                    // A long-click action is set only in the favorites fragment.
                    if (this@NewsVideoListFragment is FavorVideoFragment) {
                        root.setOnLongClickListener(
                            VideoItemLongClickListener(
                                this@NewsVideoListFragment,
                                item
                            )
                        )
                    }
                }
            }
        }

        /**
         * Keeps the item binding so that both bind paths can reach its views.
         */
        inner class NewsViewHolder(val binding: VideoItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }


}
