/*
 * Hosts an auto-scrolling ViewPager2 carousel of top news inside a feed row. Its inner
 * TopNewsAdapter inflates one page layout per news in items. It binds the media name, avatar,
 * publish text, title and cover image, and sends cover load failures to onFailLoadImage. A
 * main-thread Handler runs autoScrollRunnable every 5000 ms to advance one page, wrapping back to
 * the start. Each page selection cancels and reschedules the runnable through resetAutoScroll and
 * may send a show event based on hasExposed and newsList.
 */
package app.news.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.loadmore.ClickEventType
import app.util5.headerColorRes
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.widget.AvatarView
import ui.binding.AvatarItemBinding3
import ui.binding.NewsForyouTopNewsListBinding as BannerPagerBinding

class TopNewsCarouselHolder(
    val binding: BannerPagerBinding,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The show event in onPageSelected is sent only while this is true.
     */
    var hasExposed = false
    /**
     * Bound to the main looper, so the runnable touches the ViewPager on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Looked up by the current page index when sending the show event. A null list, or an index
     * past its end, sends nothing.
     */
    var newsList: List<News>? = null

    // Moves to the next page and schedules itself again
    val autoScrollRunnable = object : Runnable {
        override fun run() {
            binding.viewpager.apply {
                // With 3 items, moving on from index 2 gives (2 + 1) % 3 = 0, which wraps back to
                // the first page.
                currentItem = (currentItem + 1) % this@TopNewsCarouselHolder.adapter.items.size
            }
            // Reposts itself, so scrolling continues until resetAutoScroll calls removeCallbacks.
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Created at construction and set as the ViewPager's adapter. Its items list decides the page
     * count.
     */
    val adapter = TopNewsAdapter()

    /**
     * Page holder. news keeps the bound item, and the root gets an empty debounced click listener,
     * so page taps do nothing here.
     */
    inner class TopNewsItemHolder(val binding: AvatarItemBinding3) :
        RecyclerView.ViewHolder(binding.root) {

        var news: News? = null

        init {
            binding.root.setDebouncedClickListener { }
        }
    }

    init {
        binding.viewpager.apply {
            // Qualified with the outer holder, so the holder's adapter is assigned rather than the
            // ViewPager's own property.
            this.adapter = this@TopNewsCarouselHolder.adapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Any page change, manual or automatic, cancels the pending advance and
                    // restarts the 5000 ms wait.
                    resetAutoScroll()
                    if (hasExposed) {
                        hasExposed = true
                        newsList?.getOrNull(binding.viewpager.currentItem)?.let {
                            RecommendModuleActionEvent.onEvent("foryou", "top", "show", it)
                        }
                    }
                }
            })
        }
    }

    /**
     * Removes any queued advance before posting. It schedules a new one only when there is more
     * than one page, so with 0 or 1 pages nothing is posted and the carousel stays still.
     */
    fun resetAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
        if ((binding.viewpager.adapter?.itemCount ?: 0) > 1) {
            handler.postDelayed(autoScrollRunnable, 5000)
        }
    }

    inner class TopNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<News>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TopNewsItemHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_news_foryou_top_news, parent, false)
            // Looks up every child view by ID and fails on the first missing one
            var id = R.id.guideline
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.iv_cover
                val ivCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivCover != null) {
                    id = R.id.media_icon
                    val mediaIcon = ViewBindings.findChildViewById<AvatarView>(view, id)
                    if (mediaIcon != null) {
                        id = R.id.tv_media_name
                        val tvMediaName = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvMediaName != null) {
                            id = R.id.tv_time
                            val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvTime != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvTitle != null) {
                                    return TopNewsItemHolder(
                                        AvatarItemBinding3(
                                            view as ConstraintLayout,
                                            ivCover,
                                            mediaIcon,
                                            tvMediaName,
                                            tvTime,
                                            tvTitle
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // id holds the ID whose lookup failed, so the message names the first missing view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder creates only TopNewsItemHolder instances, so this cast holds for
            // every holder from this adapter.
            holder as TopNewsItemHolder
            val news = items[position]
            holder.news = news
            holder.binding.apply {

                name.text = news.mediaName
                avatar.setAvatar(
                    news.mediaId.toLong().headerColorRes(),
                    news.mediaIconUrl,
                    8f,
                    news.mediaName
                )
                subtitle.text = news.getPublish(subtitle.context)
                // With the binding names as they stand, time shows getShowTitle and subtitle shows
                // getPublish.
                time.text = news.getShowTitle()
                // Cover load failures go to the outer holder's onFailLoadImage.
                icon.loadNewsCoverImage(
                    null,
                    null,
                    news,
                    onFailLoadImage
                )
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
