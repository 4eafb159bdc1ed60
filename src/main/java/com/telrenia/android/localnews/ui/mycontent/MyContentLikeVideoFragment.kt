/*
 * Shows the liked videos of one user in a three-column grid and loads them page by page through
 * MyContentLikeViewModel. loadContent starts loadLikeVideos on the IO dispatcher with the next
 * page number. Pull-to-refresh, a true refreshLiveData value and the first setup call all load
 * from page 1, while the scroll listener asks for later pages. Each listLiveData emission replaces
 * the adapter's contents and stops the spinner. Tapping a cell first fetches the full news and
 * then opens its detail screen on the UI thread.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import app.callbacks.CitySearchLoadingFactory
import app.callbacks.MyContentLikeViewModel
import app.news.adapter.LoadMoreScrollListener
import app.util5.AppScopes
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.widget2.EmptyStateView
import app.widget2.GridSpacingDecoration
import app.widget2.RoundedIconDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.FragmentMyContentBinding
import ui.binding.VideoItemBinding
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment

class MyContentLikeVideoFragment : BaseBindingFragment<ViewBinding>() {
    val loadingDialog = lazy { LoadingDialogFragment() }

    /**
     * Falls back to 0 when the fragment has no arguments or no user id entry.
     */
    val userIdLazy = lazy { arguments?.getLong("EX_KEY_USER_ID") ?: 0L }
    /**
     * Holds the next page to request, so after loading page n it already reads n + 1.
     */
    var pageNo = 1
    var changed = false

    val viewModel by viewModels<MyContentLikeViewModel>()
    private var autoRefresh = true
    private val loadingFactory by lazy {
        CitySearchLoadingFactory(0)
    }

    val scrollListener by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            loadContent(false)
        }, null)
    }
    val adapter by lazy { LikeVideoAdapter() }
    var emptyStateView: EmptyStateView? = null
    override fun createBinding(): ViewBinding {
        return FragmentMyContentBinding.inflate(layoutInflater)
    }

    /**
     * A refresh resets the scroll listener and restarts at page 1. For example, a refresh requests
     * page 1 and leaves pageNo at 2, so the next scroll load requests page 2.
     */
    fun loadContent(refresh: Boolean) {
        if (refresh) {
            (binding as FragmentMyContentBinding?)?.run {
                swipe.isRefreshing = true
            }
            scrollListener.resetState()
            pageNo = 1
        }
        scrollListener.loadEnabled = true
        val model = viewModel
        val userId = userIdLazy.value
        // The page is read into a local before launching, so the coroutine keeps the number
        // current at call time even if pageNo changes later.
        val page = pageNo++
        model.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            model.loadLikeVideos(userId, page)
        }
    }

    override fun initViews() {
        (binding as FragmentMyContentBinding?)?.run {
            swipe.setColorSchemeColors(ContextCompat.getColor(swipe.context, R.color.c5))
            // The spinner is shown at once because setupListeners starts the first load straight
            // away.
            swipe.isRefreshing = true
            with(list) {
                itemAnimator = null
                addOnScrollListener(scrollListener)
                layoutManager = GridLayoutManager(requireContext(), 3)
                // The span count of 3 matches the grid layout manager, with 2 dp converted to
                // pixels between cells.
                addItemDecoration(GridSpacingDecoration(3, dpToPx(2).toInt()))
                adapter = this@MyContentLikeVideoFragment.adapter
            }
        }
    }

    override fun setupListeners() {
        (binding as FragmentMyContentBinding?)?.run {
            swipe.setOnRefreshListener {
                loadContent(true)
            }
        }
        // A null list clears the grid. Otherwise the whole list is copied in and the adapter is
        // fully redrawn, not appended to.
        viewModel.listLiveData.observe(this, Observer { list ->
            adapter.items.clear()
            if (list != null) {
                adapter.items.addAll(list)
            }
            adapter.notifyDataSetChanged()
            (binding as FragmentMyContentBinding?)?.run {
                swipe.isRefreshing = false
            }
        })

        // Only an explicit false stops the spinner, so true or null leaves it as it is.
        viewModel.loadingLiveData.observe(this, Observer { loading ->
            if (loading == false) {
                (binding as FragmentMyContentBinding?)?.run {
                    swipe.isRefreshing = false
                }
            }
        })

        // A true value reloads from page 1, the same as a swipe refresh.
        viewModel.refreshLiveData.observe(this, Observer { refresh ->
            if (refresh == true) {
                loadContent(true)
            }
        })

        // The first page is requested as a refresh, so the page counter and scroll listener start
        // from their reset state.
        loadContent(true)
    }

    inner class LikeVideoAdapter :
        RecyclerView.Adapter<LikeVideoAdapter.LikeVideoViewHolder>() {
        /**
         * This list is filled only by the listLiveData observer, and the positions used in binding
         * index into it.
         */
        val items = ArrayList<UserContent>()
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): LikeVideoViewHolder {
            val binding =
                VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return LikeVideoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LikeVideoViewHolder, position: Int) {
            val item = items[position]
            // The click listener is set once in init, so it reads the bound item here to act on
            // the current row.
            holder.item = item
            with(holder.binding) {
                titleText.text = item.newsTitle
                viewCountText.text = item.formatRead
                // The rounded placeholder shows until Glide finishes loading the cover, and also
                // when there is no cover to load.
                Glide.with(coverImage).load(item.newsImgUrl)
                    .placeholder(RoundedIconDrawable(coverImage.context))
                    .into(coverImage)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class LikeVideoViewHolder(val binding: VideoItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Stays null until the first bind, and a tap before then does nothing.
             */
            var item: UserContent? = null
            init {
                binding.root.setDebouncedClickListener {
                    item?.let { content ->
                        // The full news loads first; its callback runs off the main thread.
                        NewsLoadService.getFullContentNews(content.newsId, content.objType) { news ->
                            val host = activity ?: return@getFullContentNews
                            // A null news result opens nothing, and navigation is posted to the UI
                            // thread.
                            news?.let { host.runOnUiThread { NewsDetailNavigator.openNews(host, it, "MyContent") } }
                        }
                    }
                }
            }
        }
    }

}
