/*
 * Base for vertically paged video screens: it binds a VideoPagerAdapter to a ViewPager2, tracks
 * which item is current, and starts or stops the matching view holder's playback as pages, the
 * fragment lifecycle and open dialogs change. Subclasses supply loadContent, which runs on the
 * first resume and on pull-to-refresh, and hand results back through setNewsList. onPageSelected
 * swaps currentNews and reports how long the previous item was shown. onPause reports the same for
 * the current item and then logs view time since the last resume. The shared fields lastShowTime,
 * lastViewSeconds, currentPosition and currentNews link these paths.
 */
package com.telrenia.android.localnews.ui.home.video

import app.util.GsonProvider
import app.ui.action.UiActionLambda as ActionCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ui.binding.HomeVideoBinding
import app.ui.callbacks2.CallbackDispatcher as CommentCountHandler
import app.ui.callbacks2.LambdaHandler
import collection.CollectionUtils3
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.video.VideoFavorDetailFragment
import com.telrenia.android.localnews.ui.video.VideoMediaHomeDetailFragment
import com.telrenia.android.localnews.ui.video.VideoPushNoticeDetailFragment
import com.telrenia.android.localnews.ui.video.VideoReadDetailFragment
import com.telrenia.android.localnews.ui.video.VideoSearchDetailFragment
import com.telrenia.android.localnews.ui.video.VideoSingleDetailFragment
import app.video.CallbackDispatcher
import app.video.LoadLocalVideoCoroutine
import app.video.ReportOpenCoroutine
import app.video.VideoItem
import app.video.VideoPageChangeCallback
import app.news.feed.EventCallback2
import app.interaction.ClickListenerDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.adapter.VideoPagerAdapter
import app.post.UiCallback
import app.news.db.NewsRepository
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.viewmodel.SharedViewModels

abstract class BaseVideoFragment : BaseBindingFragment<HomeVideoBinding>() {

    init {
        NewsRepository(NewsDb.getDatabase(NewsApplication.getInstance()))
    }

    /**
     * While a binding exists this returns the opposite of isNotLocalGuide: true only when the
     * swipe-refresh indicator is hidden. With no binding, both methods return false.
     */
    final override fun shouldShowToolbar(): Boolean {
        return binding?.swipeRefresh?.let { !it.isRefreshIndicatorVisible } ?: false
    }

    final override fun isNotLocalGuide(): Boolean {
        return binding?.swipeRefresh?.isRefreshIndicatorVisible ?: false
    }

    var eventSource = ""
    /**
     * Start of the current item's display, in epoch milliseconds. onPageSelected and onPause
     * subtract it to get dwell time, and onPageSelected resets it only when the selected news id
     * changes.
     */
    var lastShowTime = System.currentTimeMillis()
    /**
     * Adapter index treated as current by onResume, onPause and reportViewTime.
     */
    var currentPosition = 0
    val offscreenLimit = 3
    var enabled = true
    /**
     * Guards resume playback: the first onResume only sets this flag, so the current holder is
     * restarted here only on later resumes.
     */
    var hasResumed = false
    abstract fun loadContent()

    /**
     * Label sent as "From" by reportViewTime. It is recomputed on every onResume from the concrete
     * subclass.
     */
    private var fromSource = "Other"
    /**
     * Epoch seconds of the last resume or the last view-time report. reportViewTime subtracts it
     * to get Times.
     */
    var lastViewSeconds: Long = 0


    /**
     * Read:
     * 名称“MediaDetail”
     * 名称“Bookmarks”
     * 名称“Video_tab”
     * 名称“Notify”
     * 名称“Read”
     * 名称“Search”
     * 名称“Other”
     */
    override fun onResume() {
        super.onResume()
        lastViewSeconds = System.currentTimeMillis() / 1000
        fromSource = when (this) {
            is VideoMediaHomeDetailFragment -> {
                "MediaDetail"
            }
            is VideoFavorDetailFragment -> {
                "Bookmarks"
            }
            is HomeVideoFragment -> {
                "Video_tab"
            }
            is VideoPushNoticeDetailFragment -> {
                "Notify"
            }
            is VideoReadDetailFragment -> {
                "Read"
            }
            is VideoSearchDetailFragment -> {
                "Search"
            }
            is VideoSingleDetailFragment -> {
                // Single-detail screens take the label from the launching intent and fall back to
                // "Other" when the extra is absent.
                activity?.intent?.getStringExtra("intent_event_from")
                    ?: "Other"
            }
            else -> {
                "Other"
            }
        }
        // Pauses the shared ListenNewsPlayer before video playback may be restarted below.
        ListenNewsPlayer.getInstance().pause(false)

        // Runs once per fragment instance. The first resume calls loadContent, or for push notice
        // detail it loads local video on the IO dispatcher. The flag is cleared right after
        // launch, not after the load finishes.
        if (initialLoadPending) {
            if (isNotPushNoticeDetail()) loadContent()
            else {
                lifecycleScope.launch(Dispatchers.IO) {
                    LoadLocalVideoCoroutine(this@BaseVideoFragment).load()
                }
            }
            initialLoadPending = false
        }

        // Auto-play stays off while the fragment is resumed; onPause sets it back to true.
        adapter.autoPlay = false
        currentNews?.also { news ->
            news.onlyIdTitle()
            // Playback is not resumed while a dialog covers the page
            var hasDialog = false
            // Any failure while scanning the fragment managers is swallowed and treated as no
            // dialog, so playback still resumes.
            try {
                activity?.also { home ->
                    hasDialog =
                        home.supportFragmentManager.fragments.any { it is DialogFragment && it.isAdded } ||
                            childFragmentManager.fragments.any { it is DialogFragment && it.isAdded }
                }
            } catch (ignored: Throwable) {
            }
            if (!hasDialog) {
                if (hasResumed) {
                    val vp = binding?.viewPager
                    // The pager's first child is its internal RecyclerView. If no holder is laid
                    // out at currentPosition, nothing is restarted. A null pager passes the
                    // childCount check but then yields no holder.
                    if (vp?.childCount != 0) (vp?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(
                        currentPosition
                    )
                        ?.also {
                            if (it is VideoPagerAdapter.WebViewVideoViewHolder) {
                                it.resumePlayback(currentPosition)
                            }
                            if (it is VideoPagerAdapter.ExoVideoViewHolder) {
                                it.play2()
                            }
                        }

                } else {
                    hasResumed = true
                }
            }
        }
        hasResumed = true
    }

    override fun onPause() {
        super.onPause()
        adapter.autoPlay = true
        // Pausing and the dwell report happen only once an item has been selected; reportViewTime
        // below runs either way.
        currentNews?.also { news ->
            news.onlyIdTitle()
            binding?.viewPager?.also {
                if (it.childCount != 0) (it.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(
                    currentPosition
                )
                    ?.also { vh ->
                        if (vh is VideoPagerAdapter.WebViewVideoViewHolder) {
                            vh.pausePlayback(currentPosition)
                        }
                        if (vh is VideoPagerAdapter.ExoVideoViewHolder) {
                            vh.pause2()
                        }
                    }
            }
            val timeStamp = System.currentTimeMillis()
            val showM = timeStamp - lastShowTime
            currentNews?.onlyIdTitle()
            val showSeconds = showM / 1000L
            // Items shown for one second or less are not reported. For example, lastShowTime 10
            // 000 ms and a pause at 14 500 ms give 4 500 ms, reported as 4 seconds on a new IO
            // scope not tied to the fragment lifecycle.
            if (showM > 1000L) {
                currentNews?.also {
                    it.onlyIdTitle()
                    CoroutineScope(Dispatchers.IO).launch {
                        ReportOpenCoroutine(it, showSeconds).report()
                    }
                }
            }
        }
        reportViewTime()
    }

    /**
     * Open so subclasses can change which first-resume load path onResume takes.
     */
    open fun isNotPushNoticeDetail(): Boolean {
        return this !is VideoPushNoticeDetailFragment
    }

    override fun initViews() {
        binding?.also { binding ->
            try {
                // The launching intent may carry the news as JSON. A missing extra leaves
                // initialNews null, and a parse failure is caught, so newsId stays 0 and hasNewsId
                // becomes false.
                initialNews =
                    GsonProvider.getGson().fromJson(
                        activity?.intent?.getStringExtra("intent_news_json"),
                        News::class.java
                    )
                newsId = initialNews?.newsId ?: 0L
            } catch (ignored: Throwable) {
                ignored.message
            }
            hasNewsId = newsId != 0L
            binding.also {
                // The adapter is attached before the page change callback is registered. The
                // callback is kept in a field so onDestroy can unregister it.
                it.viewPager.adapter = adapter
                it.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
                pageChangeCallback = VideoPageChangeCallback(this)
                it.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
            }

        }
    }


    override fun setupListeners() {
        binding?.swipeRefresh?.also {
            it.apply {
                // The refresh indicator starts visible, which makes shouldShowToolbar false and
                // isNotLocalGuide true until the indicator is hidden.
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener {
                    loadContent()
                }
            }
        }
        // Each subscription is keyed by the event class name, active from the CREATED state and
        // delivered on the immediate main dispatcher. Each handler is built from this fragment and
        // a number.
        SharedViewModels.eventBus()?.observeEvent(
            this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, ClickListenerDispatcher(this, 15)
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { UiCallback(this, 7)(it) }
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, AddReplyEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { LambdaHandler(this, 7)(it) }
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { CallbackDispatcher(this, 0)(it) }
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { CommentCountHandler(this, 10)(it) }
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { EventCallback2(this, 5)(it) }
        )

        SharedViewModels.eventBus()?.observeEvent(
            this, BlockMediaEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false, { ActionCallback(this, 3)(it) }
        )
    }

    val adapter = VideoPagerAdapter(ArrayList())
    var initialLoadPending = true
    var pendingFirstLoad = true
    fun setNewsList(allItems: List<VideoItem>) {
        adapter.setItems(allItems)
        // A current news id of 0 means no page has been selected yet, so the first list drives
        // onPageSelected for currentPosition. Later lists leave the selection unchanged.
        if (adapter.currentNewsId == 0L) {
            onPageSelected(currentPosition)
        }
    }

    var lastPosition = -1
    var newsId = 0L
    var hasNewsId = false
    var initialNews: News? = null
    private var currentNews: News? = null
    /**
     * Handles a page becoming current: it adjusts the banner, reports dwell time for the
     * previously current news when its id differs, makes this item current, then starts its player
     * once the pager has laid it out. A position outside videoItems, or an item without news,
     * skips everything except the posted playback start.
     */
    fun onPageSelected(position: Int) {
        binding?.also { binding ->
            (CollectionUtils3.getOrNull(
                position, adapter.videoItems
            ) as? VideoItem)?.also { item ->
                item.news?.also { news ->
                    val videoPlay = news.videoId
                    // YouTube items hide both banner views. Other items re-show them only on
                    // HomeVideoFragment, and only when the layout was gone.
                    val isYoutube = videoPlay.equals("youtube", ignoreCase = true)
                    val bannerAd = binding.bannerAd
                    val bannerLayout = binding.bannerLayout
                    if (isYoutube) {
                        bannerLayout.visibility = View.GONE
                        bannerAd.visibility = View.GONE
                    } else {
                        if (bannerLayout.isGone && this is HomeVideoFragment) {
                            bannerLayout.visibility = View.VISIBLE
                            bannerAd.visibility = View.VISIBLE
                            hideBannerAd()
                        }
                    }
                    val currentId = news.newsId
                    val timeStamp = System.currentTimeMillis()
                    news.onlyIdTitle()
                    // On the very first selection currentNews is null, so no Video_Show event or
                    // dwell report is sent and lastShowTime keeps its earlier value.
                    currentNews?.also {
                        CoreFunctionUseEvent.onCoreEvent("Video_Show")

                        currentNews?.onlyIdTitle()

                        val previousId = it.newsId
                        if (currentId != previousId) {
                            val showMs = timeStamp - lastShowTime
                            // For example, switching 2 500 ms after lastShowTime reports the old
                            // news with 2 seconds. A switch within 1 000 ms reports nothing, but
                            // lastShowTime is reset either way.
                            if (showMs > 1000) {
                                currentNews?.onlyIdTitle()
                                val showSeconds = showMs / 1000L
                                CoroutineScope(Dispatchers.IO).launch {
                                    ReportOpenCoroutine(
                                        it,
                                        showSeconds
                                    ).report()
                                }
                            }
                            lastShowTime = timeStamp
                        }
                    }
                    currentNews = news
                    news.onlyIdTitle()

                    // Recording the id in the adapter makes later setNewsList calls skip the
                    // initial selection.
                    adapter.currentNewsId = currentId
                }
            }
            binding.viewPager.post {
                // Starts the selected page once the pager has settled on it.
                (binding.viewPager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)?.also {
                    if (it is VideoPagerAdapter.WebViewVideoViewHolder) it.resumePlayback(position)
                    if (it is VideoPagerAdapter.ExoVideoViewHolder) it.play2()
                }
            }
        }

    }

    var pageChangeCallback: VideoPageChangeCallback? = null
    /**
     * Calls showBanner only while bannerAd is visible; onPageSelected calls this right after
     * making the banner visible.
     */
    fun hideBannerAd() {
        binding?.also {
            if (it.bannerAd.isVisible) {
                it.bannerAd.showBanner()
            }
        }
    }

    /**
     * Swaps the pager for the empty layout; showContentView does the reverse.
     */
    fun showEmptyView() {
        binding?.also { binding ->
            binding.viewPager.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        }
    }

    fun showContentView() {
        binding?.also { binding ->
            binding.viewPager.visibility = View.VISIBLE
            binding.llEmpty.visibility = View.GONE
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A view is inflated only into a non-null container. Otherwise no view is returned and
        // binding is not assigned here.
        if (container != null) {
            binding = HomeVideoBinding.inflate(layoutInflater, container)
            return binding!!.root
        }
        return null
    }

    override fun onDestroy() {
        binding?.also {
            // Notifies every index with the adapter's releasePayload, then unregisters the page
            // callback. Both steps run only while a binding exists and before super.onDestroy.
            adapter.videoItems.forEachIndexed { index, videoItem ->
                adapter.notifyItemChanged(
                    index, adapter.releasePayload
                )
            }
            pageChangeCallback?.also { cb ->
                it.viewPager.unregisterOnPageChangeCallback(
                    cb
                )
            }
        }
        super.onDestroy()
    }

    companion object {
        var instanceCount: Int = 0
    }

    /**
     * Inflates with no parent, unlike onCreateView, which inflates into its container.
     */
    final override fun createBinding(): HomeVideoBinding =
        HomeVideoBinding.inflate(layoutInflater, null)

    /**
     * Logs VideoView_Time for the item at currentPosition with the seconds since lastViewSeconds,
     * then resets lastViewSeconds. For example, a resume at 1 000 s and a pause at 1 037 s give
     * Times "37". Nothing is logged or reset if currentPosition has no item with news.
     */
    fun reportViewTime() {
        val currentNews =
            CollectionUtils3.getOrNull(
                currentPosition, adapter.videoItems
            ) as? VideoItem
        val newsInfo = currentNews?.news
        newsInfo?.also { news ->
            val logEventMap = arrayOf(
                "NewsID",
                news.newsId.toString(),
                "Times",
                (System.currentTimeMillis() / 1000 - lastViewSeconds).toString(),
                "From",
                fromSource
            )
            UpEventUtils.logEventWithParams("VideoView_Time", *logEventMap)
            lastViewSeconds = System.currentTimeMillis() / 1000
        }
    }
}
