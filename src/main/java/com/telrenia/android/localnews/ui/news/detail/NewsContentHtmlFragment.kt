/*
 * Shows one news article as a RecyclerView list of paragraph models: a header item, one HTML body
 * item and, after a visibility change, an end-of-article marker plus an optional recommend ad
 * slot. The shared `paragraphs` list is rebuilt in initRecycler, extended in onVisibilityChanged,
 * and copied before each submitList. For voice news, initRecycler inflates a player view and
 * prepares an ExoPlayer that onPause, onResume and onDestroy pause, resume and release.
 * ScrollListener writes visible positions, item heights and readProgress back into this fragment,
 * and getPosition reports readProgress.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import actions.NewsDetailAdapter
import ad.control.AdController
import callback.ClickAction
import callback.EventAction
import callback.ParagraphAction
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import ui.binding.LayoutVoicePlayerBinding
import ui.binding.NewsContentBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import news.holder.AdSlotViewHolder
import app.news.detail2.ImpressionViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.detail.ClickActionListener
import app.news.detail.HtmlDividerDecider
import app.news.detail.FragmentMessageHandler
import app.news.detail.NewsAudioPlayerListener
import app.news.detail.ScrollbarLayoutListener
import app.news.adapter.LoadMoreScrollListener
import scrollbar.attachToRecyclerView
import app.util5.AppScopes
import app.util5.UserStatus
import java.util.UUID

class NewsContentHtmlFragment : BaseNewsContentFragment<ViewBinding>() {
    /**
     * Bound to the main looper, so FragmentMessageHandler handles its messages on the UI thread,
     * where it may touch views.
     */
    val handler2: Handler =
        Handler(Looper.getMainLooper(), FragmentMessageHandler(this, 0))

    /** Has FragmentMessageHandler refresh the voice progress (it then repeats each second while playing). */
    fun updateProgressbar() {
        handler2.sendEmptyMessage(0)
    }
    /**
     * True between onResume and onPause, and false otherwise.
     */
    var isFragmentResumed: Boolean = false
    /**
     * Set only in initRecycler for voice news, so initView passes a voice header to the adapter
     * only if initRecycler ran first.
     */
    var voiceBinding: LayoutVoicePlayerBinding? = null
    var player: SimpleExoPlayer? = null
    var placeholderTime = "00:00"

    /**
     * Percent read, from 0 to 100: seeded in initRecycler from the loaded share of content, then
     * only ever raised by ScrollListener.onScrolled.
     */
    var readProgress = 0
    /**
     * Pixel heights of list positions 0 and 1, cached by ScrollListener; 0 until that row has been
     * seen, which disables the scroll-based progress.
     */
    var firstItemHeight = 0
    var secondItemHeight = 0

    override fun saveState() {
        // Total vertical scroll offset in pixels; 0 when the binding or the list is missing.
        savedScrollY = (binding as NewsContentBinding?)?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun openAuthorPage() {
        // Wrapping news in a zero-or-one element list launches the author page only when news is
        // non-null; the mapped result is discarded.
        listOfNotNull(news).mapNotNull {
            if (isAdded) {
                activity?.let { activity ->
                    MediaHomeActivity.Launcher.start(activity, it.mediaId, false)
                }
            }
            it
        }
    }

    /**
     * Appends the end-of-article marker and, if ads are allowed, a recommend ad slot. Work runs on
     * Main, like every other change to paragraphs; the waits run on IO.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        // The isVisible argument is not read, so every call takes this path; the guard at the end
        // marker keeps repeats from adding items.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            // Both values are read once at launch; if either is null nothing is appended or
            // loaded.
            val tempNews = news ?: return@launch
            val adapter = adapter ?: return@launch

            val mutableListOf = withContext(Dispatchers.Main) {
                // An end marker is already present, so null is returned and the launch ends at the
                // elvis below without a second marker or ad slot.
                if (paragraphs.filterIsInstance<ParagraphModel.NewsLastParagraph>().isNotEmpty()) {
                    return@withContext null
                }
                // Same list instance as paragraphs, not a copy, so the additions below change
                // paragraphs itself.
                val tempParagraphs = paragraphs

                // 正文结尾
                tempParagraphs.add(ParagraphModel.NewsLastParagraph(tempNews, ""))

                getViewModel().updateNews(tempNews)
                // The ad slot is added only when ads are not disabled and the user is not ad-free;
                // each slot gets a fresh random id.
                if (!AdController.isAdsDisabled() && !UserStatus.isAdFree()) {
                    val uuid: String = UUID.randomUUID().toString()
                    tempParagraphs.add(ParagraphModel.AdItemRecommendNews(uuid))
                }

                // The adapter gets this separate copy, so later edits to paragraphs do not alter
                // the list it holds.
                mutableListOf<ParagraphModel>().apply { addAll(tempParagraphs) }
            } ?: return@launch
            delay(200)
            withContext(Dispatchers.Main) {
                adapter.submitList(mutableListOf)
            }
            delay(200)
            // Runs after the list is submitted, and only if the end marker was added in this call.
            loadNewsData()
        }
    }

    fun hideVoiceGuide() {
        // Only acts when the floating view is visible; it then hides the view and pauses its
        // animation.
        if ((binding as NewsContentBinding?)?.dragFloatView?.visibility == View.VISIBLE) {
            (binding as NewsContentBinding?)?.dragFloatView?.visibility = View.GONE
            (binding as NewsContentBinding?)?.playAnimation?.pauseAnimation()
        }
    }

    fun isViewFullyVisible(v: View): Boolean {
        // getLocalVisibleRect is true when any part of v is on screen; pendingCount is the first
        // visible position set by ScrollListener, so this also needs row 0 at the top.
        return v.getLocalVisibleRect(Rect()) && pendingCount == 0
    }

    override fun createBinding(): ViewBinding {
        return NewsContentBinding.inflate(layoutInflater)
    }

    /**
     * Reads the adapter field at this point, so initView must already have created it or the list
     * gets no adapter.
     */
    override fun initViews() {
        super.initViews()
        (binding as NewsContentBinding?)?.let { binding ->
            recyclerView = binding.listContent.apply {
                androidx.core.view.ViewCompat.setAccessibilityDelegate(this, null)
                adapter = this@NewsContentHtmlFragment.adapter
                // With no item animator, payload updates such as timeLineUi redraw in place
                // without animation.
                itemAnimator = null
                // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the list and
                // its rows from accessibility services.
                setImportantForAccessibility(4)
                // The 6dp divider is converted to pixels, so at density 3.0 it becomes 18px;
                // HtmlDividerDecider decides which rows get it.
                SectionDecoration(
                    requireContext(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        requireContext().resources.displayMetrics
                    ).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    hasFooter = true
                    filter = HtmlDividerDecider(this@NewsContentHtmlFragment)
                }.also { addItemDecoration(it) }
                layoutManager = LinearLayoutManagerWrapper()
            }
            binding.scrollbar.attachToRecyclerView(binding.listContent)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as NewsContentBinding?)?.let { binding ->
            val lastVerticalOffset = Ref.IntRef()
            val onScrollListener: LoadMoreScrollListener by sourceLazy
            binding.listContent.apply {
                addOnScrollListener(onScrollListener)
                addOnScrollListener(
                    ScrollListener(
                        lastVerticalOffset,
                        this@NewsContentHtmlFragment,
                        binding
                    )
                )
            }

            binding.dragFloatView.onClickLister = ClickAction(this, 4)

            // Runs on every layout pass of the list for as long as the view tree lives.
            binding.listContent.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollbarLayoutListener(
                    this,
                    binding
                )
            )
        }
    }

    override fun onLoad() {
        // Needs the recommend ad slot at an index above 0; -1 (absent) and 0 do nothing.
        adapter?.let {
            try {
                val targetViewHolder = it.currentList.indexOfFirst { model ->
                    (model is ParagraphModel.AdItemRecommendNews)
                }

                if (targetViewHolder > 0) {
                    (binding as NewsContentBinding?)?.listContent?.let { recyclerView ->
                        recyclerView.layoutManager?.let { layoutManager ->
                            if (layoutManager is LinearLayoutManager) {
                                var firstAdViewTop = Int.MIN_VALUE
                                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                                // Scans visible rows top-down and stops at the first impression or
                                // ad-slot holder, keeping its top in pixels.
                                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                                    val viewAtPosition = layoutManager.findViewByPosition(i)
                                    if (viewAtPosition != null) {
                                        val viewHolder = recyclerView.getChildViewHolder(viewAtPosition)
                                        if (viewHolder is ImpressionViewHolder) {
                                            firstAdViewTop = viewAtPosition.top
                                            break
                                        }
                                        if (viewHolder is AdSlotViewHolder) {
                                            firstAdViewTop = viewAtPosition.top
                                            break
                                        }
                                    }
                                }
                                // 已找到广告位时按其位置滚动，否则先滚到推荐位再重试
                                lifecycleScope.launch {
                                    // Int.MIN_VALUE means no ad view was found, so that case takes
                                    // the jump-and-retry branch.
                                    if (firstAdViewTop != Int.MIN_VALUE) {
                                        delay(200)
                                        // Scrolls by the holder's top so it lines up with the list
                                        // top; for example, a top of 540 scrolls 540px down.
                                        recyclerView.smoothScrollBy(
                                            0,
                                            firstAdViewTop,
                                        )
                                    } else {
                                        // No ad holder was visible, so this jumps to the recommend
                                        // slot and calls onLoad again after layout, repeating
                                        // until a holder is found.
                                        recyclerView.scrollToPosition(targetViewHolder)
                                        delay(200)
                                        onLoad()
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while locating or scrolling is printed and swallowed, so onLoad
                // never throws.
                e.printStackTrace()
            }
        }
    }

    override fun getPosition(): Int {
        return readProgress
    }

    override fun onDestroy() {
        // Released before super.onDestroy and set to null, so onResume and onPause become no-ops
        // on this player.
        player?.release()
        player = null
        try {
            // The context's string form is the key for recycleMatching; requireContext throws when
            // the fragment is detached, and this catch absorbs that.
            ImageViewerActivity.ImageViewerHelper.recycleMatching(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isFragmentResumed = false
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isFragmentResumed = true
        // Starts any existing player that is not already playing, whether it was paused by onPause
        // or earlier.
        if (player != null && !player!!.isPlaying && isFragmentResumed) {
            player!!.play()
        }
    }

    override fun initView() {
        // The adapter is created only while attached to an activity; for non-voice news the header
        // view passed is null.
        if (isAdded) activity?.let { mActivity ->
            adapter = NewsDetailAdapter(
                voiceBinding?.root,
                null,
                mActivity,
                clickCallback,
                scrollCallback
            )
        }
    }

    override fun markReadCompleted() {
        // Returns early once markReadDone is true; ScrollListener calls this on every idle state
        // past one screen, so the event is posted only while the flag is false.
        if (markReadDone) {
            return
        }
        super.markReadCompleted()
        val event = ReadNewsValidReadEvent()
        // The event is keyed by its class name, the same kind of key initObservers uses for font
        // changes.
        SharedViewModels.createViewModel()?.postEvent(
            false,
            ReadNewsValidReadEvent::class.java.name,
            event
        )
    }

    fun onHook() {
        adapter?.let {
            val count = it.currentList.count()
            // Only the first HtmlParagraph gets the web-view payload; the loop breaks after
            // notifying it.
            for (index in 0 until count) {
                if (it.currentList[index] is ParagraphModel.HtmlParagraph) {
                    adapter?.notifyItemChanged(index, "payload_web_view_recover_match_parent")
                    break
                }
            }
        }
    }

    override fun initObservers() {
        // Font change events arrive on Main.immediate while the lifecycle is at least CREATED,
        // keyed by the event class name.
        val onReceived = EventAction(this, 3)
        val dispatcher = Dispatchers.Main.immediate
        val minState = Lifecycle.State.CREATED
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            minState,
            dispatcher,
            false,
            onReceived
        )
    }

    override fun addParagraphs(list: ArrayList<ParagraphModel>) {
        // Appends to the caller's list without clearing it, so calling it twice duplicates every
        // paragraph.
        list.addAll(paragraphs)
    }

    override fun initRecycler() {
        // Does nothing when news is null; otherwise rebuilds the header and body items and, for
        // voice news, the player.
        news?.let { news ->
            if (news.isVoiceNews()) {
                LayoutVoicePlayerBinding.inflate(layoutInflater).apply {
                    voiceBinding = this

                    playButton.setOnClickListener(ClickActionListener(0, this@NewsContentHtmlFragment, this))
                }
            }

            if (this@NewsContentHtmlFragment.news != null) {
                // Cleared first so a rebuild does not stack a second header and body on the old
                // ones.
                paragraphs.clear()
                this@NewsContentHtmlFragment.news?.let {
                    paragraphs.add(ParagraphModel.HtmlFirstParagraph(it))
                    val mutableList = mutableListOf<ParagraphModel>()
                    mutableList.addAll(paragraphs)
                    reportDetailShow()
                }

                this@NewsContentHtmlFragment.news?.let { news ->
                    var progress = 0
                    try {
                        // Share of content already loaded, rounded and capped at 100; for example,
                        // 3000 of 10000 chars gives rint(30.0) = 30, and a contentLength of 0
                        // gives 0.
                        progress = if (news.contentLength > 0)
                            Math.rint(news.content.length * 100.0 / news.contentLength).toInt().coerceAtMost(100)
                        else 0
                    } catch (e: Throwable) {

                    }
                    // Any throw above leaves progress at 0 before it is stored.
                    readProgress = progress
                    val model = ParagraphModel.HtmlParagraph(news, ParagraphAction(this, 1))
                    paragraphs.add(model)
                    val mutableList = mutableListOf<ParagraphModel>()
                    mutableList.addAll(paragraphs)

                    adapter?.submitList(mutableList)

                    // Finds the first HtmlFirstParagraph in the adapter's current list, gives it
                    // the news and notifies it with the timeLineUi payload; return@let stops after
                    // that one.
                    adapter?.currentList?.let { currentList ->
                        if (currentList.isNotEmpty()) {
                            currentList.withIndex().forEach { value ->
                                if (value.value is ParagraphModel.HtmlFirstParagraph) {
                                    val mode = value.value as ParagraphModel.HtmlFirstParagraph
                                    mode.news = news
                                    adapter?.notifyItemChanged(
                                        value.index,
                                        "timeLineUi"
                                    )
                                    return@let
                                }
                            }
                        }
                    }
                }
            }

            if (news.isVoiceNews() == true) {
                hideVoiceGuide()
                // The player is built once and reused on later rebuilds, so the listener is
                // attached only once.
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(NewsAudioPlayerListener(this))
                }
                // Replaces any previous item with the voice URI and prepares it without starting
                // playback.
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(news.voiceId))
                player?.prepare()
            }
        }
    }
}
