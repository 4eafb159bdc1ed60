/*
 * Shows a news article first as a web page inside a scroll container, then swaps to a native
 * paragraph list when the fragment becomes visible. initRecycler loads the article URL once and
 * registers the "Android" script bridge, whose height reports reach updateWebHeight on the main
 * thread. onVisibilityChanged removes the clWeb, llContact and line views from the container,
 * builds paragraphs off the main thread and submits them to the adapter. Scroll listeners on the
 * web view, the container and the list feed checkReadComplete and readPercent. Every write to
 * maxReadPercent in this class only raises it, so getPosition reports the furthest progress seen.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.NewsDetailAdapter
import ad.control.AdController
import app.news.detail.ContactUsSpan
import app.news.detail.LinkTouchListener
import app.news.detail.ParagraphDividerCallback
import app.news.detail.ScrollSyncListener
import app.news.detail.WebProgressListener
import app.news.detail.WebScrollbarLayoutListener
import app.news.detail.WebViewCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.event.WebNewsEvent
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import ui.binding.NewsWebFragmentBinding
import app.view.decor.SectionDecoration
import election.holder.ElectionCandidateH2hHolder
import app.news.detail2.NewsDetailHeaderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scrollbar.attachToRecyclerView as attach
import app.util5.AppScopes
import app.util5.NewsContentParser
import app.util5.UpEventUtils
import app.util5.UserStatus
import app.util5.applyWebDarkMode
import app.util5.dpToPx
import app.util5.getScreenSize
import app.util5.setDebouncedClickListener
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.jvm.internal.Ref

class NewsContentWebFragment : BaseNewsContentFragment<NewsWebFragmentBinding>() {
    /**
     * Set the first time onVisibilityChanged runs with loaded true, so the paragraph list is built
     * at most once per instance.
     */
    var webContentLoaded = false
    /**
     * Keeps initRecycler from calling loadUrl again if it runs a second time on the same instance.
     */
    var urlLoaded = false
    var newsWebView: NestedScrollingNewsWebView? = null
    /**
     * Pixel height computed in updateWebHeight from the page's dp height, so it scales with screen
     * density.
     */
    var contentHeightPx = 0
    /**
     * updateWebHeight pushes the measured height into the web view only while this is true.
     */
    var webHeightApplied = false
    var lastReportTop = 0
    var reportShown = false
    var maxReadPercent = 0
    /**
     * When false, updateWebHeight skips posting WebNewsEvent for short articles.
     */
    var webEventEnabled = true
    var scrollCheckEnabled = true
    /** Set by a font change; the next visible pass reloads the font gear once. */
    var fontChangeFlag = false
    /** Set once the reader asked for the full article. */
    var isShowFull = false
    /** Set while the saved reading position is moved from the container to the web view. */
    var isRestoringScroll = false
    /** Cleared at the first load progress of 50 or more, which sizes the page and adds the tail once. */
    var pendingHalfLoad = true

    /**
     * Holds the fragment through a weak reference, so the bridge that the web view keeps does not
     * keep a destroyed fragment reachable.
     */
    class WebContentAppInterface(fragment: NewsContentWebFragment) {
        val fragmentRef = WeakReference(fragment)

        // Called from the page's JavaScript with the measured content heights
        @JavascriptInterface
        fun heightDetection(webHeightPx: Int, baseHeightPx: Int) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // Bridge methods run on a WebView background thread, and lifecycleScope moves the
                // update to the main thread, where the views can be touched. Nothing runs once the
                // fragment's lifecycle has ended.
                fragment.lifecycleScope.launch {
                    fragment.updateWebHeight(webHeightPx, baseHeightPx)
                }
            }
        }
    }

    override fun createBinding() =
        NewsWebFragmentBinding.inflate(layoutInflater)

    override fun saveState() {
        // Uses the list's scroll offset, not the container's, and falls back to 0 when the view is
        // gone.
        savedScrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun initView() {
        // The adapter is created only while the fragment is attached; otherwise it stays unchanged
        // and later adapter?. calls do nothing.
        if (isAdded) {
            activity?.let { host ->
                adapter = NewsDetailAdapter(null, null, host, clickCallback, scrollCallback)
            }
        }
    }

    override fun initViews() {
        super.initViews()
        binding?.run {
            val recycler = listContent
            this@NewsContentWebFragment.recyclerView = recycler
            recycler.adapter = adapter
            // With no item animator, whole-list resubmits do not run change animations.
            recycler.itemAnimator = null
            val context = requireContext()
            // Divider 6 dp high in color c1_1. ParagraphDividerCallback decides which rows get it,
            // and hasFooter also applies it after the last row.
            val divider = SectionDecoration(
                context,
                6.dpToPx().toInt(),
                ContextCompat.getColor(
                    requireContext(),
                    UiR.color.c1_1
                )
            )
            divider.hasFooter = true
            divider.filter = ParagraphDividerCallback(this@NewsContentWebFragment)
            recycler.addItemDecoration(divider)
            requireContext()
            recycler.layoutManager = LinearLayoutManagerWrapper()
            // Attaches the custom scrollbar to the list so it follows the list's scroll.
            scrollBar.attach(recycler)
        }
    }

    override fun initObservers() {
        val bus = app.viewmodel.SharedViewModels.getEventBus()
        bus?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A font change rebinds every row, so text picks up the new size without rebuilding
            // the list.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initRecycler() {
        news?.onlyIdTitle()
        binding?.run {
            val webView = this.webView
            newsWebView = webView
            reportDetailShow()
            UpEventUtils.logSimpleEvent("Web_NewsDetail_Show")
            // Mutable flag shared with the progress listener, which can set it across separate
            // callbacks.
            val readCompleted = Ref.BooleanRef()
            // The page script calls this object as window.Android. onDestroy removes the same
            // name, so the two strings must match.
            webView.addJavascriptInterface(WebContentAppInterface(this@NewsContentWebFragment), "Android")
            webView.setProgressListener(WebProgressListener(this, this@NewsContentWebFragment, readCompleted))
            webView.setLoadListener(WebViewCallback(this@NewsContentWebFragment, this))
            if (isAdded) {
                activity?.let { host ->
                    applyWebDarkMode(host, webView)
                }
            }
            webView.toString()
            // With no news item, no URL is loaded and none of the listeners or texts below are set
            // up.
            news?.let { item ->
                binding?.let { current ->
                    if (!urlLoaded) {
                        current.webView.loadUrl(item.linkUrl)
                        urlLoaded = true
                    }
                    // showFragment 1 starts the switch to native paragraphs right away instead of
                    // waiting for a visibility callback.
                    if (item.showFragment == 1) {
                        onVisibilityChanged(true)
                    }
                    // Marks the article read when the bottom of the container's viewport reaches
                    // the child's height. For example, scrollY 1200 plus height 800 gives 2000,
                    // which reaches a 2000 px child.
                    current.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        val content = current.scrollView.getChildAt(0) ?: return@setOnScrollChangeListener
                        // Before layout the child is 0 high, and every scrollY would then count as
                        // reaching the end.
                        if (content.height == 0) return@setOnScrollChangeListener
                        val visible = scrollY + current.scrollView.height
                        if (visible >= content.height) {
                            markReadCompleted()
                        }
                    }
                    // The contact label is embedded in the longer message. The spans cover exactly
                    // that substring: for example, found at index 10 with length 7, they cover 10
                    // up to 17.
                    val contact = getString(R.string.App_MediaSource_Contact)
                    val contactMessage = getString(R.string.App_WebView_ReadAD, contact)
                    val spannable = SpannableString(contactMessage)
                    val parent = contactMessage.indexOf(contact)
                    val child = contact.length + parent
                    spannable.setSpan(
                        ContactUsSpan(this@NewsContentWebFragment),
                        parent,
                        child,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(current.tvActionDesc.context.getColor(UiR.color.c5)),
                        parent,
                        child,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    current.tvActionDesc.run {
                        text = spannable
                        // LinkMovementMethod lets clickable spans in the text react to taps. Any
                        // exception here is swallowed so the text still shows.
                        try {
                            movementMethod = LinkMovementMethod.getInstance()
                        } catch (e: Throwable) {
                            e.message
                        }
                        setOnTouchListener(LinkTouchListener())
                    }
                    // A debounced tap on the tip runs onLoad, which scrolls to the candidate or
                    // recommendation section.
                    current.tvActionTip.setDebouncedClickListener {
                        onLoad()
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding?.apply {
            // Running sum of dy from onScrolled, captured by the listener below; it restarts at 0
            // each time setupListeners runs.
            var totalScrolled = 0
            // Scrolls inside the web view are checked against the web view's own scrollY.
            webView.setOnScrollChangedCallback(
                NestedScrollingNewsWebView.OnScrollChangedCallback { _ ->
                    checkReadComplete(true)
                }
            )
            scrollView.viewTreeObserver.addOnScrollChangedListener(
                ScrollSyncListener(this@NewsContentWebFragment, this)
            )
            // Reading sourceLazy.value creates the listener on first access and adds that same
            // instance to the list.
            val scrollListener = sourceLazy.value
            listContent.addOnScrollListener(scrollListener)
            listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Visible positions are stored on every state change. The feed report and the
                    // maxReadPercent update happen only when scrolling comes to rest.
                    val lm = recyclerView.layoutManager
                    if (lm is LinearLayoutManager) {
                        pendingCount = lm.findFirstVisibleItemPosition()
                        lastIndex = lm.findLastVisibleItemPosition()
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            reportFeedVisible(pendingCount, lastIndex, lm, recyclerView)
                            val newPercent = readPercent()
                            if (maxReadPercent < newPercent) {
                                maxReadPercent = newPercent
                            }
                        }
                    }
                    // Runs on idle even when the layout manager is not a LinearLayoutManager.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkReadComplete(false)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalScrolled += dy
                    checkVisibleItems(recyclerView, totalScrolled)
                    handleScroll(recyclerView)
                }
            })
            listContent.viewTreeObserver.addOnGlobalLayoutListener(
                WebScrollbarLayoutListener(this@NewsContentWebFragment, this)
            )
        }
    }

    override fun onLoad() {
        val currentAdapter = adapter ?: return
        try {
            // Index of the first candidate head-to-head or recommended-news row, or -1 if there is
            // none. Index 0 means it is already the first row, so nothing moves.
            val targetIndex = currentAdapter.currentList.indexOfFirst { item ->
                item is ParagraphModel.ElectionCandidateH2hModel || item is ParagraphModel.RecommendCommonNews
            }
            if (targetIndex == 0) return
            val dataBinding = binding ?: return
            val recycler = dataBinding.listContent
            val lm = recycler.layoutManager
            if (lm is LinearLayoutManager) {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                var offset = 0
                // The top of the first visible candidate or header row becomes the distance for
                // the smooth scroll.
                for (i in first..last) {
                    val view = lm.findViewByPosition(i) ?: continue
                    val holder = recycler.getChildViewHolder(view)
                    if (holder is ElectionCandidateH2hHolder ||
                        holder is NewsDetailHeaderHolder) {
                        offset = view.top
                        break
                    }
                }
                lifecycleScope.launch {
                    try {
                        val listLocation = IntArray(2)
                        dataBinding.listContent.getLocationOnScreen(listLocation)
                        val scrollLocation = IntArray(2)
                        dataBinding.scrollView.getLocationOnScreen(scrollLocation)
                        // Scrolls the outer container by the screen-y gap between the list and the
                        // container. For example, a list at y 900 and a container at y 100 gives a
                        // scroll of 800.
                        dataBinding.scrollView.scrollBy(0, listLocation[1] - scrollLocation[1])
                        // An offset of 0 (no matching row visible, or its top exactly at 0) jumps
                        // directly to the target index. Otherwise the code waits 200 ms after the
                        // container scroll, then smooth-scrolls by the row's top.
                        if (offset == 0) {
                            dataBinding.listContent.scrollToPosition(targetIndex)
                        } else {
                            delay(200L)
                            dataBinding.listContent.smoothScrollBy(0, offset)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPosition(): Int {
        // The current reading is folded into the maximum first, so the returned value never goes
        // below an earlier one.
        val pct = readPercent()
        if (pct > maxReadPercent) {
            maxReadPercent = pct
        }
        return maxReadPercent
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.webView?.run {
            // Detaches the bridge by the same name used in initRecycler.
            removeJavascriptInterface("Android")
        }
    }

    // Read progress in percent: 15 until the page has loaded, then 50 while the web view
    // still reaches past the scroll container and 100 once it no longer does
    fun readPercent(): Int {
        val dataBinding = binding
        var result = 15.0
        if (dataBinding != null) {
            // Once the comments are exposed the article counts as fully read, whatever the web
            // view shows.
            if (!commentExposed) {
                val webView = dataBinding.webView
                if (webView.pageLoaded) {
                    val visibleRect = Rect()
                    webView.getGlobalVisibleRect(visibleRect)
                    val containerRect = Rect()
                    dataBinding.scrollView.getGlobalVisibleRect(containerRect)
                    // Compares the visible bottoms in global coordinates. For example, a web view
                    // ending at 1900 against a container ending at 1800 still reaches past it,
                    // giving 50.
                    result = if (visibleRect.bottom >= containerRect.bottom) 50.0 else 100.0
                }
            } else {
                result = 100.0
            }
        }
        return Math.rint(result).toInt()
    }

    fun checkReadComplete(fromWebView: Boolean) {
        // The threshold is one screen height of scroll. A screenHeight of 0 means it is not known
        // yet, so nothing is checked.
        val limit = screenHeight
        if (limit == 0) return
        binding?.run {
            // For example, with screenHeight 2000, a web view scrollY of 2100 marks the article
            // read.
            val scrollY = if (fromWebView) webView.scrollY else listContent.computeVerticalScrollOffset()
            if (scrollY >= limit) {
                markReadCompleted()
            }
        }
    }

    override fun markReadCompleted() {
        // Returns early once markReadDone is set, so ReadNewsValidReadEvent is not posted again
        // after that.
        if (markReadDone) return
        super.markReadCompleted()
        val event = ReadNewsValidReadEvent()
        val bus = app.viewmodel.SharedViewModels.getEventBus()
        bus?.postEvent(false, ReadNewsValidReadEvent::class.java.name, event)
    }

    override fun onVisibilityChanged(loaded: Boolean) {
        // The work starts on the IO dispatcher with AppScopes.handler attached. Every view change
        // below switches to Main first.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            val dataBinding = binding
            if (dataBinding != null && !webContentLoaded && loaded) {
                withContext(Dispatchers.Main) {
                    try {
                        // The removal happens only while clWeb is still a child of the container,
                        // so a later run does not try to remove the views again.
                        if (dataBinding.scrollView.indexOfChild(dataBinding.clWeb) != -1) {
                            dataBinding.scrollView.removeView(dataBinding.clWeb)
                            dataBinding.scrollView.removeView(dataBinding.llContact)
                            dataBinding.scrollView.removeView(dataBinding.line)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                webContentLoaded = true
                val contentList = paragraphs
                val data = news
                if (data != null) {
                    var parsed = ArrayList<ParagraphModel>()
                    // Parsing needs the host activity. When detached, parsed stays empty and the
                    // fallback paragraph below is used.
                    if (news != null && isAdded) {
                        activity?.let { host ->
                            parsed = NewsContentParser.buildParagraphs(host, news!!, forceImage)
                        }
                    }
                    // The top paragraph is either the parser's own FirstParagraph retagged
                    // "status_compliance", or a new one built from the article's raw content.
                    val statusParagraph = if (parsed.isEmpty()) {
                        ParagraphModel.FirstParagraph(data, data.content, "status_compliance")
                    } else {
                        val first = parsed[0]
                        if (first is ParagraphModel.FirstParagraph) {
                            first.status = "status_compliance"
                            first
                        } else {
                            ParagraphModel.FirstParagraph(data, data.content, "status_compliance")
                        }
                    }
                    withContext(Dispatchers.Main) {
                        try {
                            // Every existing FirstParagraph is removed before the new one goes in
                            // at index 0, so the list ends up with a single one at the top.
                            contentList.removeIf { item ->
                                item is ParagraphModel.FirstParagraph
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        contentList.add(0, statusParagraph)
                        // contentList is the same list object as paragraphs, so this submits a
                        // copy of the list just edited.
                        adapter?.submitList(ArrayList(paragraphs))
                        try {
                            // After 500 ms, the container scrolls to the web view's window top
                            // plus its height whenever that sum is beyond the current scrollY. For
                            // example, top 300 and height 1200 with scrollY 0 scrolls to 1500.
                            dataBinding.scrollView.postDelayed(
                                {
                                    dataBinding.apply {
                                        val location = IntArray(2)
                                        webView.getLocationInWindow(location)
                                        val top = location[1]
                                        if (top + webView.height > scrollView.scrollY) {
                                            scrollView.scrollTo(0, top + webView.height)
                                        }
                                    }
                                },
                                500L
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Runs whether or not the paragraphs were built. It reads views, so it must run on
            // Main.
            withContext(Dispatchers.Main) {
                val finalPct = readPercent()
                if (maxReadPercent < finalPct) {
                    maxReadPercent = finalPct
                }
            }
        }
    }

    override fun addParagraphs(combined: ArrayList<ParagraphModel>) {
        // Appends this fragment's paragraphs to the caller's list and leaves the caller's existing
        // entries in place.
        combined.addAll(paragraphs)
    }

    suspend fun addTailParagraphs() {
        val data = news
        if (data != null) {
            // An ad row goes in only when ads are enabled, the user is not premium and the link is
            // not a YouTube URL. Its random UUID key is different on every call.
            if (!AdController.isAdsDisabled() && !UserStatus.isPremiumUser() && !data.linkUrlContainYoutube()) {
                val key = UUID.randomUUID().toString()
                paragraphs.add(ParagraphModel.AdItemRecommendNews(key))
            }
            // Nothing here checks for an earlier call, so each call appends another tail
            // paragraph.
            paragraphs.add(ParagraphModel.NewsLastParagraph(data, ""))
            getViewModel().updateNews(data)
            withContext(Dispatchers.Main) {
                adapter?.submitList(paragraphs)
            }
        }
        // Runs even when news is null and no tail was added.
        loadNewsData()
    }

    /** The measuring script's result: the content height it measured (position is the element it measured). */
    fun applyHeight(position: Int, height: Int) = updateWebHeight(height, 0)

    fun updateWebHeight(newHeight: Int, headerHeight: Int) {
        if (!isAdded || activity == null) return
        val host = activity
        if (host == null || host.isFinishing) return
        val density = NewsApplication.getInstance().resources.displayMetrics.density
        // Adds 80 to the dp height before converting to pixels. For example, 500 at density 2
        // gives 580 × 2 = 1160 px, while a reported 0 stays 0.
        contentHeightPx = ((if (newHeight == 0) 0 else newHeight + 80) * density).toInt()
        val fallbackHeight = (headerHeight * density).toInt()
        if (contentHeightPx == 0) {
            // When the content height is 0, the header height is used instead, also converted to
            // pixels.
            contentHeightPx = fallbackHeight
        }
        val height = contentHeightPx
        val dataBinding = binding
        if (dataBinding != null && webHeightApplied) {
            val webView = dataBinding.webView
            // Only ever raises the web view's content height, and only while webHeightApplied is
            // set.
            if (height > 0 && height > webView.webContentHeight) {
                webView.webContentHeight = height
            }
        }
        if (isAdded) {
            activity?.let { current ->
                val screenLimit = getScreenSize(current).y - 220.dpToPx().toInt()
                if (contentHeightPx < screenLimit) {
                    news?.let {
                        if (webEventEnabled) {
                            // Posted on every height report that still counts as short, not only
                            // the first.
                            WebNewsEvent.onWebNewsEvent(it)
                        }
                    }
                }
            }
        }
    }
}
