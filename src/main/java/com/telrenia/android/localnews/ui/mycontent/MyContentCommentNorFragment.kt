/*
 * Shows plain comments as a paged list with pull-to-refresh and load-more on scroll. loadComments
 * starts a ViewModel request for the current page on an IO coroutine. Results return through the
 * LiveData observers set up in setupListeners, which fill the list, drive the loading dialog and
 * handle news clicks. The observers are registered before the first load is started.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.viewbinding.ViewBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.UserContentAdapter
import app.callbacks.BindingClickHandler
import app.callbacks.DividerBlock
import app.callbacks.UiActionHandler
import app.dao.ClickHandler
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
    /**
     * loadingDialog is the Lazy object itself rather than a delegate, so callers read
     * loadingDialog.value to get the dialog.
     */
    val loadingDialog = lazy { LoadingDialogFragment() }
    val userId by lazy { requireArguments().getLong("EX_KEY_USER_ID", 0) }
    val viewModel by viewModels<UserContentViewModel>()
    var commentList: EmptyStateView? = null//评论列表空状态
    //评论（普通）相关
    var page = 1
    var hasMore = true
    private val commentAdapter by lazy { UserContentAdapter(BindingClickHandler(this, 0)) }

    //评论（普通）
    val listAdapter by lazy {
        // Row and news clicks go to BindingClickHandler kind 0.
        commentAdapter
    }

    //加载更多
    val loadMoreAdapter by lazy {
        // Runs when the listener asks for more rows. It loads without a reset, so the request uses
        // whatever page currently holds.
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
            // The spinner shows at once because setupListeners starts the first load with a reset.
            it.swipe.isRefreshing = true
            //初始化列表
            it.list.apply {
                // With no item animator, changed rows redraw without a change animation.
                itemAnimator = null
                addOnScrollListener(loadMoreAdapter)
                // Spacing of 6dp is converted to whole pixels for the decoration.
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
        // ClickHandler kind 1 opens the loaded news, or shows the loading-failed toast.
        viewModel.newsPair.observe(this) { ClickHandler(this, 1).invoke(it) }
        //数据加载状态
        // UiActionHandler kind 0 shows or dismisses the loading dialog.
        viewModel.loadingState.observe(this) { UiActionHandler(this, 0).invoke(it) }
        //评论分页
        // DividerBlock kind 0 applies a (page, list) pair and the empty state.
        viewModel.contentPairs.observe(this, DividerBlock(this, 0))

        //加载数据
        loadComments(true)
    }

    //加载评论
    fun loadComments(reset: Boolean) {
        // A reset shows the spinner, clears the listener's paging state and restarts from page 1.
        if (reset) {
            (binding as FragmentMyContentBinding?)?.swipe?.isRefreshing = true
            loadMoreAdapter.resetState()
            page = 1
        }

        // Load-more is turned back on with every call, including reset calls.
        loadMoreAdapter.loadEnabled = true
        val model = viewModel
        val uid = userId
        // These values are copied before launch so the coroutine requests the page as it was at
        // call time. For example, loadComments(true) with page 3 first sets page to 1 and then
        // requests page 1.
        val currentPage = page
        // Dispatchers.IO keeps the request off the main thread. The handler receives uncaught
        // failures, and the ViewModel's scope ties the job to the ViewModel's lifetime.
        model.viewModelScope.launch(Dispatchers.IO + CoroutineHandlers.exceptionHandler) {
            model.loadComments(uid, currentPage)
        }
    }
}
