/*
 * Shows a ranked list of daily trending keywords, optionally headed by a row that asks the user to
 * add a home-screen widget. setData builds the rows, putting a WidgetTipItem first only when
 * MelteVanHelper.isWidgetAdded() returns false. It records that choice in hasWidgetTip and applies
 * the change through DiffUtil with GoogleTrendDiffCallback. getItemViewType and onCreateViewHolder
 * map each row kind to its own holder, building the bindings by hand from the inflated layouts.
 * onBindViewHolder uses hasWidgetTip to turn a position into a rank, and the tip row links its
 * caption to the first trend row, so both depend on the tip sitting at index 0.
 */
package app.news.adapter

import androidx.viewbinding.ViewBindings

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import ui.binding.CaptionBinding
import ui.binding.GoogleTrendItemBinding

/**
 * Holds its rows in items; change them only through setData so the diff and hasWidgetTip stay in
 * step with the list.
 */
class GoogleTrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True exactly when items starts with a WidgetTipItem; set by setData and read by
     * onBindViewHolder to shift ranks by one.
     */
    var hasWidgetTip: Boolean = false

    /**
     * Row model: at most one WidgetTipItem, at index 0, followed by one Trend per trending entry
     * in input order.
     */
    sealed class GoogleTrendItem {
        object WidgetTipItem : GoogleTrendItem()
        data class Trend(val data: DailyTrendingNewsInfo) : GoogleTrendItem()
    }

    /**
     * View type constants returned by getItemViewType and matched in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private val viewTypeWidgetTip = 1
    private val viewTypeTrend = 2
    /**
     * Current rows, also read directly by GoogleTrendDiffCallback as its old list.
     */
    val items = arrayListOf<GoogleTrendItem>()

    /**
     * Rebuilds every row from data, whose order becomes rank order; an empty list leaves only the
     * tip row, or no rows at all when the widget is already added.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<DailyTrendingNewsInfo>) {
        val newItems = arrayListOf<GoogleTrendItem>()
        if (!MelteVanHelper.isWidgetAdded()) {
            newItems.add(GoogleTrendItem.WidgetTipItem)
            hasWidgetTip = true
        } else {
            hasWidgetTip = false
        }

        // Each entry is wrapped in order, so position in data decides the rank shown.
        val trendItems = data.map { GoogleTrendItem.Trend(it) }
        newItems.addAll(trendItems)

        // The callback keeps a reference to items itself, not a copy, so calculateDiff must run
        // here, before items is cleared and refilled; run afterwards, it would diff the new list
        // against itself and report no changes.
        val callback = GoogleTrendDiffCallback(items, newItems)
        val result = DiffUtil.calculateDiff(callback)
        items.clear()
        items.addAll(newItems)
        // Sends the computed inserts, removals, moves and changes to the adapter instead of a full
        // refresh.
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both sealed subtypes are covered, so every row maps to one of the two view type constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GoogleTrendItem.WidgetTipItem -> viewTypeWidgetTip
            is GoogleTrendItem.Trend -> viewTypeTrend
        }
    }

    /**
     * Trend rows get rank, colours, counts and an optional news preview; the tip row gets a
     * caption with a clickable phrase. If holder and item kinds do not match, nothing is bound.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrendViewHolder) {
            val item = items[position]
            if (item is GoogleTrendItem.Trend) {
                val trendItem = item.data
                // Rank is 0-based; e.g. with the tip at index 0, position 3 gives rank 2, shown as
                // "3".
                var rank = position
                // The widget tip takes the first row, so ranks start one row later
                if (hasWidgetTip) {
                    rank--
                }
                val binding = holder.binding
                // The first three ranks each get their own colour; rank 3 and above share one.
                when (rank) {
                    0 -> {
                        binding.tvRank.setTextColor(Color.parseColor("#EB1010"))
                    }
                    1 -> {
                        binding.tvRank.setTextColor(Color.parseColor("#F47D49"))
                    }
                    2 -> {
                        binding.tvRank.setTextColor(Color.parseColor("#FFC224"))
                    }
                    else -> {
                        binding.tvRank.setTextColor(Color.parseColor("#00A7E6"))
                    }
                }
                binding.tvRank.text = "${rank + 1}"
                binding.tvKeyword.text = trendItem.keywords
                binding.tvSearchCount.text =
                    "${binding.tvSearchCount.context.getString(R.string.App_News_Trend_Detail)} : ${trendItem.formatHot()}"
                // Arrow icon and change text colour follow isUp(); both branches set both, so a
                // recycled row never keeps the previous row's state.
                val isUp = trendItem.isUp()
                val ivUp = binding.ivUp
                val tvChange = binding.tvSearchCountChange
                if (isUp) {
                    tvChange.setTextColor(Color.parseColor("#24A22B"))
                    ivUp.setImageResource(R.drawable.icon_line_arrow_upper)
                } else {
                    tvChange.setTextColor(Color.parseColor("#EB1010"))
                    ivUp.setImageResource(R.drawable.icon_line_arrow_down)
                }

                tvChange.text = trendItem.change()

                // Without news the preview block is hidden and the row click is removed, because a
                // recycled holder may still carry the listener set for an earlier row.
                val news = trendItem.news
                val clNews = binding.clNews
                if (news == null) {
                    clNews.isVisible = false
                    binding.root.setOnClickListener(null)
                } else {
                    clNews.isVisible = true
                    val newsInfo = trendItem.news
                    newsInfo?.let {
                        binding.tvTitle.text = it.title
                        binding.tvMediaName.text = it.mediaName
                        binding.tvTime.text = it.getPublish(binding.tvTime.context)
                        // The cover is shown and loaded only when hasCover() is true; otherwise it
                        // is hidden, again so a recycled row does not keep an old image.
                        if (it.hasCover()) {
                            binding.ivCover.isVisible = true
                            binding.ivCover.loadNewsCoverImage(
                                null,
                                null,
                                it,
                                ShapeImageLoadAction(binding)
                            )
                        } else {
                            binding.ivCover.isVisible = false
                        }
                        // A debounced tap opens the detail page for this trend's news, tagged with
                        // the Google trending location.
                        binding.root.setDebouncedClickListener {
                            binding.ivCover.context.toNewsDetail(
                                newsInfo = news,
                                location = NewsDetailAnalyzer.LOCATION_GOOGLE_TRENDING_NOTES
                            )
                        }
                    }
                }
            }
        } else if (holder is WidgetTipViewHolder) {
            // The tip caption needs the first trend row at index 1; with no trend rows the tip row
            // is left unbound.
            if (items.size <= 1) return
            if (items[1] is GoogleTrendItem.Trend) {
                val trendItem = items[1] as GoogleTrendItem.Trend
                val binding = holder.binding
                // The clickable phrase goes into the tip sentence as a format argument, and
                // indexOf then finds it again to get the span range from s to e.
                val text = binding.root.context.getString(R.string.App_UserBlocked_Click)
                val t =
                    binding.root.context.getString(R.string.App_Widget_Tip1, text)
                val span = SpannableString(t)
                val s = t.indexOf(text, 0)
                val e = s + text.length
                // TrendingTipSpan receives the first trend row; a colour span over the same range
                // makes the phrase stand out.
                span.setSpan(
                    TrendingTipSpan(binding.root.context, trendItem),
                    s,
                    e,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            binding.root.context,
                            com.telrenia.android.localnews.ui.R.color.c5
                        )
                    ), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.captionView.text = span
                // LinkMovementMethod is what delivers taps on the caption to the clickable span;
                // without it the phrase would not react. An error while setting it is caught, and
                // the caption is still shown.
                try {
                    binding.captionView.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Throwable) {
                    e.message
                }
            }
        }
    }

    /**
     * Builds each binding by looking up every child view by id. A missing child throws
     * NullPointerException naming its resource, and an unknown view type throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeWidgetTip -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_google_trend_wigdet,
                    parent,
                    false
                )
                val tvAddWidgetTip = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_add_widget_tip) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_add_widget_tip)
                    )
                // The root of the tip layout must be a ConstraintLayout, or this cast throws.
                WidgetTipViewHolder(CaptionBinding(view as ConstraintLayout, tvAddWidgetTip))
            }
            viewTypeTrend -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_google_trend, parent, false)
                // Every child view is required; the first missing one is reported by its resource name
                val missingView = { id: Int ->
                    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                }
                val clNews = ViewBindings.findChildViewById<android.view.View>(view, R.id.cl_news) as ConstraintLayout?
                    ?: throw missingView(R.id.cl_news)
                val ivCover = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_cover) as ShapeableImageView?
                    ?: throw missingView(R.id.iv_cover)
                val ivUp = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_up) as AppCompatImageView?
                    ?: throw missingView(R.id.iv_up)
                val line = ViewBindings.findChildViewById<android.view.View>(view, R.id.line) as View?
                    ?: throw missingView(R.id.line)
                val tvKeyword = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_keyword) as TextView?
                    ?: throw missingView(R.id.tv_keyword)
                val tvMediaName = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_media_name) as TextView?
                    ?: throw missingView(R.id.tv_media_name)
                val tvRank = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_rank) as TextView?
                    ?: throw missingView(R.id.tv_rank)
                val tvSearchCount = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_search_count) as TextView?
                    ?: throw missingView(R.id.tv_search_count)
                val tvSearchCountChange = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_search_count_change) as TextView?
                    ?: throw missingView(R.id.tv_search_count_change)
                val tvTime = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_time) as TextView?
                    ?: throw missingView(R.id.tv_time)
                val tvTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_title) as TextView?
                    ?: throw missingView(R.id.tv_title)
                // Arguments follow the order of GoogleTrendItemBinding's constructor, and the root
                // must be a ConstraintLayout.
                TrendViewHolder(
                    GoogleTrendItemBinding(
                        view as ConstraintLayout,
                        clNews,
                        ivCover,
                        ivUp,
                        line,
                        tvKeyword,
                        tvMediaName,
                        tvRank,
                        tvSearchCount,
                        tvSearchCountChange,
                        tvTime,
                        tvTitle
                    )
                )
            }
            else -> {
                throw IllegalArgumentException("Unknown view type: $viewType")
            }
        }
    }

    /**
     * Holder for the tip row; its binding supplies captionView for onBindViewHolder.
     */
    inner class WidgetTipViewHolder(val binding: CaptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class TrendViewHolder(val binding: GoogleTrendItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The old list is the adapter's live items list, so this callback is only valid until setData
     * replaces that list's contents.
     */
    inner class GoogleTrendDiffCallback(
        private val oldList: ArrayList<GoogleTrendItem>,
        private val newList: ArrayList<GoogleTrendItem>,
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Two tip rows always match. Two trend rows match only if their data is equal and their
         * rank (position minus the index of the first Trend) is the same; e.g. old [Tip, A] and
         * new [A] both give A rank 0, so A is not rebound. Any other pair differs.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem is GoogleTrendItem.WidgetTipItem && newItem is GoogleTrendItem.WidgetTipItem) {
                return true
            } else {
                if (oldItem is GoogleTrendItem.Trend && newItem is GoogleTrendItem.Trend) {
                    // Equal data at the same rank means the row can be skipped on rebind;
                    // otherwise it is rebound in place.
                    oldItem.data == newItem.data &&
                        oldItemPosition - oldList.indexOfFirst { it is GoogleTrendItem.Trend } ==
                        newItemPosition - newList.indexOfFirst { it is GoogleTrendItem.Trend }
                } else false
            }
        }

        /**
         * Trend rows count as the same entry when their keywords are equal, so DiffUtil can report
         * moves when ranks reorder; tip rows always match each other and never match a trend row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return if (oldItem is GoogleTrendItem.WidgetTipItem && newItem is GoogleTrendItem.WidgetTipItem) {
                return true
            } else {
                if (oldItem is GoogleTrendItem.Trend && newItem is GoogleTrendItem.Trend) {
                    oldItem.data.keywords == newItem.data.keywords
                } else false
            }
        }
    }
}
