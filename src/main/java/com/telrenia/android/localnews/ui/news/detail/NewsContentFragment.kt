package com.telrenia.android.localnews.ui.news.detail

import app.chat.UserCenter
import actions.NewsDetailAdapter
import news.holder.AdSlotViewHolder
import ad.control.AdController
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import ui.binding.LayoutVoicePlayerBinding
import ui.binding.NewsContentBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import app.news.detail2.ImpressionViewHolder
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.LocationUtils
import app.dao.NullaryDispatcher as DragFloatClickListener
import app.dao.ClickHandler as FontChangeHandler
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import app.news.detail.ClickHandler
import app.news.detail.DispatchRunnable
import app.news.detail.DividerDecider
import app.news.detail.FullContentLoader
import app.news.detail.PlaybackProgressHandler
import app.news.detail.PlayerStateListener
import app.news.detail.ScrollbarLayoutListener2 as ScrollbarLayoutListener
import scrollbar.ScrollBarHelper
import app.util5.AppScopes
import app.util5.DeviceUtils
import app.util5.NewsContentParser
import app.util5.UpEventUtils
import java.util.UUID

/**
 * Binds a NewsContentBinding; the overridden hooks below feed the adapter and paragraph list, and
 * the fields hold the media and reading-progress state that the scroll listener and lifecycle
 * callbacks share.
 */
class NewsContentFragment : BaseNewsContentFragment<NewsContentBinding>() {

    companion object {
        // 构建新闻详情的段落列表
        @JvmStatic
        fun buildParagraphs(newsContentFragment: NewsContentFragment): ArrayList<ParagraphModel> {
            // Stays empty when news is null, the fragment is not added or there is no activity, so
            // callers must handle an empty list.
            var paragraphs = arrayListOf<ParagraphModel>()
            if (newsContentFragment.news != null) {
                if (newsContentFragment.isAdded) {
                    newsContentFragment.activity?.let { activity ->
                        paragraphs = if (newsContentFragment.news!!.isCopyrighted()) {
                            NewsContentParser.buildParagraphs(
                                activity,
                                newsContentFragment.news!!, newsContentFragment.forceImage
                            )
                        } else {
                            val list = arrayListOf<ParagraphModel>()
                            newsContentFragment.news?.apply {
                                // The preview length is looked up per language by the current
                                // entry's uploadLocal. When that key is missing it falls back to
                                // the config's defaultLimit, and then to 200; with no visible
                                // config at all it is also 200.
                                val firstParagraphWordCount = if (UserCenter.getVisibleConfig() != null) {
                                    val langEntry = UserCenter.getVisibleConfig()?.langLimit?.get(
                                        LocationUtils.getCurrentLanguageEntry().uploadLocal
                                    )
                                    if (langEntry != null) {
                                        langEntry
                                    } else {
                                        UserCenter.getVisibleConfig()?.defaultLimit ?: 200
                                    }
                                } else {
                                    200
                                }
                                // The body is cut to the limit above by the news model's own
                                // helper, which is passed only the count.
                                val content =
                                    getSubstringWithoutSpacesAndNewlines(firstParagraphWordCount)
                                list.add(
                                    ParagraphModel.FirstParagraph(
                                        this,
                                        content,
                                        "status_compliance"
                                    )
                                )
                                // The ad slot is added only when ads are on, the device is not a
                                // low-end 3G device and the link is not a YouTube one; a random
                                // UUID gives each slot a distinct key.
                                if (!AdController.isAdsDisabled() && !DeviceUtils.isLowEnd3gDevice() && !this.linkUrlContainYoutube()) {
                                    list.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                                }
                                list.add(ParagraphModel.NewsLastParagraph(this, ""))
                            }
                            list
                        }
                    }
                }
                // This block sits outside the isAdded check, so the view model gets the news
                // whenever it is non-null, even when the returned list is empty.
                newsContentFragment.news?.let { rn ->
                    newsContentFragment.getViewModel().updateNews(rn)
                }
            }
            return paragraphs
        }
    }

    /**
     * Set true in onResume and false in onPause; onResume reads it just after setting it, before
     * it resumes the voice player.
     */
    var isPageResumed = false
    var voiceBinding: LayoutVoicePlayerBinding? = null

    override fun saveState() {
        // With no binding the saved offset becomes 0.
        savedScrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    /**
     * Built once in initRecycler for voice news, then reused; onPause pauses it and onDestroy
     * releases it and sets it to null.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Last state that stateHandler acted on, where 0 means resumed and 1 means paused. Because it
     * starts at 0, a 0 message only acts after a 1 has been handled.
     */
    var playbackState = 0

    /**
     * Video web view that is passed to the adapter. Case 1 of stateHandler destroys it and sets it
     * to null, and loadVideoWebView only runs its loader while it is null.
     */
    var webView: NewsWebView? = null

    /**
     * Starts from the loaded share of the text. Readers whose userType is not 1 or 2, viewing
     * full-content news, can raise this with a position-based estimate; for everyone else,
     * commentExposed forces 100. The result is capped at 100 and rounded.
     */
    fun calculateReadProgress(): Int {
        var progression = 0.0
        news?.apply {
            runCatching {
                // For example, content of 3000 characters out of a contentLength of 6000 gives
                // 50.0. A contentLength of 0 gives Infinity, which is capped to 100 below, and 0/0
                // gives NaN, which rounds to 0; if anything throws, runCatching leaves the value
                // at 0.
                progression = content.length * 100.0 / contentLength.toDouble()
            }
        }
        val currentUser = UserCenter.getCurrentUser()
        // A missing user counts as type 1, so it takes the default-reader path.
        val userType = currentUser?.userType ?: 1
        val isDefaultReader = userType == 1 || userType == 2

        val readNews = news
        if (!isDefaultReader && readNews != null && readNews.isShowFullContent()) {
            // 全文订阅读者 判断是否到底
            binding?.let { viewBinding ->
                (viewBinding.listContent.layoutManager as LinearLayoutManager).let {
                    var lastReadItemPosition = it.findLastVisibleItemPosition()
                    it.findViewByPosition(lastReadItemPosition)?.let { itemView ->
                        val itemHeight = itemView.height
                        val itemRect = Rect()
                        itemView.getGlobalVisibleRect(itemRect)
                        val locationOnScreen = IntArray(2)
                        itemView.getLocationOnScreen(locationOnScreen)
                        // The last visible row counts as read once more than 66% of its height is
                        // on screen. For example, a 300 px row with 250 px visible is about 83%,
                        // so the position advances by one.
                        if ((itemRect.bottom - locationOnScreen[1]) * 100.0 / itemHeight > 66.0) {
                            lastReadItemPosition++
                        }
                    }

                    // Position 0 is raised to 1 so the estimate below never comes out as 0%.
                    if (lastReadItemPosition == 0) {
                        lastReadItemPosition = 1
                    }

                    // 获取NewsLastParagraph位置
                    var itemPosition: Int? = adapter?.currentList?.indexOfFirst { model ->
                        model is ParagraphModel.NewsLastParagraph
                    }

                    if (itemPosition != null) {
                        itemPosition += 1
                    }

                    progression = max(
                        progression,
                        lastReadItemPosition * 100.0 / (itemPosition ?: lastReadItemPosition)
                    )
                }
            }
        } else if (commentExposed) {
            progression = 100.0
        }

        // Math.rint rounds halves to the even neighbour, so 42.5 becomes 42 and 43.5 becomes 44.
        return if (progression > 100) {
            100
        } else {
            Math.rint(progression).toInt()
        }
    }

    /**
     * Runs on the main looper; its messages are removed in onDestroy, so no progress refresh runs
     * after teardown.
     */
    val uiHandler = Handler(Looper.getMainLooper(), PlaybackProgressHandler(this))

    /** Has PlaybackProgressHandler refresh the voice progress (it then repeats each second while playing). */
    fun updatePlayProgress() {
        uiHandler.sendEmptyMessage(0)
    }

    /**
     * Runs on the main looper and acts only when msg.what differs from playbackState, so repeated
     * resume or pause posts do nothing.
     */
    val stateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (playbackState != msg.what) {
                playbackState = msg.what
                when (msg.what) {
                    0 -> {
                        news?.apply {
                            if (isVideoNews()) {
                                // Case 0, sent by onResume, reloads the video web view if needed
                                // and hands the current one to the adapter.
                                loadVideoWebView()
                            }
                        }
                        adapter?.apply {
                            webView = this@NewsContentFragment.webView
                            // The webViewChanged flag together with payload 1 on item 0 rebinds
                            // only the top row, instead of redrawing the whole list.
                            webViewChanged = true
                            notifyItemChanged(0, 1)
                        }
                    }
                    1 -> {
                        news?.apply {
                            if (isVideoNews()) {
                                // Case 1, sent by onPause, leaves fullscreen, stops loading,
                                // blanks the page and pauses the view before destroying it. It
                                // then sets the field to null so that loadVideoWebView can run
                                // again on the next resume.
                                webView?.apply {
                                    exitCustomView()
                                    stopLoading()
                                    loadUrl("about:blank")
                                    onPause()
                                }
                                webView?.destroy()
                                webView = null
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 展示时长
     */
    var progressText = "00:00"

    /**
     * Highest progress seen so far; it only rises, and getPosition reports it.
     */
    var maxReadProgress = 0

    fun hideVoiceTip() {
        // 隐藏语音播报提示框
        if (binding?.dragFloatView?.visibility == View.VISIBLE) {
            binding?.dragFloatView?.visibility = View.GONE
            binding?.playAnimation?.pauseAnimation()
        }
    }

    fun loadVideoWebView() {
        news?.let { news ->
            if (news.isVideoNews() && webView == null && isAdded) {
                context?.let { context ->
                    DispatchRunnable(
                        this,
                        context,
                        news,
                        0
                    ).run()
                }
            }
        }
    }

    /**
     * True only when part of the view is on screen and the list's first visible position
     * (pendingCount) is 0.
     */
    fun isViewVisible(view: View): Boolean {
        //是否可见
        return view.getLocalVisibleRect(Rect()) && pendingCount == 0
    }

    override fun createBinding(): NewsContentBinding {
        return NewsContentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()

        binding?.apply {
            val list = listContent.apply {
                recyclerView = this
                adapter = this@NewsContentFragment.adapter
                val context = requireContext()
                // Converts 6 dp to pixels, for example 18 px at a density of 3.0, for the section
                // divider.
                val paddingWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    6f,
                    context.resources.displayMetrics
                ).toInt()
                val paddingColor = ContextCompat.getColor(requireContext(), R.color.c1_1)
                val space = SectionDecoration(
                    context,
                    paddingWidth,
                    paddingColor
                ).apply {
                    hasFooter = true
                    // DividerDecider decides for each row whether the decoration draws a divider;
                    // hasFooter also covers the end of the list.
                    filter = DividerDecider(this@NewsContentFragment)
                }
                addItemDecoration(space)
                // With no animator, the payload rebinds of row 0 apply without change animations.
                itemAnimator = null
                requireContext()
                layoutManager = LinearLayoutManagerWrapper()
            }
            // ScrollBarHelper tracks this same list, which the global layout listener below is
            // also attached to.
            ScrollBarHelper.attach(scrollbar, list)
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        binding?.apply {
            // Sum of every dy since the listener was added, passed to checkVisibleItems as the
            // list's running offset.
            val offsetYRef = Ref.IntRef()
            // Added before the local listener, so RecyclerView, which calls listeners in the order
            // they were added, lets the load-more logic see each event first.
            val loadMoreScrollListener = sourceLazy.value

            val listener = object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Refreshed on every state change, not only when idle, because
                        // isViewVisible reads pendingCount.
                        pendingCount = layoutManager.findFirstVisibleItemPosition()
                        lastIndex = layoutManager.findLastVisibleItemPosition()
                        // Only when scrolling stops are the visible rows reported and the progress
                        // peak raised.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            reportFeedVisible(
                                pendingCount,
                                lastIndex,
                                layoutManager,
                                recyclerView
                            )
                            val readProgress = calculateReadProgress()
                            if (maxReadProgress < readProgress) {
                                maxReadProgress = readProgress
                            }
                        }
                    }

                    //判断阅读完成
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Reading counts as complete once the list has scrolled at least one
                        // screen height; for example, a height of 2000 and an offset of 2100
                        // qualify. A height of 0 skips the check, and markReadCompleted itself
                        // returns early once markReadDone is set.
                        val height = screenHeight
                        if (height != 0) {
                            val scrollOffset = binding?.listContent?.computeVerticalScrollOffset()
                            if (scrollOffset != null && scrollOffset >= height) {
                                markReadCompleted()
                            }
                        }
                    }

                    // 判断 voice 是否可见， 决定是否显示提示框
                    voiceBinding?.root?.let {
                        if (isViewVisible(it)) {
                            hideVoiceTip()
                        } else {
                            // The tip appears only when it is hidden and the voice row is off
                            // screen, and its animation or pause icon follows whether the player
                            // is playing.
                            val floatView = binding?.dragFloatView
                            val voiceRoot = voiceBinding?.root
                            if (floatView != null && voiceRoot != null &&
                                !isViewVisible(voiceRoot) && floatView.visibility == View.GONE
                            ) {
                                floatView.visibility = View.VISIBLE
                                //判断当前是否在播放中
                                player?.let { currentPlayer ->
                                    if (currentPlayer.isPlaying) {
                                        binding?.playAnimation?.visibility = View.VISIBLE
                                        binding?.playAnimation?.playAnimation()
                                        binding?.pauseIcon?.visibility = View.GONE
                                    } else {
                                        binding?.playAnimation?.visibility = View.GONE
                                        binding?.playAnimation?.pauseAnimation()
                                        binding?.pauseIcon?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }

                    // At the very top of the list, the detail-show report is sent again on each
                    // state change.
                    if (!listContent.canScrollVertically(-1)) {
                        this@NewsContentFragment.reportDetailShow()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy is summed rather than read from computeVerticalScrollOffset.
                    offsetYRef.element += dy

                    this@NewsContentFragment.checkVisibleItems(
                        recyclerView,
                        offsetYRef.element
                    )

                    this@NewsContentFragment.handleScroll(recyclerView)
                }

            }

            listContent.addOnScrollListener(loadMoreScrollListener)
            listContent.addOnScrollListener(listener)

            //语音播报提示框
            dragFloatView.onClickLister = { DragFloatClickListener(this@NewsContentFragment, 4)() }

            // The layout listener fires on every layout pass of the list.
            listContent.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollbarLayoutListener(this@NewsContentFragment, this)
            )
        }
    }

    /**
     * Brings the recommended ad area into view. When no detail or ad row is visible it jumps to
     * the ad and retries after 200 ms; any exception is printed and ignored.
     */
    override fun onLoad() {
        adapter?.apply {
            try {
                // 查找推荐广告位的位置，不在第一个时滚动到此广告位
                val adItem = currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                // An index of -1 (no ad) or 0 (already first) skips the scroll.
                if (adItem > 0) {
                    binding?.apply {
                        val list = listContent
                        val layoutManager = list.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            val first = layoutManager.findFirstVisibleItemPosition()
                            val last = layoutManager.findLastVisibleItemPosition()
                            // 可见条目中第一个详情条目或广告条目的顶部位置
                            val temp = Ref.IntRef().apply { element = Int.MIN_VALUE }
                            // Scans the visible rows in order and keeps the top of the first
                            // detail or ad row. child.top is relative to the list, so a top of 640
                            // scrolls that row up to the list's top edge.
                            for (i in first..last) {
                                val child = layoutManager.findViewByPosition(i)
                                if (child != null) {
                                    val viewHolder = list.getChildViewHolder(child)
                                    if (viewHolder is ImpressionViewHolder) {
                                        temp.element = child.top
                                        break
                                    }
                                    if (viewHolder is AdSlotViewHolder) {
                                        temp.element = child.top
                                        break
                                    }
                                }
                            }

                            //用相对偏移量滚到到指定位置
                            lifecycleScope.launch {
                                // A found top is scrolled by that relative offset after 200 ms.
                                // Int.MIN_VALUE (none found) takes the other branch: it jumps to
                                // the ad position and calls this method again after 200 ms.
                                if (temp.element != Int.MIN_VALUE) {
                                    delay(200)
                                    list.smoothScrollBy(0, temp.element)
                                } else {
                                    list.scrollToPosition(adItem)
                                    delay(200)
                                    onLoad()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getPosition(): Int {
        // Uses the same peak as the scroll listener, so the reported position never falls below
        // the furthest point reached.
        val progress = calculateReadProgress()

        if (progress > maxReadProgress) {
            maxReadProgress = progress
        }
        return maxReadProgress
    }

    override fun onDestroy() {
        // Each release has its own try, so a failure in one does not skip the others; the outer
        // try covers the remaining steps.
        try {
            webView?.let {
                try {
                    it.destroy()
                    webView = null
                } catch (e: Exception) {
                    e.message
                }
            }
            player?.let {
                try {
                    it.release()
                    player = null
                } catch (e: Exception) {
                    e.message
                }
            }
            voiceBinding = null

            // Clearing both handlers stops queued progress or state messages from touching the
            // released player and web view.
            uiHandler.removeCallbacksAndMessages(null)
            stateHandler.removeCallbacksAndMessages(null)
            try {
                // Viewer images registered under this context's string form are recycled.
                ImageViewerActivity.ImageViewerHelper.recycleMatching(
                    requireContext().toString()
                )
            } catch (e: Exception) {
                e.message
            }
        } catch (e: Exception) {
            e.message
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        // Posts 1 so that stateHandler tears down the video web view.
        stateHandler.sendEmptyMessage(1)
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isPageResumed = true
        // Posts 0 so that stateHandler can reload the video. A voice player left paused is then
        // restarted, and ListenNewsPlayer is paused with false.
        stateHandler.sendEmptyMessage(0)
        if (player != null) {
            if (player?.isPlaying() == false && isPageResumed) {
                player?.play()
                ListenNewsPlayer.getInstance().pause(false)
            }
        }
    }

    override fun initView() {
        if (isAdded) {
            activity?.let { activity ->
                val rootView = voiceBinding?.root
                // The adapter takes the voice root and web view as they are at this moment, and
                // either may be null; initRecycler later pushes the web view through
                // webViewChanged. If the fragment is not added or there is no activity, the
                // adapter stays as it was.
                adapter = NewsDetailAdapter(
                    rootView,
                    webView,
                    activity,
                    clickCallback,
                    scrollCallback
                )
            }
        }
    }

    override fun markReadCompleted() {
        // The guard makes the valid-read event post at most once while markReadDone stays set.
        if (markReadDone) return

        super.markReadCompleted()
        val event = ReadNewsValidReadEvent()
        val eventBus = EventBusProvider.getEventBus()
        eventBus?.postEvent(false, ReadNewsValidReadEvent::class.java.name, event)
    }

    override fun initObservers() {
        // Font change events are handled on Dispatchers.Main.immediate while the lifecycle is at
        // least CREATED, through FontChangeHandler with code 5.
        val onFontChanged = FontChangeHandler(this, 5)
        val eventBus = EventBusProvider.getEventBus()
        eventBus?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { onFontChanged(it) }
    }

    override fun addParagraphs(list: ArrayList<ParagraphModel>) {
        // Appends the current paragraphs to the caller's list without clearing it first.
        list.addAll(paragraphs)
    }

    override fun initRecycler() {
        var progression = 0
        if (news != null) {
            // The video is loaded and handed to the adapter before the paragraphs are rebuilt.
            loadVideoWebView()
            adapter?.apply {
                webView = this@NewsContentFragment.webView
                webViewChanged = true
                notifyItemChanged(0, 1)
            }

            if (news?.isVoiceNews() == true) {
                // The voice row layout is inflated here and kept in voiceBinding, which the
                // adapter and the scroll listener's tip logic read.
                val voicePlayerBinding = LayoutVoicePlayerBinding.inflate(layoutInflater)
                voiceBinding = voicePlayerBinding
                voicePlayerBinding.playButton.setOnClickListener(
                    ClickHandler(
                        0,
                        this@NewsContentFragment,
                        voicePlayerBinding
                    )
                )
            }

            news?.let { currentNews ->

                paragraphs.clear()
                // Non-New types get a fixed post-style list and are loaded through loadNewsData;
                // New items go through FullContentLoader instead.
                if (currentNews.objType != ObjTypeEnum.New.type) {
                    reportDetailShow()
                    news?.let { postNews ->
                        if (postNews.isNewsPost()) {
                            // For linked posts, the show event is tagged by quote type: news or
                            // video.
                            postNews.getRealPostContent()?.run {
                                if (quoteType == ObjTypeEnum.New.type) {
                                    UpEventUtils.instance.logEventWithPair(
                                        "PostDetail_ApplyLink_Show",
                                        "From",
                                        "LinkPost_News"
                                    )
                                } else if (quoteType == ObjTypeEnum.Video.type) {
                                    UpEventUtils.instance.logEventWithPair(
                                        "PostDetail_ApplyLink_Show",
                                        "From",
                                        "LinkPost_Videos"
                                    )
                                }
                            }
                        }
                        val hostActivity = activity
                        // Only in NewsDetailActivity, for the Post type, are the image URLs
                        // replaced with the big URLs from the user content JSON. Clearing them
                        // first keeps repeated calls from adding duplicates, and a null list is
                        // left as it is.
                        if (hostActivity is NewsDetailActivity && postNews.objType == ObjTypeEnum.Post.type) {
                            postNews.imageContents?.clear()
                            postNews.imageContents?.let { imageContents ->
                                postNews.getUserContentFromJson()?.let { userContent ->
                                    imageContents.addAll(userContent.imgList.map { it.bigUrl })
                                }
                            }
                        }
                        // Unlike buildParagraphs, the ad slot here comes after the closing
                        // paragraph.
                        val list = arrayListOf<ParagraphModel>()
                        list.apply {
                            add(ParagraphModel.PostDiscussItem(postNews))
                            add(ParagraphModel.NewsLastParagraph(postNews, ""))
                            if (!AdController.isAdsDisabled() && !DeviceUtils.isLowEnd3gDevice()) {
                                add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                            }
                        }
                        paragraphs.clear()
                        paragraphs.addAll(list)
                        adapter?.let { adapter ->
                            adapter.submitList(paragraphs)
                        }
                        news?.let { rn ->
                            getViewModel().updateNews(rn)
                        }
                        loadNewsData()
                    }

                } else {
                    reportDetailShow()
                    //计算阅读进度
                    news?.let { fullNews ->
                        try {
                            // For example, 1200 loaded characters out of 4000 gives 30. Any
                            // Throwable leaves the value at 0, and coerceAtMost keeps it at 100 or
                            // below.
                            progression =
                                Math.rint(fullNews.content.length * 100.0 / fullNews.contentLength.toDouble())
                                    .toInt().coerceAtMost(100)
                        } catch (e: Throwable) {
                        }
                        if (maxReadProgress < progression) {
                            maxReadProgress = progression
                        }
                        // The related news load once the body (with its closing paragraph) is in the list.
                        activity?.let { activity ->
                            activity.lifecycleScope.launch(
                                Dispatchers.IO + AppScopes.handler,
                                block = { FullContentLoader(fullNews, this@NewsContentFragment).load() }
                            )
                        }
                    }
                }
            }

            //加载语音播报
            news?.let { newsModel ->
                if (newsModel.isVoiceNews()) {
                    hideVoiceTip()
                    // The player is built once, with PlayerStateListener attached; each later call
                    // only swaps its media item.
                    if (player == null) {
                        player = SimpleExoPlayer.Builder(requireContext()).build()
                        player?.addListener(
                            PlayerStateListener(this@NewsContentFragment)
                        )
                    }
                    // Clears the old item and sets the voiceId URI before prepare. prepare alone
                    // does not start playback; play is called from onResume or from the play
                    // button's handler.
                    player?.clearMediaItems()
                    player?.setMediaItem(MediaItem.fromUri(newsModel.voiceId))
                    player?.prepare()
                }
            }
        }
    }
}
