/*
 * Keeps the items of a news feed adapter in step with app-wide events and handles this feed's
 * pause and resume work. setupListeners subscribes one handler per event type. Each handler walks
 * the adapter's currentList and either changes matching items in place with a payload-tagged
 * notifyItemChanged, or builds a filtered copy and submits it. adapter, recyclerView and
 * exposureTracker are public, start null and are never set here except recyclerView in
 * bindRecyclerView; until they are set, the handlers, exposure reporting and scrolling do nothing.
 * onPause and onResume share wasPaused and reloadPending, and onResume ends by showing the comment
 * guide or scrolling to the next unread item.
 */
package com.telrenia.android.localnews.ui.base

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.viewmodel.EventBus as EventHub
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import cache.NewsCache
import com.telrenia.android.localnews.model.NewsModel.CommonNewsItem
import com.telrenia.android.localnews.model.NewsModel.ElectionDiscussItem
import com.telrenia.android.localnews.model.NewsModel.ZalneLixNewsItem
import com.telrenia.android.localnews.model.NewsModel.NorPostItem
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R
import app.view.decor.SectionDecoration
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import news.CommentGuideController
import kotlinx.coroutines.Dispatchers

abstract class BaseOldFeedFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    /**
     * Set true in onPause and read in the next onResume, where, together with
     * MainActivity.deepLinkHandled, it decides whether native ads are resumed; onResume then
     * clears it.
     */
    var wasPaused = false
    /**
     * Passed to resumeNativeAds on resume and then reset to false; this class only reads and
     * resets it, and it is public.
     */
    var reloadPending = false

    /**
     * Built lazily on first use in onResume or onPause. Every argument is a lambda, so activity,
     * recyclerView and adapter are read when the controller calls them, not when it is built, and
     * a later assignment of adapter is still seen. The pending-news lambda returns
     * NewsCache.pendingNews and clears it, so each pending item is handed out once. The position
     * lambdas report -1 when there is no adapter. The id lookup uses getOrNull and yields a newsId
     * only for a CommonNewsItem, otherwise null.
     */
    private val commentGuideController by lazy { CommentGuideController(
        { activity },
        { recyclerView },
        { NewsCache.pendingNews.also { NewsCache.pendingNews = null } },
        { adapter?.cachedPosition ?: -1 },
        { adapter?.cachedPosition = -1 },
        { position -> (adapter?.currentList?.getOrNull(position) as? NewsModel.CommonNewsItem)?.news?.newsId },
        { scrollToNextUnread() },
        { news -> activity?.let { CommentListActivity.CommentListLauncher.start(it, news) } }
    ) }

    /**
     * Each subscription asks SharedViewModels.createViewModel() again and is skipped if that
     * returns null. Events are keyed by their class name. Handlers run on
     * Dispatchers.Main.immediate, so adapter changes happen on the main thread, and at once when
     * the event is already raised there.
     */
    override fun setupListeners() {
        SharedViewModels.createViewModel()?.observeEvent(
            this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            applyLikeShare(event)
        }
        // Comments and replies (next block) both end in a +1 on the item's comment count.
        SharedViewModels.createViewModel()?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            applyAddComment(event.commentInfo.newId)
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: AddReplyEvent ->
            applyAddReply(event.replyInfo.newId)
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            applyDelComment(event.newsId)
        }
        // This and the next three subscriptions remove items by submitting a filtered list instead
        // of changing them in place.
        SharedViewModels.createViewModel()?.observeEvent(
            this, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            filterNoInterested(event.newsId)
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: BlockMediaEvent ->
            filterBlockMedia(event.mediaId)
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: BlockUserEvent ->
            filterBlockUser(event.userId)
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            filterDelUserContent(event.newsId)
        }
    }

    var adapter: NewsFeedAdapter? = null

    var recyclerView: RecyclerView? = null

    var exposureTracker: ExposureScrollListener? = null

    /** The exposure tracker under the name the load code uses to switch load more on and off. */
    val loadMoreListener: ExposureScrollListener? get() = exposureTracker

    /**
     * requireContext throws unless the fragment is attached, so call this only while attached. 6dp
     * is converted to pixels and truncated by toInt: at density 3.0 it becomes 18px.
     */
    open fun addDividerDecoration(recyclerView: RecyclerView) {
        val context = requireContext()
        recyclerView.addItemDecoration(
                SectionDecoration(
                    context,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).also {
                    it.filter = object : SectionDecoration.ItemFilter {
                        override fun accepts(position: Int): Boolean {
                            // Each item decides through checkDrawDivider whether its divider is
                            // drawn; with no adapter or list the divider is drawn.
                            return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                        }
                    }
                })
    }

    /**
     * Each call adds another SectionDecoration to the given view, so repeated calls on one
     * RecyclerView stack dividers.
     */
    fun bindRecyclerView(recyclerView: RecyclerView, from: String) {
        this.recyclerView = recyclerView
        addDividerDecoration(recyclerView)
    }

    /**
     * The whole list is scanned with no early exit, so every entry sharing the event's newsId is
     * updated and notified. Items are changed in place and the list is not resubmitted. The
     * "like_share" payload reaches onBindViewHolder, so the adapter can rebind only part of the
     * row.
     */
    fun applyLikeShare(evt: LikeShareEvent) {
        adapter?.apply {
            currentList?.forEachIndexed { index, item ->
                val notify = when (item) {
                    is CommonNewsItem -> {
                        if (evt.news.newsId == item.news.newsId) {
                            item.news.updateReactionInfo(evt.news)
                            true
                        } else {
                            false
                        }
                    }
                    is NorPostItem -> {
                        if (evt.news.newsId == item.news.newsId) {
                            // The raw JSON and the parsed content are both copied, so the two stay
                            // in agreement on this item.
                            item.news.userContentJson = evt.news.userContentJson
                            item.news.userContent = evt.news.userContent
                            item.news.interactionType = evt.news.interactionType
                            item.news.isRead = evt.news.isRead
                            true
                        } else {
                            false
                        }
                    }
                    is ElectionDiscussItem -> {
                        if (evt.news.newsId == item.news.newsId) {
                            item.news.electionContentJson = evt.news.electionContentJson
                            item.news.electionContent = evt.news.electionContent
                            item.news.interactionType = evt.news.interactionType
                            item.news.isRead = evt.news.isRead
                            true
                        }  else {
                            false
                        }
                    }
                    is ZalneLixNewsItem -> {
                        if (evt.news.newsId == item.zalneLixNews.newsId) {
                            item.zalneLixNews.updateReactionInfo(evt.news)
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
                // Types outside the four handled ones never match and are never notified.
                if (notify) notifyItemChanged(index, "like_share")
            }
        }
    }

    /**
     * Adds exactly one to the count of each entry whose id matches; if no entry matches, nothing
     * changes and nothing is notified.
     */
    fun applyAddComment(newsId: Long) {
        adapter?.apply {
            currentList?.forEachIndexed { index, item ->
                val notify = when (item) {
                    is CommonNewsItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is NorPostItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is ElectionDiscussItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is ZalneLixNewsItem -> {
                        if (newsId == item.zalneLixNews.newsId) {
                            item.zalneLixNews.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
                if(notify) {
                    notifyItemChanged(index, "add_comment")
                }
            }
        }
    }

    /**
     * A reply counts as a comment: the update, the +1 and even the "add_comment" payload are the
     * same as in applyAddComment.
     */
    fun applyAddReply(newsId: Long) {
        adapter?.apply {
            currentList?.forEachIndexed { index, item ->
                val notify = when (item) {
                    is CommonNewsItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is NorPostItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is ElectionDiscussItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    is ZalneLixNewsItem -> {
                        if (newsId == item.zalneLixNews.newsId) {
                            item.zalneLixNews.commentCountAdd(1)
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
                if(notify) {
                    notifyItemChanged(index, "add_comment")
                }
            }
        }
    }

    /**
     * Only CommonNewsItem and ZalneLixNewsItem counts are decremented here.
     */
    fun applyDelComment(newsId: Long) {
        // A NorPostItem or ElectionDiscussItem with a matching id falls to else, so its count is
        // left as is and it is not notified.
        adapter?.apply {
            currentList?.forEachIndexed { index, item ->
                val notify = when (item) {
                    is CommonNewsItem -> {
                        if (newsId == item.news.newsId) {
                            item.news.commentCountAdd(-1)
                            true
                        } else {
                            false
                        }
                    }
                    is ZalneLixNewsItem -> {
                        if (newsId == item.zalneLixNews.newsId) {
                            item.zalneLixNews.commentCountAdd(-1)
                            true
                        } else {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
                if(notify) {
                    notifyItemChanged(index, "del_comment")
                }
            }
        }
    }

    /**
     * Keeps every entry whose id differs and every entry of another type. For example, [A(id 1),
     * B(id 2), an ad] with newsId 2 becomes [A, ad]. submitList is called even when nothing was
     * removed.
     */
    fun filterNoInterested(newsId: Long) {
        adapter?.apply {
            val newList = mutableListOf<NewsModel>()
            currentList?.forEach { item ->
                val reserve = when (item) {
                    is CommonNewsItem -> {
                        newsId != item.news.newsId
                    }
                    is NorPostItem -> {
                        newsId != item.news.newsId
                    }
                    is ElectionDiscussItem -> {
                        newsId != item.news.newsId
                    }
                    is ZalneLixNewsItem -> {
                        newsId != item.zalneLixNews.newsId
                    }
                    else -> {
                        true
                    }
                }
                if (reserve) newList.add(item)
            }
            // A freshly built list is submitted, so the list object currentList returned is not
            // changed in place.
            submitList(newList)
        }
    }

    /**
     * Only CommonNewsItem entries are compared by mediaId; every other entry stays.
     */
    fun filterBlockMedia(mediaId: Int) {
        adapter?.apply {
            val newList = mutableListOf<NewsModel>()
            currentList?.forEach { item ->
                val reserve = when (item) {
                    is CommonNewsItem -> {
                        mediaId != item.news.mediaId
                    }
                    else -> {
                        true
                    }
                }
                if (reserve) newList.add(item)
            }
            submitList(newList)
        }
    }

    /**
     * Only NorPostItem and ElectionDiscussItem entries are checked, against the userId inside
     * their parsed content.
     */
    fun filterBlockUser(userId: Long) {
        adapter?.apply {
            val newList = mutableListOf<NewsModel>()
            currentList?.forEach { item ->
                val reserve = when (item) {
                    is NorPostItem -> {
                        val content = item.news.userContentFromJson
                        // An entry is dropped only when its content parsed and its userId matches;
                        // null content keeps the entry.
                        !(content != null &&
                                userId == content.userId)
                    }
                    is ElectionDiscussItem -> {
                        val content = item.news.realElectionContent
                        !(content != null &&
                                userId == content.userId)
                    }
                    else -> {
                        true
                    }
                }
                if (reserve) newList.add(item)
            }
            submitList(newList)
        }
    }

    /**
     * ZalneLixNewsItem entries are never removed here, unlike filterNoInterested.
     */
    fun filterDelUserContent(newsId: Long) {
        adapter?.apply {
            val newList = mutableListOf<NewsModel>()
            currentList?.forEach { item ->
                val reserve = when (item) {
                    is CommonNewsItem -> {
                        newsId != item.news.newsId
                    }
                    is NorPostItem -> {
                        newsId != item.news.newsId
                    }
                    is ElectionDiscussItem -> {
                        newsId != item.news.newsId
                    }
                    else -> {
                        true
                    }
                }
                if (reserve) newList.add(item)
            }
            submitList(newList)
        }
    }

    /**
     * Reports the visible range only with a LinearLayoutManager or a subclass such as
     * GridLayoutManager; with any other layout manager nothing is reported. On an empty list both
     * positions are RecyclerView.NO_POSITION and are passed on as they are.
     */
    fun reportExposure() {
        exposureTracker?.apply {
            recyclerView?.let { view ->
                val layoutManager = view.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    reportVisibleItems(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition(), layoutManager, view)
                }
            }
        }
    }

    // Smoothly scrolls to the item after the adapter's cached position, then clears that position.
    fun scrollToNextUnread() {
        try {
            adapter?.apply {
                // -1 means no position is cached, so there is nothing to move past.
                if (cachedPosition == -1) return
                if (cachedPosition >= itemCount - 1) return
                val position = cachedPosition + 1
                // The target must lie before the last item. With itemCount 10 and cachedPosition
                // 7, the target is 8 and the list scrolls. With cachedPosition 8, the target 9
                // fails this check and the method returns. On these early returns cachedPosition
                // is left unchanged.
                if (position >= itemCount - 1) return
                recyclerView?.apply {
                    val smoothScroller = PositionSmoothScroller(this.context).also {
                        it.targetPosition = position
                    }
                    layoutManager?.startSmoothScroll(smoothScroller)
                }
                // Reached only after the guards pass, and cleared even when recyclerView is null
                // and no scroll started.
                cachedPosition = -1
            }
        } catch (e: Throwable) {
            // Any throwable from the lookup or the scroll is caught and dropped, so onResume
            // carries on.
            e.message
        }
    }

    /**
     * Scroller used by scrollToNextUnread: SNAP_TO_START lines the target row up with the top (or
     * left) edge of the list instead of scrolling only until it becomes visible.
     */
    class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun getHorizontalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START


        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 480 dpi this is 100/480, about 0.21 ms, so scrolling
            // 1000px takes about 208 ms. The scroll gets slower per pixel as the screen gets
            // sparser.
            return 100f / displayMetrics.densityDpi
        }
    }

    override fun onResume() {
        super.onResume()
        // deepLinkHandled is a static flag on MainActivity. When it is set and this fragment is
        // coming back from a pause, the resume consumes the flag and skips resumeNativeAds this
        // time; in every other case the ads are resumed, with reloadPending.
        MainActivity.deepLinkHandled.let {
            if (it && wasPaused) {
                MainActivity.deepLinkHandled = false
            } else {
                adapter?.apply {
                    resumeNativeAds(reloadPending)
                }
            }
        }
        // Both flags are reset after the ad decision, which is the only place that reads them.
        wasPaused = false
        reloadPending = false
        reportExposure()
        // Scrolling to the next unread item happens only when showGuideIfNeeded returns false,
        // that is, when no guide was shown.
        if(!commentGuideController.showGuideIfNeeded()) scrollToNextUnread()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        // Impression tracking is switched off while the fragment is paused; this class never
        // switches it back on itself.
        adapter?.impressionTracker?.enabled = false
        // Dismissing the guide on pause keeps it from staying up over a hidden fragment; onResume
        // decides again whether to show it.
        commentGuideController.dismissGuide()
    }
}
