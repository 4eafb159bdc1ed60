/*
 * Watches the inner videoList, and each time scrolling comes to rest it walks the layout manager's
 * visible positions to collect the news of rows shown in full. Only rows held by a
 * ShortsItemHolder whose news is non-null are picked up. Other rows and partly visible rows are
 * skipped.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.util5.isFullyVisible
import ui.binding.ShortsVideoItemBinding

class ImpressionHolder (
    val context: Context,
    val binding: ShortsVideoItemBinding,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val from: String,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.videoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleNews()
                }
            }
        })
    }

    // 处理完全可见的新闻条目
    fun reportVisibleNews() {
        val recyclerView = binding.videoList
        // With any other kind of layout manager, the method returns without checking a single row.
        val llm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val start = llm.findFirstVisibleItemPosition()
        val end = llm.findLastVisibleItemPosition()
        // The range includes both ends: with first 2 and last 5, positions 2, 3, 4 and 5 are
        // checked.
        for (pos in start..end) {
            // A position with no attached view or holder is skipped, and the loop goes on to the
            // next one.
            val view = llm.findViewByPosition(pos) ?: continue
            val vh = recyclerView.findViewHolderForAdapterPosition(pos) ?: continue
            if (!isFullyVisible(view)) continue
            // Only ShortsItemHolder rows give news. All other holders give an empty list.
            val reportedNews = when (vh) {
                is ShortsItemHolder -> listOf(vh.news)
                else -> listOf()
            }
            reportedNews.forEach { news ->
                news?.run {
                    recyclerView.post {
                    }
                }
            }
        }
    }
}
