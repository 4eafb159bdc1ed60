/*
 * Reports feed impressions each time a list comes to rest, on top of the load-more handling
 * inherited from LoadMoreScrollListener. When the scroll state turns idle on a LinearLayoutManager
 * and the tag is one of the known tabs, it walks the visible positions and keeps only fully
 * visible items. It maps each view holder type to an impression type and the news it shows. Each
 * news item is then queued on a shared main-looper Handler that calls Analyzer.uploadShow.
 */
package app.news.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import news.holder.CompactNewsViewHolder
import news.holder.DefaultNewsViewHolder
import news.holder.ImpressionHolder
import news.holder.ItemListHolder
import news.holder.NewsViewHolder
import news.holder.NorPostItemHolder
import app.newsfeed.hot.ReadStatusViewHolder
import app.newsfeed.hot.TopNewsViewHolder
import app.util5.isFullyVisible

/**
 * fromTag goes to the parent and is checked here; only tags listed in tabNames produce
 * impressions, while any tag still gets the parent's scroll handling.
 */
class ExposureScrollListener(private val fromTag: String, onLoadMore: () -> Unit) :
    LoadMoreScrollListener(fromTag, onLoadMore, null) {

    companion object {
        /**
         * Lives in the companion object, so all instances post into the same main-thread queue, in
         * posting order.
         */
        private val mainHandler = object : Handler(Looper.getMainLooper()) {}
    }

    private val tabNames = arrayListOf(
        "foryouNews",
        "localNews",
        "preferenceNews",
        "topicNews",
        "headLinesNews",
        "HotNews"
    )

    /**
     * The parent always runs first; reporting happens only on the move to idle, so impressions are
     * counted when the list stops rather than while it moves.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (tabNames.contains(fromTag)) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    reportVisibleItems(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager,
                        recyclerView
                    )
                }
            }
        }
    }

    // Posts an impression for the news of every fully visible item in the given range.
    fun reportVisibleItems(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ) {
        // With no laid-out items both ends are RecyclerView.NO_POSITION (-1), so the range is just
        // -1, findViewByPosition returns null and nothing is reported.
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView != null) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    // A partly visible item is not reported on this pass; it counts only after a
                    // later idle state leaves it fully on screen.
                    if (isFullyVisible(itemView)) {
                        // Declared inside the loop, so each posted upload captures the type chosen
                        // for its own holder; holders whose branch sets no type keep "feed".
                        var type: String = "feed"
                        // The when takes the first holder class that matches, so a holder that is
                        // also an ImpressionHolder but matches an earlier class is reported here,
                        // not by itself.
                        val news = mutableListOf<News?>().let { list ->
                            when (holder) {
                                is DefaultNewsViewHolder -> {
                                    when (holder.subNewType) {
                                        NewsModel.SubNewTypeEnum.EDITOR_CHOICE -> {
                                            type = "feed_edited"
                                            list.addAll(listOf(holder.news))
                                        }

                                        // Word-guess cards add nothing to the list, so they
                                        // produce no impression.
                                        NewsModel.SubNewTypeEnum.WORD_GUESS -> {
                                        }

                                        else -> {
                                            type = "feed"
                                            list.addAll(listOf(holder.news))
                                        }
                                    }
                                }

                                is CompactNewsViewHolder -> {
                                    list.addAll(listOf(holder.news))
                                }

                                is NorPostItemHolder -> {
                                    list.addAll(listOf(holder.news))
                                }

                                is NewsViewHolder -> {
                                    list.addAll(listOf(holder.currentNews))
                                }

                                is ItemListHolder -> {
                                    // Every News among the items is reported under one type and
                                    // other item classes are skipped; e.g. three News and one
                                    // other item give three uploads.
                                    type = "LocalTop"
                                    list.addAll(holder.items.filterIsInstance<News>())
                                }

                                is TopNewsViewHolder -> {
                                    type = "top"
                                    list.addAll(listOf(holder.news))
                                }

                                is ReadStatusViewHolder -> {
                                    type = "top"
                                    list.addAll(listOf(holder.news))
                                }

                                is ImpressionHolder -> {
                                    // This holder reports by itself; the list stays empty, so
                                    // nothing is posted for it here.
                                    holder.reportVisibleNews()
                                }
                            }
                            list
                        }
                        news.forEach { item ->
                            item?.let {
                                mainHandler.post {
                                    Analyzer.uploadShow(type, "-1", it, null)
                                }
                            }
                        }
                    } else {
                        (holder as? ImpressionHolder)?.also {
                        }
                    }
                }
            }
            if (position == lastVisibleItemPosition) {
                break
            }
        }
    }
}
