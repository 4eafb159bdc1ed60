/*
 * Shows one tile for each media in followMediaItem, followed by one trailing cell that is either a
 * "+N" counter or a discover cell. getItemViewType chooses between media tile (1), counter (2) and
 * discover (3) from the item's medias size and num. onCreateViewHolder inflates a layout for each
 * type, checks its child views and wraps them in a holder that carries onClickListener.
 * onBindViewHolder sizes every cell to a fifth of screenWidth, sizes its inner image to 70% of
 * that width, fills in data and attaches a click handler. followMediaItem must be assigned before
 * the list is laid out, and assigning it refreshes nothing by itself.
 */
package app.news.adapter

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dao.ActionHandler3
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R as UiR
import com.robinhood.ticker.TickerView
import app.functions.TriFunction
import ui.binding.AvatarTextBinding
import ui.binding.LinearPanelBinding
import ui.binding.TickerImageBinding
import ui.home.holder.ActionClickListener
import ui.home.holder.CardViewHolder
import ui.home.holder.ItemViewHolder
import ui.home.holder.NewsItemClickListener
import ui.home.holder.TileViewHolder

class FollowMediaAdapter(val onClickListener: TriFunction<View, Any?, ClickEventType, Unit>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null yields an empty list. Assigning this field calls no notify method, so the owner must
     * refresh the adapter after changing it.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    override fun getItemCount(): Int {
        // Adds one slot after the medias for the trailing cell. For example, 3 medias give 4
        // items, and a null item gives 0.
        return followMediaItem?.medias?.size?.plus(1) ?: 0
    }

    /**
     * Only the last position, which equals medias.size, gets a type other than 1. With 3 medias
     * and num 3, position 3 gets 3 (discover). With 3 medias and num 7, it gets 2 (counter). With
     * 6 medias, position 6 gets 2 whatever num is.
     */
    override fun getItemViewType(position: Int): Int {
        followMediaItem?.let {
            if (it.medias.size <= 4) {
                if (it.num <= 4) {
                    //1、media小于等于4，num小于等于4，不用显示item2
                    if (position < it.medias.size) {
                        return 1
                    } else {
                        return 3
                    }
                } else {
                    //2、media小于等于4，num大于4，需要显示item2
                    return if (position < it.medias.size) {
                        1
                    } else {
                        2
                    }
                }
            } else {
                // 3、media大于4，显示item2
                return if (position < it.medias.size) {
                    1
                } else {
                    2
                }
            }
        }
        // This is reached only when followMediaItem is null, and getItemCount is 0 in that case.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        when (holder) {
            is CardViewHolder -> {
                followMediaItem?.let {
                    // The counter shows num minus the four it treats as already visible. For
                    // example, num 9 displays "+5".
                    val naviButton = it.num - 4
                    holder.apply {
                        binding.root.apply {
                            // A fifth of screenWidth is used as the cell width. For example, 1080
                            // gives 216.
                            layoutParams.width = screenWidth / 5
                            val width = layoutParams.width
                            // Reassigning the mutated params makes the view lay out again with the
                            // new width. The image size below is derived from that width.
                            layoutParams = layoutParams
                            // If the font lookup or the ticker setup throws, the error is only
                            // printed, and the image sizing and click binding below still run.
                            try {
                                binding.ticker.apply {
                                    // The ticker waits 500 ms and then animates the count change
                                    // over 1500 ms.
                                    setAnimationDelay(500)
                                    animationDuration = 1500L
                                    typeface =
                                        androidx.core.content.res.ResourcesCompat.getFont(binding.root.context, UiR.font.barlow_condensed)
                                    text = "+" + naviButton
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            binding.image.apply {
                                val layoutPs = layoutParams
                                // The image becomes a square 70% of the cell width, truncated. For
                                // example, 216 gives 151.
                                layoutPs.height = (width * .7).toInt()
                                layoutPs.width = (width * .7).toInt()
                                layoutParams = layoutPs
                            }
                            // This cell uses a plain click listener, while the other two cell
                            // types use debounced ones.
                            setOnClickListener(ActionClickListener(holder, 0))
                        }
                    }
                }
            }
            is ItemViewHolder -> {
                // The discover cell has no data to bind; it only gets its size and a click
                // handler.
                with(holder) {
                    binding.root.apply {
                        layoutParams.width = screenWidth / 5
                        val width = layoutParams.width
                        layoutParams = this.layoutParams
                        binding.panel.apply {
                            val layoutPs = layoutParams
                            layoutPs.height = (width * .7).toInt()
                            layoutPs.width = (width * .7).toInt()
                            layoutParams = layoutPs
                        }
                        setDebouncedClickListener(ActionHandler3(holder, 23))
                    }
                }
            }
            is TileViewHolder -> {
                followMediaItem?.let {
                    // Only media tiles (positions below medias.size) reach this branch, so the
                    // index is in range.
                    val item = it.medias[p]
                    with(holder) {
                        binding.root.apply {
                            layoutParams.width = screenWidth / 5
                            val width = layoutParams.width
                            layoutParams = this.layoutParams
                            binding.avatar.apply {
                                val layoutPs = layoutParams
                                layoutPs.height = (width * .7).toInt()
                                layoutPs.width = (width * .7).toInt()
                                layoutParams = layoutPs
                            }
                            binding.newsUserName.text = item.mediaName
                            // Glide loads iconUrl, center-cropped, into the avatar sized just
                            // above.
                            Glide.with(binding.avatar).load(item.iconUrl).centerCrop().into(binding.avatar)

                            // The handler receives this row's media item, so a click reports the
                            // item bound at the time.
                            setOnClickListener(NewsItemClickListener(0,holder, item))
                        }
                    }
                }
            }
        }
    }

    /**
     * Any viewType other than 2 or 3, including 1, inflates the media tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // views are looked up by hand; a missing one fails with its resource name
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_top_media_last, parent, false)
                // missingId moves forward before each lookup, so the exception below names the
                // first view that was not found.
                var missingId = R.id.media_num
                val ticker = ViewBindings.findChildViewById<TickerView>(view, missingId)
                if (ticker != null) {
                    missingId = R.id.source_icon
                    val image = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                    if (image != null) {
                        missingId = R.id.source_name
                        // source_name only has to exist; it is not passed to the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            // The root must be a ConstraintLayout, or the cast throws a
                            // ClassCastException.
                            return CardViewHolder(TickerImageBinding(view as ConstraintLayout, ticker, image),onClickListener)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_top_media_discover, parent, false)
                var missingId = R.id.source_icon
                // Here source_icon is looked up as a LinearLayout panel rather than as an image.
                val panel = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (panel != null) {
                    missingId = R.id.source_name
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        return ItemViewHolder(LinearPanelBinding(view as ConstraintLayout, panel),onClickListener)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_top_media, parent, false)
                var missingId = R.id.source_icon
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                if (avatar != null) {
                    missingId = R.id.source_name
                    val nameText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (nameText != null) {
                        // The avatar and the name text found above become the tile binding used in
                        // onBindViewHolder.
                        return TileViewHolder(AvatarTextBinding(view as ConstraintLayout, avatar, nameText),onClickListener)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

}
