/*
 * Shows a pull-to-refresh, paged list of a user's content items, where each row shows how long ago
 * the item was created, its image and its text. The first request comes from setupListeners, which
 * calls loadComments(true). After that, a swipe asks again with refresh, and reaching the end of
 * the list asks for the next page while hasMore holds. Each request captures the user id and page,
 * then calls UserContentViewModel.loadUserCommentContents on the IO dispatcher inside the view
 * model's scope.
 */
package com.telrenia.android.localnews.ui.mycontent

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.news.adapter.LoadMoreScrollListener
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.CommentVideoClickListener
import app.callbacks.UserContentViewModel
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R.color
import ui.binding.FragmentMyContentBinding
import ui.binding.NewsSummaryBinding
import app.view.decor.SectionDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import app.util5.timeAgo
import app.widget2.EmptyStateView

class MyContentCommentVideoFragment : BaseBindingFragment<ViewBinding>() {
    var pageLoader: EmptyStateView? = null

    /**
     * Whose content is shown, read once from the arguments on first use; 0 is the signed-in user.
     */
    val userId by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    /**
     * The viewModels delegate scopes this view model to the fragment, so it outlives a
     * configuration change.
     */
    val viewModel by viewModels<UserContentViewModel>()

    /**
     * The page sent with the next request; a refresh sets it back to 1.
     */
    var page = 1
    /**
     * Gates the scroll listener's callback; while it is false, reaching the end of the list
     * requests nothing.
     */
    var hasMore = true

    // The loading dialog shown while a tapped item's full content loads.
    val emptyAdapter by lazy {
        LoadingDialogFragment()
    }

    val commentAdapter by lazy {
        // A tap loads the full content through the view model.
        CommentAdapter(CommentVideoClickListener(this))
    }

    /**
     * A scroll listener, added to the list in initViews; it asks for the next page without
     * refresh, and only while hasMore is true.
     */
    val itemDecoration by lazy {
        LoadMoreScrollListener("MyContentCommentFragment", {
            if (hasMore) {
                loadComments(false)
            }
        }, null)
    }

    /**
     * Each row is built from a NewsSummaryBinding, and every view holder receives the same click
     * listener.
     */
    inner class CommentAdapter(private val clickListener: CommentVideoClickListener) :
        RecyclerView.Adapter<CommentViewHolder>() {
        /**
         * Item count and binding both read this list directly, so any change to it needs a
         * matching notify call before the list redraws.
         */
        val contents = arrayListOf<UserContent>()

        override fun getItemCount(): Int {
            return contents.size
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            val content = contents[position]
            holder.content = content
            holder.binding.run {
                // createTime is multiplied by 1000 before timeAgo, so it is read as seconds; for
                // example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                tvSubTitle.text =
                    content.createTime.times(1000).timeAgo(root.context)

                // The placeholder and the error image are the same drawable, so a failed image
                // load looks like a row that is still loading.
                Glide.with(imgBg)
                    .load(content.newsImgUrl)
                    .centerCrop()
                    .placeholder(R.drawable.big_news_loading)
                    .error(R.drawable.big_news_loading)
                    .into(imgBg)

                // A null content shows as an empty title.
                tvTitle.text = content.content ?: ""
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // only supplies layout params.
            val binding = NewsSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentViewHolder(binding, clickListener)
        }

    }

    /**
     * content is replaced on every bind, so the click handler, installed once at creation, always
     * reports the row currently bound.
     */
    inner class CommentViewHolder(
        val binding: NewsSummaryBinding,
        val clickListener: CommentVideoClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {
        var content: UserContent? = null

        init {
            binding.root.setDebouncedClickListener {
                // A tap before any content has been bound is ignored.
                content?.let {
                    clickListener.invoke(binding.root, it)
                }
            }
        }
    }


    /**
     * The binding is declared as ViewBinding, so the other methods cast it back to
     * FragmentMyContentBinding and skip their work while it is null.
     */
    override fun createBinding(): ViewBinding {
        return FragmentMyContentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as FragmentMyContentBinding?)?.apply {
            swipe.setColorSchemeColors(
                ContextCompat.getColor(swipe.context, color.c5)
            )
            // Shows the spinner before the first request; loadComments(true) sets it again.
            swipe.isRefreshing = true

            list.apply {
                // With no item animator, rebinding a row does not animate.
                itemAnimator = null
                addOnScrollListener(itemDecoration)
                // Adds a 1 dp transparent gap between rows; toInt truncates, so 2.625 px at
                // density 2.625 becomes 2.
                addItemDecoration(
                    SectionDecoration(
                        requireContext(),
                        1f.dpToPx().toInt(),
                        Color.TRANSPARENT
                    )
                )
                adapter = commentAdapter
            }
        }
    }

    override fun setupListeners() {
        (binding as FragmentMyContentBinding?)?.apply {
            // Pulling to refresh reloads from page 1.
            swipe.setOnRefreshListener {
                loadComments(true)
            }
        }

        viewModel.apply {
            newsPair.observe(this@MyContentCommentVideoFragment) { (result, data) ->
            }

            loadingState.observe(this@MyContentCommentVideoFragment) {
            }

            postPairs.observe(this@MyContentCommentVideoFragment) { (postModel, pair) ->
            }
        }

        loadComments(true)
    }

    /**
     * With refresh, this shows the spinner, resets the scroll listener's state and restarts at
     * page 1. Both paths re-enable loadEnabled, so the listener can fire again.
     */
    fun loadComments(refresh: Boolean) {
        if (refresh) {
            (binding as FragmentMyContentBinding?)?.apply {
                swipe.isRefreshing = true
            }
            itemDecoration.resetState()
            page = 1
        }
        itemDecoration.loadEnabled = true
        // user id and page are read before the coroutine starts
        val id = userId
        val currentPage = page
        // viewModelScope keeps the request running after this fragment's view is gone, until the
        // view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            viewModel.loadUserCommentContents(id, currentPage)
        }
    }

}
