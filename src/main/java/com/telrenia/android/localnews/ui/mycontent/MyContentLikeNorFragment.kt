/*
 * Shows a pull-to-refresh, paged list of a user's liked items through LikeAdapter. loadContent
 * captures the user id and page and launches fetchUserLikeNews on the IO dispatcher. The
 * contentsLiveData observer replaces the data on page 1 and appends it on later pages, then
 * advances page. An empty success ends paging. Tapping an item with TO_DETAIL stores it on the
 * view model and opens NewsDetailActivity.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import adapter.LikeAdapter
import adapter.LikeAdapter.Companion.BLOCK_ALL
import adapter.LikeAdapter.Companion.BLOCK_PUBLISHER
import adapter.LikeAdapter.Companion.DISMISS
import adapter.LikeAdapter.Companion.PAGE_ME
import adapter.LikeAdapter.Companion.PARAM_PRE_PAGE
import adapter.LikeAdapter.Companion.REPORT_ERROR
import adapter.LikeAdapter.Companion.TO_DETAIL
import com.telrenia.android.localnews.network.rsp.UserContent as NewsItem
import app.news.adapter.LoadMoreScrollListener
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.callbacks.NewsFullContentViewModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import ui.binding.FragmentMyContentBinding
import app.view.decor.SectionDecoration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.dpToPx
import app.widget2.EmptyStateView

class MyContentLikeNorFragment : BaseBindingFragment<ViewBinding>() {
    var loadingHelper: EmptyStateView? = null

    /**
     * Whose content is shown, read once from the arguments on first use; 0 is the signed-in user.
     */
    val userId by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    /**
     * Scoped to this fragment by the viewModels delegate.
     */
    val viewModel by viewModels<NewsFullContentViewModel>()

    /**
     * The page sent with the next request. The observer increments it after each success that does
     * not end paging, so after page 1 arrives, the next scroll asks for page 2.
     */
    var page = 1
    /**
     * Cleared by the first empty success and set back to true by a refresh; while it is false, the
     * scroll listener's callback does nothing.
     */
    var hasMore = true

    // The loading dialog shown while a tapped item's full content loads.
    val emptyAdapter by lazy {
        LoadingDialogFragment()
    }
    val likeAdapter by lazy {
        // The adapter reports each row event as an action code along with the item's model.
        LikeAdapter { uiModel, action ->
            when (action) {
                TO_DETAIL -> {
                    // The tapped item is stored on the view model before the detail activity
                    // starts.
                    viewModel.news = uiModel
                    val extra = Bundle().apply {
                        // PARAM_PRE_PAGE set to PAGE_ME goes to the detail screen in an extra
                        // Bundle, along with the item's newsId.
                        putInt(PARAM_PRE_PAGE, PAGE_ME)
                    }
                    NewsDetailActivity.start(requireActivity(), uiModel.newsId, extra = extra)
                }

                DISMISS -> {

                }

                BLOCK_ALL -> {

                }

                BLOCK_PUBLISHER -> {

                }

                REPORT_ERROR -> {

                }
            }
        }
    }

    /**
     * The scroll listener's callback asks for the next page without refresh, and only while
     * hasMore is true.
     */
    val itemDecoration by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", {
            if (hasMore) {
                loadContent(false)
            }
        }, null)
    }

    override fun createBinding(): ViewBinding {
        return FragmentMyContentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as FragmentMyContentBinding?)?.apply {
            swipe.setColorSchemeColors(
                ContextCompat.getColor(swipe.context, R.color.c5)
            )
            swipe.isRefreshing = true

            list.apply {
                itemAnimator = null
                addOnScrollListener(itemDecoration)
                addItemDecoration(
                    SectionDecoration(
                        requireContext(),
                        6f.dpToPx().toInt(),
                        Color.TRANSPARENT
                    )
                )
                adapter = likeAdapter
            }
        }
    }


    override fun setupListeners() {
        (binding as FragmentMyContentBinding?)?.apply {
            swipe?.setOnRefreshListener {
                loadContent(true)
            }
        }

        viewModel.apply {
            fullContentNewsLiveData.observe(this@MyContentLikeNorFragment) {
            }


            loadingLiveData.observe(this@MyContentLikeNorFragment) {
            }


            contentsLiveData.observe(this@MyContentLikeNorFragment) { (status, news: List<NewsItem>?) ->
                when (status) {
                    Result.Status.SUCCESS -> {
                        // A null or empty success while more pages were expected ends paging.
                        // Load-more is disabled, and on page 1 the list is set to empty.
                        if (hasMore && news.isNullOrEmpty()) {
                            (binding as FragmentMyContentBinding?)?.apply {
                                itemDecoration.loadEnabled = false
                            }
                            if (page <= 1) {
                                likeAdapter.setData(arrayListOf())
                            }
                            hasMore = false
                        } else {
                            news?.let {
                                it.forEach {
                                    // Every item in each response gets a fresh random requestId
                                    // before it reaches the adapter.
                                    it.requestId = UUID.randomUUID().toString()
                                }
                            }
                            // Page 1 replaces the adapter's data, so a refresh drops the earlier
                            // pages; later pages are appended with setMoreData.
                            if (page <= 1) {
                                likeAdapter.setData(news ?: arrayListOf())
                            } else {
                                likeAdapter.setMoreData(news ?: arrayListOf())
                            }
                            page++
                        }
                    }

                    Result.Status.FAILURE -> {
                    }

                    Result.Status.LOADING -> {
                    }
                }
                (binding as FragmentMyContentBinding?)?.apply {
                    // The spinner stays on only while the list is empty and the status is LOADING.
                    // For example, a refresh that shows 20 rows and then receives LOADING turns
                    // the spinner off, because itemCount is 20.
                    swipe?.isRefreshing = likeAdapter.itemCount == 0 && status == Result.Status.LOADING
                }
            }
        }

        // The first request is made as a refresh, so page and hasMore start from their initial
        // values.
        loadContent(true)
    }

    /**
     * With refresh, this restarts at page 1, sets hasMore back to true and resets the scroll
     * listener's state.
     */
    fun loadContent(refresh: Boolean) {
        if (refresh) {
            (binding as FragmentMyContentBinding?)?.apply {
                swipe.isRefreshing = true
            }
            itemDecoration.resetState()
            page = 1
            hasMore = true

        }
        // Re-enables load-more, which the observer turns off when paging ends.
        itemDecoration.loadEnabled = true
        // user id and page are read before the coroutine starts
        val id = userId
        val currentPage = page
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            viewModel.fetchUserLikeNews(id, currentPage)
        }
    }
}
