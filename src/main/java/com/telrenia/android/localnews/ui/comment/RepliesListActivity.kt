package com.telrenia.android.localnews.ui.comment

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment2.CommentViewModel
import app.comment2.RepliesListBackCallback
import app.comment2.RepliesListClickHandler
import app.comment2.RepliesListMenuHandler
import app.comment2.RepliesListShowMoreAction
import app.comment2.ReplyListLoader
import app.loadmore.BaseActivity
import app.news.adapter.ReplyListAdapter
import app.news.feed.ItemActionHandler
import app.ui.action.UiActionLambda
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.ActivityRepliesListBinding

/**
 * One comment with its replies, paged. Replying opens NewsCommentActivity through [replyDialog];
 * a reply added there comes back as an AddReplyEvent.
 */
class RepliesListActivity : BaseActivity<ActivityRepliesListBinding>() {

    /** 1 when opened from a comment notice, 2 from the user's own content page, else 0. */
    val fromFlag = lazy { intent.getIntExtra(EXTRA_KEY_FROM, 0) }

    /** A back press from a notice (1) opens the news instead of returning a result. */
    val requestType: Lazy<Int> get() = fromFlag

    val newsObjType: Int by lazy { intent.getIntExtra(EXTRA_KEY_OBJ_TYPE, 0) }

    val newsId: Long by lazy { intent.getLongExtra(EXTRA_KEY_NEWS_ID, 0L) }

    val commentId: Long by lazy { intent.getLongExtra(EXTRA_KEY_COMMENT_ID, 0L) }

    var news: News? = null

    var mainComment: Comment? = null
    /** The reply whose menu is shown, kept while the menu is open. */
    var replyComment: com.telrenia.android.localnews.network.rsp.comment.ReplyComment? = null

    var replyDialog: ReplyHelper? = null

    /** The source the user pages opened from these replies report, as from the comment list. */
    val commentSource = "Comment"

    val viewModel: CommentViewModel by viewModels()

    lateinit var adapter: ReplyListAdapter

    val emptyView: View? get() = binding.emptyView

    private var page = 1

    /** False once a loaded page says there is no next page. */
    var hasMore = true

    override fun createBinding(parent: ViewGroup?): ActivityRepliesListBinding =
        ActivityRepliesListBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Comment))
        replyDialog = ReplyHelper(this)
        adapter = ReplyListAdapter(newsId.toInt(), ItemActionHandler(this, 1))
        binding.replyList.layoutManager = LinearLayoutManager(this)
        binding.replyList.adapter = adapter
        viewModel.replies.observe(this) { RepliesListClickHandler(this, 0).invoke(it) }
        SharedViewModels.createViewModel()?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { RepliesListMenuHandler(this, 0).invoke(it) }
        lifecycleScope.launch { RepliesListShowMoreAction(this@RepliesListActivity).invoke() }
        binding.swipeRefresh.isRefreshing = true
        loadReplies(true)
    }

    override fun initListeners() {
        binding.swipeRefresh.setOnRefreshListener { loadReplies(true) }
        binding.headerLayout.setOnClickListener { RepliesListClickHandler(this, 1).invoke(null) }
        binding.tvReply.setOnClickListener {
            val currentNews = news
            val comment = mainComment
            if (currentNews != null && comment != null) {
                replyDialog?.show(currentNews, commentId, comment.content, comment.userName, comment.userId)
            }
        }
        onBackPressedDispatcher.addCallback(this, RepliesListBackCallback(this))
    }

    /** A refresh starts again from the first page. */
    fun loadReplies(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        val loader = ReplyListLoader(page, viewModel, newsId, commentId, newsObjType, fromFlag.value == 1)
        lifecycleScope.launch(Dispatchers.IO) { loader.invoke() }
    }

    /**
     * Shows one loaded page: the first page starts with the comment itself, and a page without a
     * next page ends with the no-more hint. A failed load (null) keeps what is shown.
     */
    fun showReplies(list: ReplyList?) {
        if (list == null) {
            binding.emptyView.isVisible = adapter.originData.isEmpty()
            return
        }
        val models = mutableListOf<CommentModel>()
        if (page == 1) {
            mainComment = list.comment
            models.add(CommentModel.CommentMain(list.comment))
        }
        list.list.forEach { models.add(CommentModel.CommentSecondary(it)) }
        if (list.nextPageNo <= 0) {
            models.add(CommentModel.CommentNoMoreHint(""))
        }
        adapter.setData(if (page == 1) models else adapter.originData + models)
        binding.emptyView.isVisible = list.list.isEmpty() && page == 1
        hasMore = list.nextPageNo > 0
        if (list.nextPageNo > 0) {
            page = list.nextPageNo
        }
    }

    /** Drops the blocked user's replies from the list. */
    fun onUserBlocked(event: BlockUserEvent) {
        adapter.setData(adapter.originData.filterNot { UiActionLambda(event, 19)(it) as Boolean })
    }

    /** The input is its own screen, so nothing stays open here to close. */
    fun dismissReplyDialog() {
    }

    /**
     * Applies a like made elsewhere to the shown comment (replyId 0) or reply with that id, for
     * this news only.
     */
    class CommentLikeHandler(private val event: CommentLikeChangeEvent, private val activity: RepliesListActivity) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (event.newsId != activity.newsId) return
            val delta = if (event.isLike) 1 else -1
            activity.adapter.originData.forEachIndexed { index, model ->
                when {
                    event.replyId == 0L && model is CommentModel.CommentMain && model.comment.id == event.commentId -> {
                        model.comment.like = if (event.isLike) 1 else 0
                        model.comment.likeCount = maxOf(0, model.comment.likeCount + delta)
                        activity.adapter.notifyItemChanged(index)
                    }
                    event.replyId != 0L && model is CommentModel.CommentSecondary && model.comment.id == event.replyId -> {
                        model.comment.like = if (event.isLike) 1 else 0
                        model.comment.likeCount = maxOf(0, model.comment.likeCount + delta)
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Drops a reply of this news deleted elsewhere from the list. Deleting the shown comment
     * itself closes the page.
     */
    class DelCommentHandler(private val event: DelCommentEvent, private val activity: RepliesListActivity) :
        suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (event.newsId != activity.newsId) return
            if (event.replyId == 0L) {
                if (event.commentId == activity.commentId) activity.finish()
                return
            }
            activity.adapter.setData(activity.adapter.originData.filterNot {
                it is CommentModel.CommentSecondary && it.comment.id == event.replyId
            })
        }
    }

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val ZERO = 0
        const val EXTRA_KEY_FROM = "extra_key_from"
        const val EXTRA_KEY_OBJ_TYPE = "extra_key_obj_type"
        const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        const val EXTRA_KEY_COMMENT_ID = "extra_key_comment_id"

        fun createIntent(context: Context, objType: Int, newsId: Long, commentId: Long, from: Int): Intent =
            Intent(context, RepliesListActivity::class.java)
                .putExtra(EXTRA_KEY_OBJ_TYPE, objType)
                .putExtra(EXTRA_KEY_NEWS_ID, newsId)
                .putExtra(EXTRA_KEY_COMMENT_ID, commentId)
                .putExtra(EXTRA_KEY_FROM, from)
    }
}
