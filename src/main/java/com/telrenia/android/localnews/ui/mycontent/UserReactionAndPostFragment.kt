package com.telrenia.android.localnews.ui.mycontent

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionHandler
import app.callbacks.CallbackDispatcher
import app.callbacks.ClickHandler
import app.callbacks.ClickHandlerFunction
import app.callbacks.DeferredActionSupplier
import app.callbacks.ForwardingCallback
import app.callbacks.FullContentNewsContinuation
import app.callbacks.OpenRepliesAction
import app.callbacks.ReportShareAction
import app.callbacks.UiDeferredAction
import app.callbacks.UiThunk
import app.callbacks.UserContentLongClickListener
import app.dao.DispatchFunction0
import app.dao.NullaryDispatcher
import app.dao.SwitchFunction0
import app.dao.ViewActionHandler
import app.news.adapter.LoadMoreScrollListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.EmptyStateView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ui.binding.FragmentMyContentBinding
import ui.binding.ItemUserMyContentBinding
import ui.binding.NewsPostItemBinding

/**
 * One tab of a user's page: show type 0 lists the user's reactions and comments, show type 1 the
 * user's posts. A user id of 0 means the signed-in user.
 */
class UserReactionAndPostFragment : BaseBindingFragment<FragmentMyContentBinding>() {

    enum class Origin { ROOT }

    enum class Action { CARD_COMMENT }

    /** Keeps the loading flag across configuration changes. */
    class ContentViewModel : ViewModel() {
        var isLoading = false
    }

    /** What a click on a row opens: the reaction's content, else the post. */
    class ReactionItem(val userContent: UserContent?, val news: News?)

    open class UserContentHolder(val binding: ItemUserMyContentBinding) : RecyclerView.ViewHolder(binding.root) {
        var content: UserContent? = null
    }

    /** A comment that failed review. */
    class ReviewViewHolder(binding: ItemUserMyContentBinding) : UserContentHolder(binding) {
        companion object {
            fun reasonText(context: Context, reason: Int): String = reviewReasonText(context, reason)
        }
    }

    open class ItemHolder(val binding: NewsPostItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var news: News? = null
    }

    /** A post that failed review. */
    class ReviewItem(binding: NewsPostItemBinding) : ItemHolder(binding) {
        companion object {
            fun reasonText(context: Context, reason: Int): String = reviewReasonText(context, reason)
        }
    }

    /** Opens the content a reaction row points at. */
    inner class ReactionListener : (UserContent) -> Unit {
        override fun invoke(content: UserContent) {
            openUserContent(content, Origin.ROOT)
        }
    }

    inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<Any>()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
            is UserContent -> if (item.reason != 0) 1 else 0
            else -> if (reviewReason(item as News) != 0) 3 else 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> UserContentHolder(ItemUserMyContentBinding.inflate(inflater, parent))
                1 -> ReviewViewHolder(ItemUserMyContentBinding.inflate(inflater, parent))
                2 -> ItemHolder(NewsPostItemBinding.inflate(inflater, parent))
                else -> ReviewItem(NewsPostItemBinding.inflate(inflater, parent))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val fragment = this@UserReactionAndPostFragment
            if (holder is UserContentHolder) {
                val content = items[position] as UserContent
                holder.content = content
                holder.binding.apply {
                    ivHeader.setAvatar(0, content.userHeadUrl, 12f, content.userName)
                    tvUser.text = content.userName
                    tvContent.text = content.content
                    tvNews.text = content.newsTitle
                    tvTime.text = DateUtils.getRelativeTimeSpanString(content.createTime * 1000)
                    Glide.with(ivNews).load(content.newsImgUrl).into(ivNews)
                    if (holder is ReviewViewHolder) {
                        root.setOnClickListener { ViewActionHandler(1, holder, content).invoke(it) }
                    } else {
                        root.setOnClickListener { ClickHandler(0, holder, fragment).invoke(it) }
                    }
                    vNewsClick.setOnClickListener { (reactionListener as (UserContent) -> Unit)(content) }
                }
            } else if (holder is ItemHolder) {
                val news = items[position] as News
                holder.news = news
                holder.binding.newsTitle.text = news.getShowTitle()
                holder.binding.timeText.text = DateUtils.getRelativeTimeSpanString(news.publishTime)
                if (holder is ReviewItem) {
                    val reason = Ref.IntRef().apply { element = reviewReason(news) }
                    val postId = Ref.ObjectRef<String>().apply { element = news.newsId.toString() }
                    holder.itemView.setOnClickListener { ReportShareAction(holder, reason, postId, 0).invoke(it) }
                } else {
                    holder.itemView.setOnClickListener { ClickHandlerFunction(0, ReactionItem(null, news), fragment).invoke(it) }
                }
                holder.itemView.setOnLongClickListener(UserContentLongClickListener(holder, fragment))
            }
        }
    }

    private val userId by lazy(NullaryDispatcher(this, 3))
    private val showType by lazy(SwitchFunction0(this, 1))
    private val emptyView by lazy(DeferredActionSupplier(this, 2))
    private val scrollListener by lazy(UiThunk(this, 0))
    private val reactionListener by lazy(UiDeferredAction(this, 0))
    private val viewModel: ContentViewModel by viewModels()
    private val adapter = ContentAdapter()
    val loadingDialog = lazy { LoadingDialogFragment() }

    /** Next page of posts, and the cursor of the reaction list (0 for the first page). */
    var pageNo = 1L
    var maxId = 0L
    var hasMore = true
    var privacyState = 0
    var pendingRefresh = false

    fun userId(): Long = userId as Long

    fun getCurrentTabType(): Int = showType as Int

    fun adapter(): ContentAdapter = adapter

    fun viewModel(): ContentViewModel = viewModel

    override fun createBinding() = FragmentMyContentBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.apply {
            list.itemAnimator = null
            list.adapter = adapter
            list.addOnScrollListener(scrollListener as LoadMoreScrollListener)
            swipe.setOnRefreshListener(ForwardingCallback(this@UserReactionAndPostFragment, 1))
        }
    }

    override fun setupListeners() {
        SharedViewModels.createViewModel()?.observeEvent(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { CallbackDispatcher(this, 0).invoke(it) }
        refresh(false, true)
    }

    override fun onResume() {
        super.onResume()
        DispatchFunction0(this, 3).invoke()
    }

    /** Reloads from the first page; before the view exists the reload waits for onResume. */
    fun refresh(isRefresh: Boolean, showLoading: Boolean) {
        val binding = binding
        if (binding == null) {
            pendingRefresh = true
            return
        }
        pendingRefresh = false
        if (showLoading) binding.swipe.isRefreshing = true
        (scrollListener as LoadMoreScrollListener).resetState()
        pageNo = 1L
        maxId = 0L
        hasMore = true
        load(isRefresh)
    }

    /** Loads the next page while there is one and no load runs. */
    fun loadMore() {
        if (hasMore && !viewModel.isLoading) load(false)
    }

    private fun load(isRefresh: Boolean) {
        viewModel.isLoading = true
        lifecycleScope.launch {
            if (getCurrentTabType() == 0) {
                LoadUserReactionListCoroutine(this@UserReactionAndPostFragment, isRefresh).invoke(this)
            } else {
                LoadUserContentListCoroutine(this@UserReactionAndPostFragment, isRefresh)()
            }
        }
    }

    suspend fun reloadAdapter() {
        ReloadAdapterCoroutine(this)()
    }

    fun updateEmptyState() {
        val binding = binding ?: return
        val empty = adapter.items.isEmpty()
        (emptyView as EmptyStateView).isVisible = empty
        binding.list.isVisible = !empty
    }

    /** A news reaction opens its news; a comment or reply opens its thread. */
    fun openUserContent(content: UserContent, origin: Origin) {
        if (content.isNewsReaction()) {
            val opener = ActionHandler(this, 0)
            loadFullContent(content.newsId, content.objType, true) { code, news -> opener(code, news) }
        } else {
            OpenRepliesAction(this, content).invoke(0, null)
        }
    }

    fun loadPost(newsId: Long, showLoading: Boolean, callback: (Int, News?) -> Unit) =
        loadFullContent(newsId, ObjTypeEnum.Post.type, showLoading, callback)

    fun loadDiscuss(newsId: Long, showLoading: Boolean, callback: (Int, News?) -> Unit) =
        loadFullContent(newsId, ObjTypeEnum.Discuss.type, showLoading, callback)

    private fun loadFullContent(newsId: Long, objType: Int, showLoading: Boolean, callback: (Int, News?) -> Unit) {
        if (showLoading && !loadingDialog.value.isDialogShowing()) {
            loadingDialog.value.showDialog(childFragmentManager)
        }
        NewsLoadService.getFullContentNews(newsId, objType) { news ->
            lifecycleScope.launch(Dispatchers.Main, block = FullContentNewsContinuation(this, callback, news))
        }
    }

    companion object {
        fun handleCardAction(fragment: UserReactionAndPostFragment, content: UserContent, action: Action) {
            when (action) {
                Action.CARD_COMMENT -> OpenRepliesAction(fragment, content).invoke(0, null)
            }
        }

        private fun reviewReason(news: News): Int =
            news.getRealPostContent()?.reason ?: news.getRealElectionContent()?.reason ?: 0

        /** The community-guideline rule a rejected item broke, in the guidelines' order. */
        private fun reviewReasonText(context: Context, reason: Int): String = when (reason) {
            1 -> context.getString(R.string.App_Comment_Violencecrime)
            2 -> context.getString(R.string.App_Comment_abusevulgarity)
            3 -> context.getString(R.string.App_Comment_hatespeech)
            4 -> context.getString(R.string.App_Comment_fraudspan)
            else -> ""
        }
    }
}
