/*
 * Shows a flat list of news items as short rows in a RecyclerView. submitList wraps each News in
 * FeedEntry.PureNews, replaces the whole list and redraws every row. onCreateViewHolder inflates
 * one layout and builds a ShortsItemHolder from its child views, and onBindViewHolder fills the
 * cover image, title text and media avatar. The context, both callbacks and the from string given
 * to the adapter are passed to every holder it creates. Root taps reach onClickLister tagged
 * CLICK_NEWS.
 */
package app.news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util5.dpToPx
import androidx.appcompat.app.AppCompatActivity
import app.loadmore.ClickEventType
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.AvatarView
import cyrilio.getHostActivity
import news.holder.ShortsItemHolder
import ui.binding.AvatarRowBinding

/**
 * Flat list of shorts rows. Every row is a ShortsItemHolder.
 */
@SuppressLint("NotifyDataSetChanged")
class ShortsAdapter(val context: Context,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val from: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder. It is public, so code that changes
     * it outside submitList must also notify the adapter.
     */
    val items = mutableListOf<FeedEntry>()

    /**
     * Clears and refills items, then redraws every row with notifyDataSetChanged, so there is no
     * diffing or item animation. An empty list empties the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<News>) {
        items.clear()
        items.addAll(list.map { FeedEntry.PureNews(it) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Binds only a ShortsItemHolder holding a PureNews entry. Any other holder or entry type
     * leaves the row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ShortsItemHolder -> {
                when (item) {
                    is FeedEntry.PureNews -> {
                        holder.news = item.news
                        holder.binding.apply {
                            iconView.isVisible = true
                            // Loads the cover image with rounded corners whose radius is 12 dp
                            // converted to pixels by dpToPx.
                            Glide.with(iconView)
                                    .load(item.news.imgUrl)
                                    .centerCrop()
                                    .transform(
                                            CenterCrop(),
                                            RoundedCorners(dpToPx(12f).toInt()))
                                    .into(iconView)

                            timeText.text = item.news.title
                            // The title and avatar get empty debounced listeners, so taps on them
                            // do nothing. A tap elsewhere on the root goes to onClickLister with
                            // CLICK_NEWS.
                            titleText.setDebouncedClickListener { }
                            avatar.setDebouncedClickListener { }
                            root.setDebouncedClickListener { holder.onClickLister(it, item.news, ClickEventType.CLICK_NEWS) }
                            // Media views change only when the context resolves to a host
                            // activity. Otherwise they keep the state from this recycled row's
                            // previous bind.
                            root.context.getHostActivity()?.let { activity ->
                                if (item.news.mediaId == 0) {
                                    // A zero mediaId blanks mediaIconUrl on the News object
                                    // itself, so the change stays on that item for later binds.
                                    item.news.mediaIconUrl = ""
                                }
                                // Only an AppCompatActivity gets the media views toggled and filled.
                                if (activity is AppCompatActivity) {
                                    // When isShowMediaAvatar returns true, the avatar and title
                                    // are hidden. Otherwise both are shown, and the avatar is
                                    // filled from the news, the activity, the title view and 15f.
                                    if (item.news.isShowMediaAvatar()) {
                                        avatar.isVisible = false
                                        titleText.isVisible = false
                                    } else {
                                        avatar.isVisible = true
                                        titleText.isVisible = true
                                        avatar.setData(item.news, activity, titleText, 15f)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same layout, so the second parameter goes unused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shorts_video_item, parent, false)
        // Looks up every child view by ID and fails on the first missing one
        var id = R.id.iv_cover
        val ivCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivCover != null) {
            id = R.id.iv_media
            val ivMedia = ViewBindings.findChildViewById<AvatarView>(view, id)
            if (ivMedia != null) {
                id = R.id.ll_media
                // The ll_media view is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                    id = R.id.tv_media
                    val tvMedia = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvMedia != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvTitle != null) {
                            id = R.id.view_cover_bg
                            val viewCoverBg = ViewBindings.findChildViewById<View>(view, id)
                            if (viewCoverBg != null) {
                                // The inflated root is cast to RelativeLayout, so a layout with a
                                // different root type fails here with a ClassCastException.
                                val holder =  ShortsItemHolder(context,
                                        AvatarRowBinding(view as RelativeLayout, ivCover, ivMedia,
                                                tvMedia, tvTitle, viewCoverBg),
                                        onFailLoadImage, onClickLister, from)

                                return holder
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the one that was not found. For example, a
        // missing iv_media reaches here with id set to R.id.iv_media, and the message reports its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
