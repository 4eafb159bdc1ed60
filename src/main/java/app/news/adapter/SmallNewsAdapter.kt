/*
 * Shows a list of SmallNews entries (news articles and ad slots) through ListAdapter, which diffs
 * each submitted list with SmallNewsDiffCallback. getItemViewType returns a layout resource id,
 * picking the compact or the regular news layout from the stored browser mode. onCreateViewHolder
 * builds the matching holder from that id. Full binds go through the two-argument
 * onBindViewHolder, and a change payload from the diff callback also reloads the ad in an ad row.
 * Attached holders go to weatherTracker for exposure tracking, and recycled header holders have
 * their images cleared.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.detail.ViewEventHandler
import app.news.detail2.HistoryTodayViewHolder as CompactNewsDetailViewHolder
import app.news.detail2.NewsDetailHeaderHolder
import app.news.detail2.SmallNewsDetailViewHolder
import app.weather.NewsActionHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import ad.control.AdExposureTracker
import news.holder.NormalAdViewHolder
import ui.binding.ItemAdStyleNormalBinding
import ui.binding.ItemNewsDetailStyleBinding
import ui.binding.NewsDetailCompactItemBinding
import ui.binding.NewsDetailSmallItemBinding

/**
 * onClickLister and onFailLoadImage are passed to the news holders that onCreateViewHolder
 * creates.
 */
class SmallNewsAdapter constructor(
    context: FragmentActivity,
    private val onClickLister: NewsActionHandler,
    private val onFailLoadImage: ViewEventHandler
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = SmallNewsDiffCallback()
    }

    /**
     * Assigned once in init from the constructor parameter; used to inflate rows and passed to
     * news holders.
     */
    private val context: FragmentActivity
    /**
     * Collects the ad callback of each ad holder created, one entry per holder; entries are never
     * removed.
     */
    private val adViews = ArrayList<Any>()
    var lastPosition = -1
    /**
     * Exposure tracker under the "weather" name, enabled at construction and fed in
     * onViewAttachedToWindow.
     */
    val weatherTracker = AdExposureTracker("weather").apply {
        enabled = true
    }

    init {
        this.context = context
    }

    /**
     * The mode is read from the store on every call, so a mode change affects only rows created or
     * bound afterwards. Ad items always use the ad layout.
     */
    override fun getItemViewType(position: Int): Int {
        val mode = BrowserModeActivity.ModeStore.loadMode()
        val item: SmallNews? = this.getItem(position)
        return when (item) {
            // Browser mode 2 uses the compact news layout
            is SmallNews.Item -> if (mode == 2) R.layout.item_news_detail_style_compact else R.layout.item_news_detail_style
            is SmallNews.AdItem -> R.layout.item_ad_style_normal
            // A null item has no layout; 0 falls to the default branch of onCreateViewHolder.
            null -> 0
        }
    }

    /**
     * super forwards to the two-argument bind (the default RecyclerView behaviour), so the row is
     * always fully bound first. When a payload is present, an ad row then reloads its ad by
     * position id.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item is SmallNews.AdItem && holder is NormalAdViewHolder) {
                holder.loadAd(item.positionId, true)
            }
        }
    }

    /**
     * Each case inflates its own binding type into parent; unmatched ids, including 0, get a
     * regular NewsDetailHeaderHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_style_normal -> {
                val holder = NormalAdViewHolder(
                    ItemAdStyleNormalBinding.inflate(LayoutInflater.from(context), parent)
                )
                adViews.add(holder.adCallback)
                holder
            }
            R.layout.item_news_detail_style_compact -> {
                CompactNewsDetailViewHolder(
                    context,
                    NewsDetailCompactItemBinding.inflate(LayoutInflater.from(context), parent),
                    onClickLister
                )
            }
            R.layout.item_news_detail_style_small -> {
                SmallNewsDetailViewHolder(
                    context,
                    NewsDetailSmallItemBinding.inflate(LayoutInflater.from(context), parent),
                    onClickLister,
                    onFailLoadImage
                )
            }
            R.layout.item_news_detail_style -> {
                NewsDetailHeaderHolder(
                    context,
                    ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent),
                    onClickLister,
                    onFailLoadImage
                )
            }
            else -> NewsDetailHeaderHolder(
                context,
                ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent),
                onClickLister,
                onFailLoadImage
            )
        }
    }

    /**
     * If the holder has no adapter position, getItem fails; runCatching catches that and prints
     * the stack trace, so attaching goes on.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        kotlin.runCatching {
            weatherTracker.trackAdExposure(holder, getItem(holder.bindingAdapterPosition)!!)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Only NewsDetailHeaderHolder has its images cleared; other holders are recycled as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsDetailHeaderHolder) {
            holder.clearImages()
        }
    }

    /**
     * The view type is computed again from the current mode, and the holder is cast to the class
     * onCreateViewHolder builds for that type. Ad rows bind nothing here; their only loadAd call
     * is in the payload overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            R.layout.item_news_detail_style -> {
                if (item is SmallNews.Item) {
                    (holder as NewsDetailHeaderHolder).bind(item.news)
                }
            }
            R.layout.item_news_detail_style_small -> {
                if (item is SmallNews.Item) {
                    (holder as SmallNewsDetailViewHolder).bindNews(item.news)
                }
            }
            R.layout.item_news_detail_style_compact -> {
                if (item is SmallNews.Item) {
                    (holder as CompactNewsDetailViewHolder).bind(item.news)
                }
            }
            R.layout.item_ad_style_normal -> {
                if (holder is NormalAdViewHolder) {
                    when (item) {
                        is SmallNews.AdItem -> {
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            else -> {
                //ignore
            }
        }
    }

    /**
     * Rows are keyed by newsId for news items and by positionId for ad items; a news item and an
     * ad item never match.
     */
    class SmallNewsDiffCallback : DiffUtil.ItemCallback<SmallNews>() {
        override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            // Contents are compared by equality, so a row that keeps its key but changes is rebound.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
            var r = false
            when {
                oldItem is SmallNews.Item && newItem is SmallNews.Item -> {
                    if (newItem.news.newsId == oldItem.news.newsId) r = true
                }
                oldItem is SmallNews.AdItem && newItem is SmallNews.AdItem -> {
                    if (oldItem.positionId == newItem.positionId) r = true
                }

            }
            return r
        }

        /**
         * DiffUtil asks for a payload only for same-key rows whose contents differ, so this yields
         * "changeItem", which sends the bind through the payload overload and reloads ads.
         */
        override fun getChangePayload(oldItem: SmallNews, newItem: SmallNews): Any? {
            return if (oldItem != newItem) {
                "changeItem"
            } else {
                null
            }
        }

        private fun isSameNews(oldItem: SmallNews, newItem: SmallNews): Boolean {
            var r = false
            when {
                oldItem is SmallNews.Item && newItem is SmallNews.Item -> {
                    if (newItem.news.newsId == oldItem.news.newsId) r = true
                }
                oldItem is SmallNews.AdItem && newItem is SmallNews.AdItem -> {
                    if (oldItem.positionId == newItem.positionId) r = true
                }
            }
            return r
        }
    }
}
