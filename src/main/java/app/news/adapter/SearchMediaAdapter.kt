/*
 * Lists media outlets for search results. Each row is inflated from item_search_media, wrapped in
 * a LinearItemBinding built by hand, and given its name, icon and two debounced click handlers on
 * a full bind. Clicks reach the holder through CallbackDispatcher and ActionHandler3, tagged 13
 * and 14, and payload binds only call holder.bind.
 */
package app.news.adapter

import app.dao.ActionHandler3
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import ui.binding.LinearItemBinding
import app.callbacks.CallbackDispatcher
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMediaV2
import diff.NewsMediaDiffCallback
import news.holder.MediaFollowViewHolder
import app.news.search.ViewEventHandler
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings
import android.view.View

class SearchMediaAdapter(
    val context: Context,
    val onClickLister: ViewEventHandler
) :
    ListAdapter<NewsMediaV2, MediaFollowViewHolder>(NewsMediaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFollowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_media, parent, false)
        // missingId is set before each lookup, so the exception names the first required view
        // absent from the layout. For example, it names tv_follow when the icon exists but the
        // follow text does not.
        var missingId = R.id.iv_media_icon
        val mediaIcon = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView?
        if (mediaIcon != null) {
            missingId = R.id.tv_follow
            val followView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (followView != null) {
                missingId = R.id.tv_media
                val mediaView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
                if (mediaView != null) {
                    // The cast requires the layout's root to be a LinearLayout. Any other root
                    // throws ClassCastException instead of the message below.
                    val binding = LinearItemBinding(view as LinearLayout, mediaIcon, followView, mediaView)
                    return MediaFollowViewHolder(
                        context,
                        binding,
                        onClickLister
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onBindViewHolder(holder: MediaFollowViewHolder, position: Int) {

        getItem(position)?.let { bean ->
            holder.media = bean
            val binding = holder.binding

            binding.subtitleView.text = bean.mediaName

            val imageView = binding.imageView
            // The placeholder shows until the icon loads, so a recycled row does not briefly keep
            // the previous outlet's icon.
            Glide.with(imageView)
                .load(bean.iconUrl)
                .centerCrop()
                .placeholder(R.drawable.menu_icon_bg)
                .into(imageView)

            val rootView = binding.rootView
            rootView.setDebouncedClickListener(CallbackDispatcher(holder, 13))

            val titleView = binding.titleView
            titleView.setDebouncedClickListener(ActionHandler3(holder, 14))


            holder.bind(bean)
        }
    }

    override fun onBindViewHolder(
        holder: MediaFollowViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload bind only calls holder.bind, so the name, icon and click handlers from the
        // last full bind stay as they were.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            getItem(position)?.let { bean ->
                holder.bind(bean)
            }
        }
    }
}
