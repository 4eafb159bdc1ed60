/*
 * Shows one user's posts as a paged list with pull-to-refresh and an empty-state view. loadPosts
 * asks MyContentViewModel for a page, and the fragment observes its refreshing, postsResult and
 * selectedNews LiveData. Those observers advance the page counter, fill or patch the adapter's
 * newsList and toggle the spinner. page and firstLoad are shared between loadPosts and those
 * observers, so a fresh load resets both before the request goes out. Deletion events from the
 * shared event bus remove the matching post from the list.
 */
package com.telrenia.android.localnews.ui.mycontent

import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsAdapter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.callbacks.ClickHandler2
import app.callbacks.MyContentViewModel
import app.callbacks.NoOpClickHandler
import com.telrenia.android.localnews.R.drawable
import com.telrenia.android.localnews.R.string
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R.color
import ui.binding.FragmentMyContentBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.dpToPx
import app.widget2.EmptyStateView

class MyContentPostFragment : BaseBindingFragment<FragmentMyContentBinding>() {

    private var emptyView: EmptyStateView? = null
    /**
     * Falls back to 0 when the argument is absent.
     */
    val userId: Long by lazy {
        requireArguments().getLong("EX_KEY_USER_ID", 0)
    }
    val viewModel: MyContentViewModel by viewModels()
    /**
     * Next page to request; a fresh load resets it to 1, and each refreshing emission advances it
     * by one.
     */
    var page = 1
    var isPageChanged = false
    /**
     * True while the next postsResult should replace the list rather than extend it.
     */
    var firstLoad = true
    val pendingNewsList by lazy { ArrayList<News>() }
    val adapter: NewsAdapter by lazy {
        NewsAdapter(requireContext(), ClickHandler2(this, 0), NoOpClickHandler())
    }
    private val scrollListener by lazy {
        // A scroll-triggered load on an empty list counts as a fresh load, so it restarts at page
        // 1 instead of appending.
        LoadMoreScrollListener("MyContentCommentFragment", {
            loadPosts(adapter.newsList.isEmpty())
        }, null)
    }

    override fun createBinding() = FragmentMyContentBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.apply {
            swipe.setColorSchemeColors(ContextCompat.getColor(swipe.context, color.c5))
            swipe.isRefreshing = true
            list.itemAnimator = null
            list.addOnScrollListener(scrollListener)
            list.addItemDecoration(
                SectionDecoration(
                    requireContext(),
                    dpToPx(6.0f).toInt(),
                    0
                )
            )
            list.adapter = adapter
        }
    }

    override fun setupListeners() {
        val onContentDeleted: (DelUserContentEvent) -> Unit = {
            lifecycleScope.launch {
                removeDeletedPost(it.newsId, it.objType)
            }
        }
        // Receives deletion events on the main thread while the fragment is at least CREATED.
        EventBusProvider.createViewModel()?.observeEvent(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onContentDeleted
        )

        binding?.swipe?.setOnRefreshListener {
            loadPosts(true)
        }

        // Patches one row in place when a post changes elsewhere; a news whose newsId is not in
        // the list is ignored.
        viewModel.selectedNews.observe(this) { news ->
            val index = adapter.newsList.indexOfFirst { it.newsId == news.newsId }
            if (index != -1) {
                adapter.newsList[index] = news
                adapter.notifyItemChanged(index)
            }
        }
        viewModel.refreshing.observe(this) {
            // Example: after a fresh load sets page to 1, one emission makes the next scroll load
            // request page 2.
            page++
            binding?.swipe?.isRefreshing = it
            updateEmptyState()
        }
        viewModel.postsResult.observe(this) {
            it?.apply {
                // Results replace the list after a fresh load and are appended otherwise, and a null
                // data still triggers a redraw and ends the first load.
                if (firstLoad) adapter.newsList.clear()
                second.let { posts ->
                    adapter.newsList.addAll(posts)
                }
                adapter.notifyDataSetChanged()
                // Later results from scroll loads are appended until loadPosts(true) sets this
                // again.
                firstLoad = false
                updateEmptyState()
            }
        }

        loadPosts(true)
    }

    fun updateEmptyState() {
        binding?.apply {
            if (adapter.newsList.size == 0) {
                // The empty view is built and attached to the root once, then only shown or
                // hidden.
                if (emptyView == null) {
                    emptyView = EmptyStateView(requireContext())
                    emptyView?.showContent(
                        string.App_NoData, drawable.no_posts, color.i1_4
                    )
                    emptyView?.attachTo(root)
                }
                emptyView?.isVisible = true
                list.isVisible = false
            } else {
                emptyView?.isVisible = false
                list.isVisible = true
            }
        }
    }

    fun loadPosts(init: Boolean) {
        if (init) {
            binding?.swipe?.isRefreshing = true
            scrollListener.resetState()
            page = 1
            firstLoad = true
        }
        scrollListener.loadEnabled = true
        viewModel.loadPosts(userId, page)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.selectedNews.value = News()
    }

    // Drops the post matching a deleted user content item from the list.
    suspend fun removeDeletedPost(newsId: Long, objType: Int) {
        // Only the lookup is wrapped here; the removal runs in the caller's context, which is
        // lifecycleScope's main dispatcher when called from the event handler.
        val index = withContext(Dispatchers.Main) {
            adapter.newsList.indexOfFirst {
                // A post matches only when both its id and its object type equal the event's.
                it.newsId == newsId && it.objType == objType
            }
        }
        if (index == -1) return
        adapter.newsList.removeAt(index)
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }
}
