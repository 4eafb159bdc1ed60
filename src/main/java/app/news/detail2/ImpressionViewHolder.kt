/*
 * Shows the related news under an article as one inner list and reports which rows a reader
 * actually saw. The holder registers its own scroll listener once, in init. Whenever the inner
 * list comes to rest, onScrollIdle reads the visible range from the layout manager, and
 * trackVisibleItems posts an impression callback for each row whose view is fully on screen. bind
 * can run many times and swaps the layout manager and adapter each time, while the listener stays
 * attached.
 */
package app.news.detail2

import actions.RelateAiNewsAdapter
import actions.RelatedNewsAdapter
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackRunnable
import app.news.detail.NewsActionListener
import app.news.detail.ViewEventHandler
import androidx.core.view.isVisible
import com.telrenia.android.localnews.model.ParagraphModel
import ui.binding.DividerListBinding

class ImpressionViewHolder(
    private val context: FragmentActivity,
    private val binding: DividerListBinding,
    private val onFailLoadImage: ViewEventHandler,
    private val onClickLister: NewsActionListener,
) : RecyclerView.ViewHolder(binding.root) {

    var pendingImpression = false

    /** True while the related list has no rows. */
    val isEmpty: Boolean
        get() = (binding.recyclerView.adapter?.itemCount ?: 0) == 0

    init {
        val idleScrollListener = IdleScrollListener(this)
        binding.recyclerView.addOnScrollListener(idleScrollListener)
    }

    /** Lists the related news under the article: AI news' in a row of cards, the others' one under another. */
    fun bind(item: ParagraphModel.RelatedNewsItem) {
        binding.divider.isVisible = !item.hideLine
        // AI news scroll sideways in one row and all other related news stack vertically; both use
        // a LinearLayoutManager, so onScrollIdle handles either.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, if (item.isAiNews) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        // A new adapter is built and filled with the item's list on each bind, so rows never carry
        // over from an earlier item.
        binding.recyclerView.adapter = if (item.isAiNews) RelateAiNewsAdapter(onFailLoadImage, onClickLister).apply { newsList.addAll(item.list) }
            else RelatedNewsAdapter(onFailLoadImage, onClickLister).apply { items.addAll(item.list) }
    }

    /**
     * Walks positions from start to end inclusive, and an inverted range does nothing. Rows are
     * reported again on each idle event for as long as they stay fully visible.
     */
    fun trackVisibleItems(recyclerView: RecyclerView, start: Int, end: Int) {
        if (start > end) {
            return
        }

        for (position in start..end) {
            // 获取当前位置的ViewHolder
            val layoutHolder = recyclerView.layoutManager?.findViewByPosition(position) ?: continue
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue

            // 判断ViewHolder完全显示
            val displayRect = Rect()
            // A row counts only if its visible rectangle matches its full size: a 300×200 row
            // showing 120 pixels of width gives 120 ≠ 300 and is skipped.
            if (layoutHolder.getGlobalVisibleRect(displayRect)) {
                val layoutHolderWidth = layoutHolder.width
                val layoutHolderHeight = layoutHolder.height
                val width = displayRect.right - displayRect.left
                val height = displayRect.bottom - displayRect.top

                if (layoutHolderWidth == width && layoutHolderHeight == height) {
                    // Only the two known holder types expose a news item; any other holder yields
                    // an empty list, and a null news is dropped below.
                    val news = when (viewHolder) {
                        is RelatedNewsAdapter.RelatedNewsViewHolder -> listOf(viewHolder.news)
                        is RelateAiNewsAdapter.AiNewsViewHolder -> listOf(viewHolder.news)
                        else -> emptyList()
                    }
                    for (item in news) {
                        // The callback is posted to the list's message queue rather than run
                        // inline, so it fires after this scan returns.
                        if (item != null) {
                            // 回调曝光
                            recyclerView.post(CallbackRunnable(7, this, item))
                        }
                    }
                }
            }

            // 检查是否到达列表的末尾
            if (position == end) {
                break
            }
        }
    }

    fun onScrollIdle() {
        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager
        when (layoutManager) {
            is LinearLayoutManager -> {
                val start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()
                trackVisibleItems(recyclerView, start, end)
            }

            is GridLayoutManager -> {
                val start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()
                trackVisibleItems(recyclerView, start, end)
            }
        }
    }
}
