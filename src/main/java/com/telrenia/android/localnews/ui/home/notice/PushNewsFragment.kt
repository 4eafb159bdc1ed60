/*
 * Shows a history of resident push news read from the local database, marking which items were
 * already read and placing a divider in front of the item that was newest on the previous load.
 * initViews builds the adapter, row dividers, pull-to-refresh and event subscriptions, then starts
 * the first load. loadPushNews queries on the IO dispatcher and swaps the adapter's items on the
 * main thread. The loading flag stops loads from overlapping, and pendingNewsId carries a scroll
 * target into the next load that completes. A permission card is added at the top while
 * notification permission should be prompted, and removeCardItems and onResume take it out again
 * once it should not.
 */
package com.telrenia.android.localnews.ui.home.notice

import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import app.news.adapter.NewsNotice
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import app.news.adapter.PushHistoryAdapter
import app.callbacks.UiEventHandler
import app.news.detail.NewsActionListener
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util.EventUtils
import app.util5.NotificationPermissionHelper
import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notice.FragmentLauncherFactory
import notice.NoticeManager
import ui.binding.FragmentPushNewsBinding
import ui.binding.ImageOnlyBinding
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment

class PushNewsFragment : BaseBindingFragment<FragmentPushNewsBinding>() {
    val loadingDialog = lazy { LoadingDialogFragment() }
    /**
     * Set before the coroutine starts and cleared in its finally block, so every exit path
     * releases it.
     */
    private var loading = false
    var adapter: PushHistoryAdapter? = null
    /** Told the notice permission state when the notice row's open button is tapped. */
    var noticeListener: ((Boolean) -> Unit)? = null
    /**
     * Calls refresh() through the lambda passed to it.
     */
    private var pageSwitchTracker: NoticeManager? = null

    /**
     * Zero means no target; a positive id is scrolled to and then cleared by a load that reaches
     * its scroll step.
     */
    private var pendingNewsId: Long = 0

    internal val newsDb by lazy {
        NewsDb.getDatabase(NewsApplication.getInstance())
    }

    // Inflates the empty-page stub on first access
    private val emptyViewHolder by lazy {
        binding?.empty?.inflate()?.let {
            ImageOnlyBinding.bind(it)
        }
    }

    override fun createBinding() = FragmentPushNewsBinding.inflate(layoutInflater)

    override fun initViews() {
        // requireContext below throws when the fragment is not attached.
        if (!isAdded) return

        pageSwitchTracker =
            NoticeManager(
                requireContext(),
                { refresh() },
                "PageSwitch",
                FragmentLauncherFactory(this@PushNewsFragment),
            )

        adapter =
            PushHistoryAdapter(UiEventHandler(this, 3), NewsActionListener(this, 3))

        binding?.apply {
            list.addItemDecoration(
                SectionDecoration(
                    requireContext(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        requireContext().resources.displayMetrics,
                    ).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3),
                ).apply {
                    sideColor = ContextCompat.getColor(requireContext(), R.color.c1)

                    // A divider is drawn under a row only if it is not the permission card and is
                    // not the last row; with three items, positions 0 and 1 get one and position 2
                    // does not.
                    filter =
                        object : SectionDecoration.ItemFilter { override fun accepts(position: Int) =
                            adapter?.items?.getOrNull(position) !is NewsNotice.RecommendNewsNotice && (position + 1) < (adapter?.items?.size ?: 0)
                        }
                },
            )

            list.adapter = adapter

            val swipeRefreshLayout = swipeRefresh
            context?.let {
                swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(it, R.color.c5))
            }
            // Shown for the first load; loadPushNews hides it when it finishes.
            swipeRefreshLayout.isRefreshing = true

            // load news cache
            loadPushNews(-1L)

            swipeRefreshLayout.setOnRefreshListener {
                refresh()
            }
        }

        // Drops the permission card when a user refresh event arrives, handled on the main thread
        // from CREATED onward.
        EventBusProvider.getEventBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            removeCardItems()
        }

        EventBusProvider.getEventBus()?.observeEvent(
            this,
            NoticeBadgeRefreshEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            // Rebinds every row so the badge state is redrawn.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun setupListeners() {
    }

    /**
     * Rewrites the adapter only if filtering actually removed something, so no needless full
     * redraw occurs.
     */
    fun removeCardItems() {
        if (!isAdded) return
        if (adapter?.items?.isNotEmpty() == true) {
            var finItems = adapter?.items?.toList() ?: listOf()
            finItems = finItems.filterNot {
                it is NewsNotice.RecommendNewsNotice
            }
            if (finItems.size != adapter?.items?.size) {
                val items = ArrayList(finItems)
                adapter?.items?.run {
                    clear()
                    addAll(items)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A scroll id other than -1 is stored even if a load is already running, so that load can
     * still use it.
     */
    fun loadPushNews(scrollNewsId: Long = -1) {
        if (scrollNewsId != -1L) {
            pendingNewsId = scrollNewsId
        }

        // Calls made while a load runs return here, so no second query is started.
        if (loading) return
        loading = true

        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            try {
            val newsRecords =
                newsDb.pushNewsDao()
                    .getByType(
                        "resident_push",
                    ).filter {
                        it.title.isNotEmpty() && it.content.isNotEmpty()
                    }
            val readNewsRecords =
                newsDb.readNewsDao().getReadNewsByIds(
                    ArrayList(newsRecords.map {
                        it.newsId
                    }),
                )
            val rawNewsArray = ArrayList<News>()
            newsRecords.forEach { record ->
                // compare read or not
                var isRead = false
                // An item is read when its id appears in the read-news result for this batch of
                // ids.
                readNewsRecords.find { it.newsId == record.newsId }?.run {
                    isRead = true
                }

                val newsItem = News()
                newsItem.newsId = record.newsId
                newsItem.title = record.title
                newsItem.content = record.content
                newsItem.orgImgUrl = record.imgUrl
                newsItem.imgUrl = record.imgUrl
                newsItem.isRead = if (isRead) 1 else 0
                newsItem.mediaName = record.mediaName

                newsItem.commentCount = record.commentCount
                newsItem.commentClosed = record.commentClosed
                runCatching {
                    // Empty gives 0; a non-numeric value throws, and runCatching leaves likeCount
                    // at the value News starts with.
                    newsItem.likeCount = if (record.likeCount.isEmpty()) 0 else record.likeCount.toInt()
                }
                newsItem.objType = record.objType
                newsItem.userContentJson = record.userContentJson
                newsItem.electionContentJson = record.electionContentJson

                rawNewsArray.add(newsItem)
            }
            // Blocked items are removed after conversion, so they never reach the list or the
            // stored last id.
            val newsArray =
                ArrayList(
                    rawNewsArray.filter {
                        !BlockUserHelper.isNewsBlocked(it, false)
                    },
                )
            withContext(Dispatchers.Main + AppScopes.handler) {
                val lastNewsId =
                    try {
                        // Read before the new id is written below, so the divider marks where the
                        // previous load's newest item now sits; on error 0 is used.
                        MMKV.defaultMMKV().decodeLong("key_last_read_news_id")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                var permissionAllow = true
                // Prompting is needed means the permission card will be added and the empty page
                // handled differently.
                if (context != null && NotificationPermissionHelper.shouldPromptPermission()) {
                    permissionAllow = false
                }
                when {
                    newsArray.isNotEmpty() -> {
                        // The first record in query order becomes the reference point for the next
                        // load's divider.
                        val newLastNewsId = newsArray[0].newsId
                        try {
                            MMKV.defaultMMKV().encode("key_last_read_news_id", newLastNewsId)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        binding?.list?.visibility = View.VISIBLE
                        emptyViewHolder?.root?.visibility = View.GONE
                    }

                    else -> {
                        // allow notification empty page
                        if (!permissionAllow) {
                            // The list stays visible so the permission card can show next to the
                            // empty page.
                            binding?.list?.visibility = View.VISIBLE
                        } else {
                            binding?.list?.visibility = View.GONE
                        }
                        emptyViewHolder?.root?.visibility = View.VISIBLE
                    }
                }
                val items =
                    ArrayList<NewsNotice>().apply {
                        // For example, with a stored id of 42 and ids [50, 45, 42, 30], rows
                        // become 50, 45, divider, 42, 30; if 42 were first, no divider is added.
                        newsArray.forEachIndexed { index, news ->
                            if (news.newsId == lastNewsId) {
                                if (index == 0) {
                                    add(NewsNotice.PushNews(news))
                                } else {
                                    add(NewsNotice.LatestRecord())
                                    add(NewsNotice.PushNews(news))
                                }
                            } else {
                                add(NewsNotice.PushNews(news))
                            }
                        }
                        if (!permissionAllow) {
                            // Index 0 keeps the card above every news row.
                            add(0, NewsNotice.RecommendNewsNotice())
                        }
                    }
                adapter?.run {
                    this.items.clear()
                    this.items.addAll(items)
                    adapter?.notifyDataSetChanged()
                }

                val swipeRefreshLayout = binding?.swipeRefresh
                swipeRefreshLayout?.isRefreshing = false

                // Runs after the adapter holds the new rows, so the index found matches what is
                // shown.
                if (pendingNewsId > 0) {
                    fetchAndShow(pendingNewsId)
                    pendingNewsId = 0
                }

                loading = false
            }
            } finally {
                // The finally block runs after failure or cancellation too; NonCancellable lets
                // this reset run even when the scope is already cancelled.
                withContext(NonCancellable + Dispatchers.Main) {
                    loading = false
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }
        }
    }

    private suspend fun fetchAndShow(newsId: Long) {
        val newsIndex =
            withContext(Dispatchers.Main) {
                // Searches adapter items, so the card and divider rows are counted and the index
                // is an adapter position; -1 when the id is missing.
                adapter?.items?.indexOfFirst { (it as? NewsNotice.PushNews)?.news?.newsId == newsId } ?: -1
            }
        if (newsIndex != -1) {
            withContext(Dispatchers.Main) {
                binding?.list?.scrollToPosition(newsIndex)
            }
        }
    }

    /**
     * Does nothing when the view binding is gone.
     */
    fun refresh() {
        binding?.apply {
            swipeRefresh.isRefreshing = true
            loadPushNews(-1L)
        }
    }

    override fun onResume() {
        super.onResume()

        EventUtils.logSimpleEvent("Home_Notice_PushNews_Show")

        // Permission may have changed while the fragment was away: rebind if prompting is still
        // needed, otherwise drop the card.
        if (context != null && NotificationPermissionHelper.shouldPromptPermission()) {
            adapter?.notifyDataSetChanged()
        } else {
            removeCardItems()
        }
    }
}
