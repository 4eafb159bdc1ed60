package com.telrenia.android.localnews.ui.mycontent

import androidx.viewbinding.ViewBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsAdapter
import app.util.CoroutineHandlers
import app.util5.dpToPx
import app.view.decor.SectionDecoration
import app.callbacks.UserContentViewModel
import app.widget2.EmptyStateView
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.FragmentMyContentBinding
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment

class MyContentCommentNorFragment : BaseBindingFragment<ViewBinding>() {
    val loadingDialog = lazy { LoadingDialogFragment() }
    val userId by lazy { requireArguments().getLong("EX_KEY_USER_ID", 0) }
    val viewModel by viewModels<UserContentViewModel>()
    var commentList: EmptyStateView? = null//评论列表空状态
    //评论（普通）相关
    var page = 1
    var hasMore = true
    private val commentAdapter by lazy { UserMyCommentAdapter() }

    //评论（普通）
    val listAdapter by lazy {
        NewsAdapter(viewModel).apply {
            onBind2 = {
                listener = object : NewsListener {
                    //子项点击
                    override fun onItemChildClick(
                        vh: BaseViewHolder,
                        view: View,
                        position: Int,
                        action: Int
                    ) {
                        // A null row is ignored.
                        val news = items[position] ?: return
                        when (action) {
                            NewsActions.DELETE -> {
                                Statistics.onEvent(
                                    E.EVENT_CLICK_PROFILE_COMMENT_ACTION,
                                    E.ID to E.ID_CLICK_MY_PROFILE, E.NEWS_INFO to news.channelCondition,
                                    E.NEWS_ID to news.newsId, E.LABEL to E.LABEL_DELETE_CLICK
                                )
                                // The click is logged first; the deletion and its own event happen
                                // only after the dialog is confirmed.
                                showConfirmDialog(message = R.string.Delate_My_Comment) {
                                    Statistics.onEvent(
                                        E.EVENT_COMMENT_DELETE_ACTION,
                                        E.ID to E.ID_CLICK_MY_PROFILE, E.NEWS_INFO to news.channelCondition,
                                        E.NEWS_ID to news.newsId, E.LABEL to E.LABEL_DELETE_YES
                                    )
                                    viewModel.deleteComment(news)
                                    viewModel.deleteCommentLime(news)
                                }
                            }
                            else -> {
                                // Every other action goes to the view model; thumb up and down are
                                // also logged, with isThumbup true only for THUMBUP.
                                viewModel.handleAction(news, action)
                                when (action) {
                                    NewsActions.THUMBUP, NewsActions.THUMBDOWN -> {
                                        Statistics.onEvent(
                                            E.EVENT_CLICK_PROFILE_COMMENT_ACTION,
                                            E.ID to E.ID_CLICK_MY_PROFILE,
                                            E.NEWS_INFO to news.channelCondition,
                                            E.NEWS_ID to news.newsId,
                                            E.LABEL to getCommentThumbLabel(
                                                isFavourite = 0,
                                                isThumbup = (action == NewsActions.THUMBUP)
                                            ),
                                            E.ORIGIN to "0", E.ORIGIN_ID to "0"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //加载更多
    val loadMoreAdapter by lazy {
        // Reaching the end of the list loads with reset false, so page is not set back to 1.
        LoadMoreScrollListener("MyContentCommentFragment", {
            loadComments(false)
        }, null)
    }

    override fun createBinding(): ViewBinding {
        return FragmentMyContentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val layBinding = binding as FragmentMyContentBinding?

        layBinding?.let {
            it.swipe.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(it.swipe.context, R.color.c5))
            // The spinner stays on until loadingState reports false.
            it.swipe.isRefreshing = true
            //初始化列表
            it.list.apply {
                // With no item animator, the notifyItemChanged(0) calls below redraw the row
                // without a change animation.
                itemAnimator = null
                addOnScrollListener(loadMoreAdapter)
                // 6dp of spacing converted to pixels, truncated to Int.
                addItemDecoration(SectionDecoration(requireContext(), 6F.dpToPx().toInt(), 0))
                adapter = listAdapter
            }
        }
    }

    override fun setupListeners() {
        val layBinding = binding as FragmentMyContentBinding?

        //刷新
        layBinding?.swipe?.setOnRefreshListener {
            loadComments(true)
        }
        //新闻列表
        viewModel.newsPair.observe(this) {
            // A null list is shown as empty; row 0 is rebound only when it exists.
            listAdapter.submitList(it ?: arrayListOf()) { }
            if (listAdapter.items.isNotEmpty()) listAdapter.notifyItemChanged(0)
        }
        //数据加载状态
        viewModel.loadingState.observe(this) {
            // Updates are ignored once the binding is gone.
            val smartBinding = layBinding ?: return@observe

            with(smartBinding) {
                smartBinding.swipe.isRefreshing = it
                // When loading ends, an empty list gets a new empty-state footer and a non-empty
                // list drops the footer.
                if (!it) {
                    if (listAdapter.items.isEmpty()) {
                        val emptyStateView = EmptyStateView(requireContext())
                        emptyStateView.setEmptyTitle(getString(R.string.App_Comments_Empty))
                        listAdapter.itemFooter = emptyStateView
                        listAdapter.notifyFooterChanged()
                    } else {
                        listAdapter.itemFooter = null
                        listAdapter.notifyFooterChanged()
                    }
                }
            }
        }
        //点赞踩
        viewModel.contentPairs.observe(this) {
            val pair = it ?: return@observe
            //更新点赞点踩状态
            val list = listAdapter.items.filterNot {
                handleNewsAction(it, pair.first, pair.second)
            }

            // Resubmit only when something was removed, as a new ArrayList so the adapter receives
            // a separate instance.
            if (list.size != listAdapter.items.size) {
                listAdapter.submitList(ArrayList(list)) {
                    listAdapter.notifyItemChanged(0)
                }
            }
        }

        //加载数据
        loadComments(true)
    }

    //加载评论
    fun loadComments(reset: Boolean) {
        // A reset shows the spinner, clears the load-more state and starts again from page 1.
        if (reset) {
            (binding as FragmentMyContentBinding?)?.swipe?.isRefreshing = true
            loadMoreAdapter.resetState()
            page = 1
        }

        // Load-more is re-enabled on every call, reset or not.
        loadMoreAdapter.loadEnabled = true
        val model = viewModel
        // userId and page are copied now, so the coroutine loads the page that was current when
        // this was called.
        val uid = userId
        val currentPage = page
        // Runs on the IO dispatcher in the view model's scope; uncaught failures go to
        // CoroutineHandlers.exceptionHandler.
        model.viewModelScope.launch(Dispatchers.IO + CoroutineHandlers.exceptionHandler) {
            model.loadComments(uid, currentPage)
        }
    }
}
