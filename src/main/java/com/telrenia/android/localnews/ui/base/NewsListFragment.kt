/*
 * Runs a news feed on a RecyclerView inside a swipe-refresh layout and switches the screen between
 * the list, a loading view and an error view. Subclasses supply loadData, onRefresh, initState and
 * onReady. Data arrives through updateFeed or handleResource, which stop the spinner, submit the
 * rows and pick the visible state through onContentUpdate. The observers set up in setupListeners
 * keep the rows in step with app-wide events, either by editing matching rows in place and
 * rebinding them with a string payload, or by submitting a filtered copy of the list. The
 * adapter's cachedPosition is shared with stateTracker, which on resume either shows a guide or
 * lets the list scroll one row past that position and then resets it to -1.
 */
package com.telrenia.android.localnews.ui.base

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.loadmore.ClickEventType
import app.loadmore.NewsDividerDecider
import app.loadmore.NewsItemClickHandler
import app.loadmore.TopSmoothScroller
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.detail.RecommendSource
import app.news.search.ViewEventHandler
import app.util.CountryNewsFilter
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import cache.NewsCache
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment
import com.telrenia.android.localnews.ui.election.ElectionSingleCandidateFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import news.CommentGuideController
import ui.binding.FragmentNewsListBinding

abstract class NewsListFragment : BaseBindingFragment<ViewBinding>() {

    /**
     * Null until initViews builds it, so every use goes through a safe call.
     */
    var adapter: NewsFeedAdapter? = null
    /**
     * Built on the first showLoading call, attached to the binding root and then only shown or
     * hidden.
     */
    protected var loadingView: NoNetworkView? = null
    /**
     * Built on the first showNetworkError call and added to the content layout once the layout has
     * a height.
     */
    var noNetworkView: EmptyStateView? = null
    /** Set while a load waits for the network; a NetworkChangeEvent with the network available clears it. */
    var waitingForNetwork = false

    /**
     * Decides in initViews whether section dividers are added; favor lists get none.
     */
    open fun isFavorList(): Boolean {
        return this is FavorNewsFragment
    }

    /**
     * Makes only the first onResume of this instance call loadData; later resumes keep the rows
     * already shown.
     */
    private var hasLoaded = false

    abstract fun loadData()
    abstract fun onRefresh()
    abstract fun initState()

    /**
     * A positive value sets the height of the error view; zero or less uses the swipe-refresh
     * height.
     */
    open fun getTopOffset(): Int = 0

    open fun handleClick(view: View, any: Any, clickEnum: ClickEventType): Boolean =
        false

    /**
     * The lambdas give the guide controller lazy access to the fragment's state. pendingNews is
     * read and then cleared, so a pending news is handed over only once. The cached position is
     * read or reset to -1. A position maps to a newsId only when that row is a CommonNewsItem,
     * otherwise null.
     */
    private val stateTracker by lazy { CommentGuideController(
        { activity },
        { (binding as FragmentNewsListBinding?)?.newsList },
        { NewsCache.pendingNews.also { NewsCache.pendingNews = null } },
        { adapter?.cachedPosition ?: -1 },
        { adapter?.cachedPosition = -1 },
        { position -> (adapter?.currentList?.getOrNull(position) as? NewsModel.CommonNewsItem)?.news?.newsId },
        { scrollToNextItem() },
        { news -> activity?.let { CommentListActivity.CommentListLauncher.start(it, news) } }
    ) }
    var favorDialog: FavorNewsDialogFragment? = null

    /**
     * Final, so every subclass inflates FragmentNewsListBinding; the many casts of binding below
     * depend on this.
     */
    final override fun createBinding(): ViewBinding {
        return FragmentNewsListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Election fragments pass the ELECTION source to the click handler, and every other
        // fragment passes DEFAULT.
        val contentExtInfo =
            if (this is ElectionScheduleFragment || this is ElectionSingleCandidateFragment) {
                RecommendSource.ELECTION
            } else {
                RecommendSource.DEFAULT
            }
        // Built before the binding check, so the adapter exists even when there is no binding. It
        // takes `from` as it stands at this point.
        adapter = NewsFeedAdapter(
            requireContext(),
            NewsItemClickHandler(this, contentExtInfo),
            ViewEventHandler(this, 3),
            from
        )
        val binding = (binding as FragmentNewsListBinding?) ?: return
        val colorAccent = ContextCompat.getColor(requireContext(), R.color.c5)
        binding.swipeRefresh.apply {
            setColorSchemeColors(colorAccent)
            // The spinner starts at once and stays on until hideLoading runs, which updateFeed
            // does for each result.
            isRefreshing = true
            setOnRefreshListener { onRefresh() }
        }
        binding.newsList.apply {
            animation = null
            adapter = this@NewsListFragment.adapter
            // spacingDecoration returns the LoadMoreScrollListener, so this line creates the lazy
            // listener and attaches the load-more callback to the list.
            addOnScrollListener(spacingDecoration)
            if (!isFavorList()) {
                val decorationContext = requireContext()
                // The divider height is 6dp turned into pixels and truncated. At density 2.625
                // that is 15.75, which becomes 15.
                addItemDecoration(
                    SectionDecoration(
                        decorationContext,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            6f,
                            decorationContext.resources.displayMetrics
                        ).toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c1_1)
                    ).also {
                        it.filter = NewsDividerDecider(this@NewsListFragment)
                    }
                )
            }
        }
    }

    override fun setupListeners() {
        // initState runs before any observer is registered.
        initState()
        // Each event is observed on the main thread once the fragment is at least CREATED
        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (!event.isNetworkActive) return@observeEvent
            // A returning network reloads only when the list is empty and the loading view is
            // showing, which is the offline state that showLoading sets. In any other state the
            // event is ignored.
            if (adapter?.itemCount == 0 && loadingView?.isVisible == true) {
                loadData()
            }
        }

        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                applyLikeShare(event)
            }
        }
        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddReplyEvent ->
            lifecycleScope.launch {
                onAddReply(event)
            }
        }

        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                onAddComment(event)
            }
        }
        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                // Every row with the news id is decremented, so a news shown in two rows gets two
                // changes. The "del_comment" payload lets the adapter rebind only that row.
                adapter?.currentList?.forEachIndexed { index, news ->
                    when (news) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.newsId ==
                                news.news.newsId
                            ) {
                                news.news.commentCountAdd(-1)
                                adapter?.notifyItemChanged(index, "del_comment")
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId ==
                                news.news.newsId
                            ) {
                                news.news.commentCountAdd(-1)
                                adapter?.notifyItemChanged(index, "del_comment")
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.newsId ==
                                news.news.newsId
                            ) {
                                news.news.commentCountAdd(-1)
                                adapter?.notifyItemChanged(index, "del_comment")
                            }
                        }
                        else -> {}
                    }

                }
            }
        }

        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                handleNoInterested(event)
            }
        }

        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            lifecycleScope.launch { handleBlockEvent(event) }
        }
        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockMediaEvent ->
            lifecycleScope.launch {
                onMediaBlocked(event)
            }
        }
        SharedViewModels.get()?.observeEvent(
            this@NewsListFragment,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch { removeDeletedContent(event) }
        }

    }

    /** Drops the rows of a deleted piece of user content from the feed. */
    fun removeDeletedContent(event: DelUserContentEvent) {
        // A new list is built and submitted instead of editing currentList. Rows of other types
        // are always kept. If the adapter has no current list, an empty list is submitted.
        val newsList = mutableListOf<NewsModel>()
        adapter?.currentList?.forEach { news ->
            when (news) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                else -> newsList += news
            }

        }
        adapter?.submitList(newsList)
    }

    /** Drops the items of the event's news from the list. */
    fun handleNoInterested(event: NoInterestedEvent) {
        // Works like removeDeletedContent, matching on newsId for the same three row types and
        // keeping every other row.
        val newsList = mutableListOf<NewsModel>()
        adapter?.currentList?.forEach { news ->
            when (news) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId !=
                        news.news.newsId
                    ) {
                        newsList += news
                    }
                }
                else -> newsList += news
            }

        }
        adapter?.submitList(newsList)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `from` defaults to "NewsList" when the key is missing. With no arguments the field keeps
        // its initial value.
        arguments?.let {
            from = it.getString("from", "NewsList")
        }
    }

    /**
     * Left to subclasses. No shown code here calls it.
     */
    abstract override fun onReady()

    /**
     * Lazy, so it is built on first use in initViews. Near the list end its callback loads more
     * through loadData.
     */
    val scrollListener = lazy {
        LoadMoreScrollListener(
            from, { loadData() }, null
        ).also { it.resetState() }
    }
    protected val spacingDecoration get() = scrollListener.value
    /**
     * Returns the Lazy itself without creating the listener, while spacingDecoration creates it.
     */
    val loadMoreListener get() = scrollListener

    var from = "NewsList"
    override fun onPause() {
        super.onPause()
        // Impression tracking is paused while the fragment is not in front, and any guide the
        // controller shows is dismissed.
        adapter?.impressionTracker?.enabled = false
        stateTracker.dismissGuide()
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            loadData()
            hasLoaded = true
        }

        // Native ads resume on every resume, not only the first.
        adapter?.resumeNativeAds(false)

        onResumeExtra()

        // The guide takes priority; the list scrolls to the next row only when no guide was shown.
        val isShowGuide = stateTracker.showGuideIfNeeded()
        if (!isShowGuide) {
            scrollToNextItem()
        }
    }

    open fun onResumeExtra() {
    }

    fun scrollToNextItem() {
        // The two `return`s leave the whole method, because runCatching and let are inline. Both
        // leave cachedPosition untouched; it is reset only after a scroll has started. With
        // cachedPosition 4 and 10 items, the target is 5, which is below 9, so the list scrolls to
        // 5. With cachedPosition 8, the target 9 is not below 9, so nothing happens.
        kotlin.runCatching {
            adapter?.let {
                val lastPosition = it.cachedPosition
                if (lastPosition == -1 || lastPosition >= it.itemCount - 1) return
                val position = it.cachedPosition + 1
                if (position >= it.itemCount - 1) return
                (binding as FragmentNewsListBinding?)?.newsList?.let { newsList ->
                    val scroller = TopSmoothScroller(newsList.context).apply {
                        // TopSmoothScroller is given only the target row; the layout manager runs
                        // the scroll.
                        targetPosition = position
                    }
                    newsList.layoutManager?.startSmoothScroll(scroller)
                }
                it.cachedPosition = -1
            }
        }.onFailure {
            it.message
        }
    }

    open fun showNetworkError() {
        // The error state hides the loading view and the list and shows the scroll container that
        // holds the overlay views.
        loadingView?.isVisible = false
        (binding as FragmentNewsListBinding?)?.let {
            it.newsList.isVisible = false
            it.scroll.isVisible = true
        }
        // An existing error view is only shown again. Otherwise one is created and stored at once,
        // so later calls take the first branch.
        noNetworkView?.let { it.isVisible = true } ?: kotlin.run {
            val emptyView = EmptyStateView(requireActivity())
            noNetworkView = emptyView
            val binding = (binding as FragmentNewsListBinding?) ?: return@run
            try {
                // The view cannot be sized until swipeRefresh has been measured, so a layout
                // listener waits for a nonzero height.
                binding.swipeRefresh.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            if (binding.swipeRefresh.height != 0) {
                                // The listener removes itself before adding the view, so the view
                                // is added only once.
                                binding.swipeRefresh.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                                val topOffset = getTopOffset()
                                // Added at index 0 with full width. Its height is getTopOffset()
                                // when positive, otherwise the swipe-refresh height; for example,
                                // offset 0 and a height of 1600px gives 1600px.
                                binding.content.addView(
                                    noNetworkView,
                                    0,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        if (topOffset <= 0) binding.swipeRefresh.height else topOffset
                                    )
                                )
                                // Index 0 places the view behind its siblings, so it is brought to
                                // the front to be visible.
                                emptyView.bringToFront()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun showLoading() {
        // The view is created and attached once. The list and scroll container are switched only
        // on that first call, and showNetworkError and showNewsList change them after that.
        if (loadingView == null) {
            loadingView = NoNetworkView(
                requireContext()
            )
            with(loadingView!!) {
                attachTo((binding as FragmentNewsListBinding?)?.root)
            }
            (binding as FragmentNewsListBinding?)?.scroll?.isVisible = true
            (binding as FragmentNewsListBinding?)?.newsList?.isVisible = false
        }
        // The retry click is set on every call and always calls loadData.
        loadingView?.setOnRetryClick { loadData() }
        noNetworkView?.isVisible = false
        loadingView?.isVisible = true
    }

    /**
     * A new page of the feed: the spinner stops, the list is shown, then the empty or list state.
     */
    fun updateFeed(list: List<NewsModel>?) {
        // The spinner stops before the rows change. toMutableList gives the adapter its own copy.
        // A null list submits null and counts as empty.
        hideLoading()
        adapter?.submitList(list?.toMutableList())
        onContentUpdate(list.isNullOrEmpty())
    }

    /**
     * Same as updateFeed.
     */
    fun handleResource(list: List<NewsModel>?) = updateFeed(list)

    fun hideLoading() {
        (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = false
    }

    /**
     * An empty feed shows the loading view when offline and the error view otherwise; a
     * non-empty one shows the list.
     */
    fun onContentUpdate(isEmpty: Boolean) {
        if (!isEmpty) {
            showNewsList()
        } else if (!CountryNewsFilter.isNetworkConnected(requireContext())) {
            showLoading()
        } else {
            showNetworkError()
        }
    }

    /**
     * Hides both overlay views and the scroll container and shows the list. Subclasses may
     * override it.
     */
    open fun showNewsList() {
        loadingView?.isVisible = false
        noNetworkView?.isVisible = false
        (binding as FragmentNewsListBinding?)?.scroll?.isVisible = false
        (binding as FragmentNewsListBinding?)?.newsList?.isVisible = true
    }

    /** Updates every row of the liked or shared news in place and rebinds it with a payload. */
    fun applyLikeShare(event: LikeShareEvent) {
        // Matching rows are changed in place and rebound with the "like_share" payload.
        // CommonNewsItem takes the event's reaction info through updateReactionInfo. The other two
        // row types copy four fields one by one.
        adapter?.currentList?.forEachIndexed { index, news ->
            when (news) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId ==
                        news.news.newsId
                    ) {
                        news.news.updateReactionInfo(event.news)
                        adapter?.notifyItemChanged(index, "like_share")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.news.newsId ==
                        news.news.newsId
                    ) {
                        news.news.electionContentJson =
                            event.news.electionContentJson
                        news.news.electionContent =
                            event.news.electionContent
                        news.news.interactionType =
                            event.news.interactionType
                        news.news.isRead =
                            event.news.isRead
                        adapter?.notifyItemChanged(index, "like_share")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.news.newsId ==
                        news.news.newsId
                    ) {
                        news.news.userContentJson =
                            event.news.userContentJson
                        news.news.userContent =
                            event.news.userContent
                        news.news.interactionType =
                            event.news.interactionType
                        news.news.isRead =
                            event.news.isRead
                        adapter?.notifyItemChanged(index, "like_share")
                    }
                }
                else -> {}
            }

        }
    }

    /** Raises the comment count of every row of the commented news. */
    fun onAddComment(event: AddCommentEvent) {
        // The event's commentInfo.newId is compared with each row's newsId. Each match adds one
        // and rebinds with "add_comment".
        adapter?.currentList?.forEachIndexed { index, news ->
            when (news) {
                is NewsModel.CommonNewsItem -> {
                    if (event.commentInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.commentInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.commentInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                else -> {}
            }

        }
    }

    /** A reply also raises the comment count of every row of its news. */
    fun onAddReply(event: AddReplyEvent) {
        // Uses the same "add_comment" payload as onAddComment, so the adapter rebinds a reply the
        // same way as a new comment.
        adapter?.currentList?.forEachIndexed { index, news ->
            when (news) {
                is NewsModel.CommonNewsItem -> {
                    if (event.replyInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.replyInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.replyInfo.newId ==
                        news.news.newsId
                    ) {
                        news.news.commentCountAdd(1)
                        adapter?.notifyItemChanged(index, "add_comment")
                    }
                }
                else -> {}
            }

        }
    }

    /** Drops the rows of a blocked media from the list. */
    fun onMediaBlocked(event: BlockMediaEvent) {
        // A MediaHomeFragment keeps its rows unchanged. Elsewhere, only CommonSmallItem and
        // CommonNewsItem are matched by mediaId, and all other rows are kept.
        if (this@NewsListFragment is MediaHomeFragment) return
        val newsList = mutableListOf<NewsModel>()
        adapter?.currentList?.forEach { news ->
            when (news) {
                is NewsModel.CommonSmallItem -> {
                    if (event.mediaId !=
                        news.news.mediaId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.CommonNewsItem -> {
                    if (event.mediaId !=
                        news.news.mediaId
                    ) {
                        newsList += news
                    }
                }
                else -> newsList += news
            }

        }
        adapter?.submitList(newsList)
    }

    /** Drops the posts of a blocked user from the list. */
    fun handleBlockEvent(event: BlockUserEvent) {
        // The user id is read from the row's parsed content. When that content is null the id is
        // null, so the row is kept unless the event's userId is also null.
        val newsList = mutableListOf<NewsModel>()
        adapter?.currentList?.forEach { news ->
            when (news) {
                is NewsModel.ElectionDiscussItem -> {
                    if (event.userId !=
                        news.news.realElectionContent?.userId
                    ) {
                        newsList += news
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.userId !=
                        news.news.userContentFromJson?.userId
                    ) {
                        newsList += news
                    }
                }
                else -> newsList += news
            }
        }
        adapter?.submitList(newsList)
    }

    /** Drops the rows of a deleted piece of user content from the feed. */
    class DelUserContentFilter(
        private val fragment: NewsListFragment,
        private val event: DelUserContentEvent,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * A suspend-function object that can be passed to lifecycleScope.launch. It ignores the
         * scope and runs removeDeletedContent with the stored event.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.removeDeletedContent(event)
    }
}
