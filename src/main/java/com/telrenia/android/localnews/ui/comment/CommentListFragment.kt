package com.telrenia.android.localnews.ui.comment

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.CallbackDispatcher
import app.chat.ClientHolder
import app.comment2.CommentItemActionListener
import app.comment2.CommentListViewModel
import app.comment2.GetCommentListLambda
import app.home.callbacks.UiEventHandler
import app.news.adapter.CommentAdapter
import app.post.UiCallback
import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks2.LambdaHandler
import app.ui.dispatch.CodeBlock
import app.viewmodel.SharedViewModels
import app.util.GsonProvider
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import app.ui.action.UiActionLambda
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.RefreshListWithHeaderBinding

/**
 * The paged comments of one news item, given as JSON under "extra_key_news". The bottom bar and
 * the reply actions open the comment input through [replyHelper].
 */
class CommentListFragment : BaseBindingFragment<RefreshListWithHeaderBinding>() {

    var news: News? = null

    var replyHelper: ReplyHelper? = null

    /** The comment or reply whose menu is open, so the menu's result knows what it is about. */
    var selectedComment: Comment? = null

    var selectedReply: ReplyComment? = null

    /** Gets the total comment count whenever the server reports it. */
    var replyCallback: ((Int) -> Unit)? = null

    val emptyView get() = binding?.emptyView

    val viewModel: CommentListViewModel by viewModels()

    var commentAdapter: CommentAdapter? = null

    private val models = mutableListOf<CommentModel>()

    fun getCommentPageName(): String = "Comment"

    override fun createBinding(): RefreshListWithHeaderBinding =
        RefreshListWithHeaderBinding.inflate(layoutInflater)

    override fun initViews() {
        val args = arguments
        news = args?.getString(CommentListActivity.EXTRA_KEY_NEWS)?.let {
            runCatching { GsonProvider.getGson().fromJson(it, News::class.java) }.getOrNull()
        }
        val currentNews = news ?: return
        replyHelper = ReplyHelper(requireActivity())
        val adapter = CommentAdapter(currentNews.newsId.toInt(), CommentItemActionListener(this, currentNews))
        commentAdapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        viewModel.totalCount.observe(viewLifecycleOwner) { replyCallback?.invoke(it) }
        viewModel.resultLiveData.observe(viewLifecycleOwner) { onCommentsLoaded(it) }
        loadComments(true)
        if (args?.getBoolean(CommentListActivity.EXTRA_KEY_SHOW_SOFT_KEYBOARD, false) == true) {
            replyHelper?.show(currentNews, delayMillis = 400L)
        }
    }

    override fun setupListeners() {
        binding?.refreshLayout?.setOnRefreshListener { loadComments(true) }
        binding?.bottomLayout?.setOnClickListener {
            news?.let { replyHelper?.show(it) }
        }
        // New comments and replies, likes, deletes and reports made on other screens reach this list.
        val handlers = listOf<Pair<Class<*>, (Any?) -> Any?>>(
            AddCommentEvent::class.java to ActionDispatcher(this, 17),
            AddReplyEvent::class.java to CodeBlock(this, 19),
            CommentLikeChangeEvent::class.java to LambdaHandler(this, 17),
            DelCommentEvent::class.java to UiCallback(this, 18),
            HiddenCommentEvent::class.java to UiEventHandler(this, 13)
        )
        // The row menu's choice (report, block, copy) for the selected comment or reply.
        childFragmentManager.setFragmentResultListener("comment_menu_dialog", this, CallbackDispatcher(this, 5))
        for ((event, handler) in handlers) {
            SharedViewModels.getEventBus()?.observeEvent(
                this, event.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
            ) { handler(it) }
        }
    }

    /** Page 1 replaces the shown comments, a later page is appended. */
    fun onCommentsLoaded(result: Triple<Boolean, List<CommentModel>, Int>) {
        val (hasMore, list, page) = result
        binding?.refreshLayout?.isRefreshing = false
        if (page == 1) {
            models.clear()
        }
        models.addAll(list)
        commentAdapter?.setItems(models)
        if (hasMore && page == viewModel.currentPage) {
            viewModel.currentPage = page + 1
        }
        binding?.emptyView?.isVisible = models.isEmpty()
    }

    /** A refresh starts from page 1; a load while one is running is skipped. */
    fun loadComments(refresh: Boolean) {
        val currentNews = news ?: return
        val api = ClientHolder.instance.api.reqApi ?: return
        if (viewModel.loading) {
            return
        }
        viewModel.loading = true
        if (refresh) {
            viewModel.currentPage = 1
        }
        val params = hashMapOf(
            "obj_type" to currentNews.objType.toString(),
            "news_id" to currentNews.newsId.toString(),
            "page_no" to viewModel.currentPage.toString()
        )
        val loader = GetCommentListLambda(refresh, viewModel, currentNews.newsId, api.commentList(params), params)
        lifecycleScope.launch(Dispatchers.IO) { loader.invoke() }
    }

    /** Drops the blocked user's replies from the list. */
    fun removeBlockedUser(event: BlockUserEvent) {
        models.removeAll { UiActionLambda(event, 19)(it) as Boolean }
        commentAdapter?.setItems(models)
    }

    /** A new comment of this news goes to the top of the list. */
    fun onCommentAdded(event: AddCommentEvent) {
        models.add(0, CommentModel.CommentMain(event.commentInfo))
        commentAdapter?.setItems(models)
        binding?.emptyView?.isVisible = models.isEmpty()
    }

    /** A new reply is shown right under the comment it answers. */
    fun onReplyAdded(event: AddReplyEvent) {
        val index = models.indexOfFirst {
            it is CommentModel.CommentMain && it.comment.id == event.replyInfo.commentId
        }
        if (index == -1) {
            return
        }
        models.add(index + 1, CommentModel.CommentSecondary(event.replyInfo))
        commentAdapter?.setItems(models)
    }

    /** Drops a deleted comment, or only the deleted reply when replyId is set. */
    fun removePostComment(newsId: Long, commentId: Long, replyId: Long) {
        if (news?.newsId != newsId) {
            return
        }
        models.removeAll {
            when (it) {
                is CommentModel.CommentMain -> replyId == 0L && it.comment.id == commentId
                is CommentModel.CommentMoreHint -> replyId == 0L && it.comment.id == commentId
                is CommentModel.CommentSecondary ->
                    it.comment.commentId == commentId && (replyId == 0L || it.comment.id == replyId)
                else -> false
            }
        }
        commentAdapter?.setItems(models)
        binding?.emptyView?.isVisible = models.isEmpty()
    }

    /** Applies a like made elsewhere to the comment (replyId 0) or reply with that id. */
    fun updateCommentLike(event: CommentLikeChangeEvent) {
        val delta = if (event.isLike) 1 else -1
        models.forEach {
            if (event.replyId == 0L && it is CommentModel.CommentMain && it.comment.id == event.commentId) {
                it.comment.like = if (event.isLike) 1 else 0
                it.comment.likeCount = maxOf(0, it.comment.likeCount + delta)
            } else if (event.replyId != 0L && it is CommentModel.CommentSecondary && it.comment.id == event.replyId) {
                it.comment.like = if (event.isLike) 1 else 0
                it.comment.likeCount = maxOf(0, it.comment.likeCount + delta)
            }
        }
        commentAdapter?.setItems(models)
    }
}
