/*
 * Shows a ZalneLixNews article as a RecyclerView list and adds recommended news below it. initView
 * builds the NewsDetailAdapter, and initViews wires that adapter into the list along with a
 * divider decoration, a layout manager and a scrollbar. setupListeners adds a load-more listener
 * and a second listener that records the visible range, adds up the scroll, and marks the read
 * valid past one screen. initRecycler starts ShowFullContentJob on IO, while onRecommendLoaded
 * puts a single source header into paragraphs and submits the paragraphs plus recommendations.
 * Font-change events rebind the rows, and markReadCompleted posts a valid-read event at most once
 * per markReadDone flag.
 */
package com.telrenia.android.localnews.ui.news.detail

import actions.NewsDetailAdapter
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import ui.binding.NewsContentBinding
import app.view.decor.SectionDecoration
import app.viewmodel.EventBus as EventHub
import app.viewmodel.SharedViewModels as ViewModelRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.adapter.LoadMoreScrollListener
import app.news.detail.ZalneLixDividerChecker
import app.news.detail.ShowFullContentJob
import scrollbar.attachToRecyclerView as bindRecyclerView

class ZalneLixNewsContentFragment : BaseNewsContentFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding = NewsContentBinding.inflate(layoutInflater)

    override fun initViews() {
        super.initViews()
        (binding as NewsContentBinding?)?.let { b ->
            recyclerView = b.listContent
            val rv = b.listContent
            rv.adapter = adapter
            val context = requireContext()
            // Converts 6 dp to pixels for SectionDecoration; for example, at density 3.0 it gives
            // 18 px.
            val h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                context.resources.displayMetrics
            ).toInt()
            SectionDecoration(context, h, ContextCompat.getColor(requireContext(), R.color.c1_1)).apply {
                hasFooter = true
                filter = ZalneLixDividerChecker(this@ZalneLixNewsContentFragment)
            }.let {
                rv.addItemDecoration(it)
            }
            // With no item animator, list updates and full rebinds apply without change
            // animations.
            rv.itemAnimator = null
            rv.layoutManager = LinearLayoutManagerWrapper()
            b.scrollbar.bindRecyclerView(rv)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as NewsContentBinding?)?.let { b ->
            var totalScroll = 0
            // Resolved through sourceLazy and registered before the read-tracking listener.
            val loadMoreListener: LoadMoreScrollListener by sourceLazy

            b.listContent.addOnScrollListener(loadMoreListener)

            b.listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // Updated on every state change; either value is -1 (NO_POSITION) when no
                        // item is visible.
                        pendingCount = layoutManager.findFirstVisibleItemPosition()
                        lastIndex = layoutManager.findLastVisibleItemPosition()
                    }

                    // The read counts as valid once the list has been scrolled past one screen height
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val containerHeight = recyclerView.height
                        // Skips the check while the list has no height, such as before layout.
                        // With a height of 1800, an offset of 1800 marks the read, while 1799 does
                        // not.
                        if (containerHeight > 0) {
                            val scrollDistance = recyclerView.computeVerticalScrollOffset()
                            if (scrollDistance >= containerHeight) {
                                recyclerView.computeVerticalScrollOffset()
                                markReadCompleted()
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // For example, scrolls of +300 then -100 leave totalScroll at 200, which is
                    // passed on with each call.
                    totalScroll += dy
                    checkVisibleItems(
                        recyclerView,
                        totalScroll
                    )
                }
            })
        }
    }

    override fun onLoad() {}

    override fun addParagraphs(list: ArrayList<ParagraphModel>) {}

    override fun initView() {
        // When detached, this returns without building an adapter, and the adapter is also left
        // unset when activity is null.
        if (!isAdded) {
            return
        }
        activity?.let {
            adapter = NewsDetailAdapter(
                null,
                null,
                it,
                clickCallback,
                scrollCallback,
            )
        }
    }

    override fun initRecycler() {
        // Nothing happens while news is null; otherwise the detail show is reported and
        // ShowFullContentJob runs on IO with this fragment.
        news?.let {
            reportDetailShow()
            lifecycleScope.launch(Dispatchers.IO) {
                ShowFullContentJob(it, this@ZalneLixNewsContentFragment)()
            }
        }
    }

    override fun onRecommendLoaded(recommendList: List<News>) {
        // Cleared even for an empty list, which then leaves both paragraphs and the adapter
        // untouched.
        recommendPending = false
        if (recommendList.isEmpty()) {
        } else {
            paragraphs.let {
                // At most one source header is added, and only for ZalneLixNews. It goes into
                // paragraphs itself, so it persists across later calls.
                if (it.isEmpty() || it.none { it is ParagraphModel.ZalneLixSourceHeaderItem }) {
                    (news as? ZalneLixNews)?.let { zalneLixNews ->
                        it.add(ParagraphModel.ZalneLixSourceHeaderItem(zalneLixNews.newsCount))
                    }
                }
            }
            // Builds a new list so submitList gets a fresh instance: all paragraphs first, then
            // one item per recommendation, with only the first flagged true. For example, 5 items
            // plus 3 recommendations give 8 rows flagged true, false, false.
            ArrayList<ParagraphModel>().let { newList ->
                newList.addAll(paragraphs)
                recommendList.forEachIndexed { i, news ->
                    newList.add(
                        ParagraphModel.ZalneLixSourceNewsItem(
                            news,
                            i == 0,
                        ),
                    )
                }
                adapter?.submitList(newList)
            }
            // A full rebind follows submitList on every non-empty call.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getPosition(): Int = 0

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun saveState() {
        val b = (binding as NewsContentBinding?)
        // Offset in pixels of the list, or 0 when the binding or the list is null.
        val scrollPos = b?.listContent?.let {
            if (b != null) {
                it.computeVerticalScrollOffset()
            } else {
                0
            }
        } ?: 0
        savedScrollY = scrollPos
    }

    override fun initObservers() {
        // Each font-change event rebinds every row so text sizes refresh; it is observed from
        // CREATED on Main.immediate, and nothing happens when the event bus is null.
        val eventBus = ViewModelRegistry.getEventBus()
        eventBus?.observeEvent<NewsFontChangeEvent>(
            this,
            NewsFontChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun markReadCompleted() {
        // Once markReadDone is true, both the base handling and the event post are skipped.
        if (markReadDone) {
            return
        }
        super.markReadCompleted()
        val event = ReadNewsValidReadEvent()
        val eventBus = ViewModelRegistry.getEventBus()
        // The event is posted only when getEventBus returns a bus.
        eventBus?.postEvent(false, ReadNewsValidReadEvent::class.java.name, event)
    }
}
