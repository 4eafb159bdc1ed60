/*
 * Shows the post results of a search for the current keyword in a refreshable list, and keeps
 * those rows in step with changes made elsewhere in the app. Searches go through the
 * activity-scoped SearchViewModel. They start from the first page on onReady, on the first
 * onResume, on pull-to-refresh and on each network change, and further pages load while scrolling.
 * Results come back through postResult and reach the adapter there. Events from the bus change the
 * rows held by the adapter. Likes and comment counts are updated in place with a payload, and
 * removals rebuild the list and submit it again.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import ui.binding.FragmentNewsListBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventHub
import app.viewmodel.SharedViewModels as EventHubProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsSearchAdapter
import app.util5.dpToPx
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import app.news.search.SearchViewModel
import app.news.search.SearchClickDispatcher

class SearchContentFragment : BaseBindingFragment<FragmentNewsListBinding>() {

    /**
     * Created in initViews, and every use goes through a safe call. Events that arrive before
     * then, or while it is null, change nothing.
     */
    var adapter: NewsSearchAdapter? = null
    /**
     * Guards the search in onResume so it runs only on the first resume of this instance, not on
     * later returns to the screen.
     */
    private var loaded = false
    var needRefresh = false
    var pageLoader: NoNetworkView? = null
    var launcher: EmptyStateView? = null

    /** Runs the current search again from its first page. */
    fun retrySearch() = viewModel.searchFromStart(keyword)

    /**
     * Handed to LoadMoreScrollListener as its type key for the paged post search.
     */
    val searchType: String = "searchPost"

    /**
     * Scoped to the activity, so the keyword, the results and the paging state are shared with the
     * activity and outlive a recreated view of this fragment.
     */
    val viewModel: SearchViewModel by activityViewModels()

    /**
     * Read when each search call is made, so a change here takes effect on the next refresh,
     * network change or page load.
     */
    var keyword: String = ""

    private val itemCallback: (NewsModel) -> Unit = { }

    /**
     * Lazy so it is built on its first use in initViews, once the fragment can reach its view
     * model. The lambda reads keyword on each call, so each page loaded while scrolling uses the
     * current keyword.
     */
    private val scrollListener by lazy { LoadMoreScrollListener(searchType, { viewModel.searchPost(keyword) }, null) }

    override fun createBinding() =
        FragmentNewsListBinding.inflate(layoutInflater)

    override fun initViews() {
        // Built before the binding is set up, because newsList takes its adapter from this field
        // further down.
        adapter = NewsSearchAdapter(
            requireContext(),
            SearchClickDispatcher(this, 0),
            { _, _, _ -> }
        )
        // If the binding is null, none of the list or refresh setup runs.
        binding?.run {
            swipeRefresh.run {
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                // Starts the spinner at once, so it shows until the first search result arrives.
                isRefreshing = true
                setOnRefreshListener {
                    // Pull-to-refresh discards the pages already loaded and searches again from
                    // the first page.
                    viewModel.searchFromStart(keyword)
                }
            }

            newsList.apply {
                animation = null
                // The qualified name is needed because inside apply a plain adapter refers to the
                // RecyclerView's own property.
                adapter = this@SearchContentFragment.adapter
                addOnScrollListener(scrollListener)

                // The divider is 0.5 dp thick and is truncated by toInt. For example, at a density
                // of 3 the value is 1.5 px, which becomes 1 px.
                addItemDecoration(SectionDecoration(context, dpToPx(0.5f).toInt(), ContextCompat.getColor(
                    requireContext(),
                    R.color.c4
                )).apply {
                    // The row spacing and the header spacing are both 16 dp, so at a density of 3
                    // each is 48 px.
                    spacing = dpToPx(16f).toInt()
                    headerSpacing = dpToPx(16f).toInt()
                })
            }
        }
    }

    override fun setupListeners() {
        // Each subscription is keyed by the event class name, is tied to this fragment at the
        // CREATED state and runs on the main dispatcher right away.
        EventHubProvider.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NetworkChangeEvent ->
            viewModel.searchFromStart(keyword)
        }
        // The latest keyword is cached and searched (UiEventHandler 24), so refreshes and network
        // changes repeat the current search instead of an old one.
        viewModel.searchKeyword.observe(this) { app.dao.UiEventHandler(this, 24)(it) }
        // Every result stops the spinner, then shows the posts or the empty view (CallbackDispatcher2 14).
        viewModel.postResult.observe(this) { app.callbacks.CallbackDispatcher2(this, 14)(it) }

        // Each handler launches in lifecycleScope, so its work is tied to the fragment's lifecycle
        // and changes the adapter on the main thread.
        EventHubProvider.getEventBus()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            lifecycleScope.launch {
                applyLikeShare(event)
            }
        }

        EventHubProvider.getEventBus()?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                onCommentAdded(event)
            }
        }

        EventHubProvider.getEventBus()?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                onCommentDeleted(event)
            }
        }

        EventHubProvider.getEventBus()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            lifecycleScope.launch {
                removeNoInterestedNews(event)
            }
        }

        EventHubProvider.getEventBus()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: BlockUserEvent ->
            lifecycleScope.launch {
                removeBlockedUser(event)
            }
        }

        EventHubProvider.getEventBus()?.observeEvent(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                removeDeletedContent(event)
            }
        }

        // This second handler for the same event filters the rows inline, using the same rule as
        // removeDeletedContent.
        EventHubProvider.getEventBus()?.observeEvent(
            this,
            DelUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                // Any row that is not one of the three news kinds is always kept, whatever the
                // event id.
                val tmp = arrayListOf<NewsModel>()
                adapter?.currentList?.forEach { item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.newsId != item.news.newsId) {
                                tmp.add(item)
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId != item.news.newsId) {
                                tmp.add(item)
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.newsId != item.news.newsId) {
                                tmp.add(item)
                            }
                        }
                        else -> {
                            tmp.add(item)
                        }
                    }
                }
                // A newly built list is submitted rather than changing currentList in place, so
                // the adapter compares the old and new lists.
                adapter?.submitList(tmp)
            }
        }
    }

    /** Drops the rows of a deleted user content from the list. */
    fun removeDeletedContent(event: DelUserContentEvent) {
        // Only rows whose news id equals the event id are dropped, and the order of the rest is
        // kept. For example, rows [post 1, header, post 2] with event id 1 become [header, post
        // 2].
        val tmp = arrayListOf<NewsModel>()
        adapter?.currentList?.forEach { item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                else -> {
                    tmp.add(item)
                }
            }
        }
        adapter?.submitList(tmp)
    }

    /** Applies a like or share made elsewhere to the matching rows. */
    fun applyLikeShare(event: LikeShareEvent) {
        // Rows are changed in place and then notified with a payload, so the adapter can rebind
        // part of a row instead of replacing the list. The loop does not stop at the first match,
        // so each row for the same news is updated.
        adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CommonNewsItem) {
                if (event.news.newsId == item.news.newsId) {
                    // For this kind of row, updateReactionInfo copies the reaction data. The other
                    // two kinds copy their content, interaction type and read flag field by field.
                    item.news.updateReactionInfo(event.news)
                    adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (item is NewsModel.ElectionDiscussItem) {
                if (event.news.newsId == item.news.newsId) {
                    item.news.electionContentJson = event.news.electionContentJson
                    item.news.electionContent = event.news.electionContent
                    item.news.interactionType = event.news.interactionType
                    item.news.isRead = event.news.isRead
                    adapter?.notifyItemChanged(index, "like_share")
                }
            } else if (item is NewsModel.NorPostItem) {
                if (event.news.newsId == item.news.newsId) {
                    item.news.userContentJson = event.news.userContentJson
                    item.news.userContent = event.news.userContent
                    item.news.interactionType = event.news.interactionType
                    item.news.isRead = event.news.isRead
                    adapter?.notifyItemChanged(index, "like_share")
                }
            }
        }
    }

    /** Counts a comment added elsewhere on the matching rows. */
    fun onCommentAdded(event: AddCommentEvent) {
        // Adds one to the comment count of each row whose news id equals the comment's newId. If
        // the same news appears in two rows, each of them gains one.
        adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CommonNewsItem) {
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (item is NewsModel.ElectionDiscussItem) {
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(index, "add_comment")
                }
            } else if (item is NewsModel.NorPostItem) {
                if (event.commentInfo.newId == item.news.newsId) {
                    item.news.commentCountAdd(1)
                    adapter?.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }

    /** Uncounts a comment deleted elsewhere on the matching rows. */
    fun onCommentDeleted(event: DelCommentEvent) {
        // The mirror of onCommentAdded: takes one from the count of each matching row and notifies
        // with the "del_comment" payload.
        adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CommonNewsItem) {
                if (event.newsId == item.news.newsId) {
                    item.news.commentCountAdd(-1)
                    adapter?.notifyItemChanged(index, "del_comment")
                }
            } else if (item is NewsModel.ElectionDiscussItem) {
                if (event.newsId == item.news.newsId) {
                    item.news.commentCountAdd(-1)
                    adapter?.notifyItemChanged(index, "del_comment")
                }
            } else if (item is NewsModel.NorPostItem) {
                if (event.newsId == item.news.newsId) {
                    item.news.commentCountAdd(-1)
                    adapter?.notifyItemChanged(index, "del_comment")
                }
            }
        }
    }

    /** Drops the news the user is not interested in from the list. */
    fun removeNoInterestedNews(event: NoInterestedEvent) {
        // Rebuild the list without the news the user is not interested in
        val tmp = arrayListOf<NewsModel>()
        // Filters by the same rule as removeDeletedContent: rows of the three news kinds are
        // dropped on a matching id, and all other rows are kept.
        adapter?.currentList?.forEach { item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                is NewsModel.NorPostItem -> {
                    if (event.newsId != item.news.newsId) {
                        tmp.add(item)
                    }
                }
                else -> {
                    tmp.add(item)
                }
            }
        }
        adapter?.submitList(tmp)
    }

    /** Drops the posts written by the blocked user from the list. */
    fun removeBlockedUser(event: BlockUserEvent) {
        // Only NorPostItem rows are checked against the author id. If userContentFromJson is null,
        // a null id is compared, so the row stays unless the event's userId is also null.
        val tmp = arrayListOf<NewsModel>()
        adapter?.currentList?.forEach { item ->
            when (item) {
                is NewsModel.NorPostItem -> {
                    // For example, with event userId 7, a post by user 7 is dropped, while a post
                    // by user 8 or a common news row is kept.
                    if (event.userId != item.news.userContentFromJson?.userId) {
                        tmp.add(item)
                    }
                }
                else -> {
                    tmp.add(item)
                }
            }
        }
        adapter?.submitList(tmp)
    }

    override fun onReady() {
        // Starts the first search from page one with the current keyword once the fragment reports
        // it is ready.
        viewModel.searchFromStart(keyword)
    }

    override fun onResume() {
        super.onResume()
        // Together with loaded, this means the search runs on the first resume only, in addition
        // to the one started in onReady.
        if (!loaded) {
            viewModel.searchFromStart(keyword)
            loaded = true
        }
    }

    /** Drops the rows of a deleted piece of user content from the list shown. */
    class UserContentRemovalFilter(
        private val fragment: SearchContentFragment,
        private val event: DelUserContentEvent,
        completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is not used. Running this just applies removeDeletedContent to the fragment
         * for the stored event.
         */
        override suspend fun invoke(scope: CoroutineScope) = fragment.removeDeletedContent(event)
    }
}
