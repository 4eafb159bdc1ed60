/*
 * Binds a trending-news item into a card with cover images, title, publish time, category, media
 * icons, media count and a hot comment. Because holders are recycled, bind first clears old image
 * loads and then starts new ones. The comment callback marks the item read and calls
 * updateBindingPosition, which writes the position into whichever of three adapter types owns the
 * holder. MediaIconsBinder rebuilds the media icon row on every bind.
 */
package news.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.SmallNewsAdapter
import app.loadmore.ClickEventType
import actions.NewsDetailAdapter
import app.news.adapter.NewsFeedAdapter
import app.news.detail.ActionHandler
import app.repository.MmkvNewsRepository
import app.util5.UpEventUtils
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R.color
import ui.binding.ItemHotEventBinding as HotCommentBinding

class ZalneLixViewHolder(
    val context: Context,
    val binding: HotCommentBinding,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NewsModel.ZalneLixNewsItem) {
        val news = item.zalneLixNews
        // This cancels pending Glide requests on both image views so a recycled card does not show
        // a previous cover. Any exception is only printed, and binding continues.
        try {
            Glide.with(binding.newsImage).clear(binding.newsImage)
            Glide.with(binding.newsImageTop).clear(binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadNewsCoverImage(
            binding.newsImage,
            binding.newsImageTop,
            null,
            news,
            onFailLoadImage
        )
        binding.newsTitle.text = news.getShowTitle()
        binding.time.text = news.getPublish(context)

        // The category name and the dot are shown together only when the category id resolves;
        // otherwise both are hidden.
        val modelCategory = MmkvNewsRepository.CategoryFinder.findCategoryById(news.categoryId)
        if (modelCategory != null) {
            binding.categoryName.isVisible = true
            binding.dot.isVisible = true
            binding.categoryName.text = modelCategory.name
        } else {
            binding.categoryName.isVisible = false
            binding.dot.isVisible = false
        }

        // A show event is logged on every bind, so rebinding the same item logs it again.
        UpEventUtils.logSimpleEvent("App_TrendingEvent_Show")
        binding.root.setDebouncedClickListener {
            ActionHandler(3, this, news).invoke(it)
        }

        MediaIconsBinder.bindMediaIcons(binding.llMediaIcons, item.zalneLixNews)

        binding.hotCommentView.bindHotComment(item.zalneLixNews, InteractionCallback(item, this))

        val mediaCount = news.mediaCount
        // A count of zero or less hides the label. A count such as 3 is formatted into the
        // App_TrendingEvent_Content1 string.
        if (mediaCount > 0) {
            binding.tvMediaCount.isVisible = true
            binding.tvMediaCount.text = context.getString(
                R.string.App_TrendingEvent_Content1,
                mediaCount
            )
        } else {
            binding.tvMediaCount.isVisible = false
        }
    }

    fun updateBindingPosition() {
        // This returns early when no adapter owns the holder. For other adapter types nothing is
        // stored, and the stored position can be NO_POSITION while an update is pending.
        val adapter = this.bindingAdapter ?: return
        when(adapter) {
            is NewsFeedAdapter -> {
                adapter.cachedPosition = this.bindingAdapterPosition
            }
            is SmallNewsAdapter -> {
                adapter.lastPosition = this.bindingAdapterPosition
            }
            is NewsDetailAdapter -> {
                adapter.lastAttachedPosition = this.bindingAdapterPosition
            }
        }
    }

    object MediaIconsBinder {
        // Shows up to five round, overlapping media icons.
        fun bindMediaIcons(container: ViewGroup, zalneLixNews: ZalneLixNews) {
            // Old icons are removed first so a rebind does not stack icons from earlier items. An
            // empty media list hides the whole container.
            container.removeAllViews()

            val context = container.context
            val mediaList = zalneLixNews.mediaList.take(5)

            if (mediaList.isEmpty()) {
                container.isGone = true
                return
            }
            container.isVisible = true

            // Sizes scale with screen density. At density 3, icons are 60 px, and every icon after
            // the first is pulled 24 px back by a negative start margin so the icons overlap.
            val iconSizePx = (20 * context.resources.displayMetrics.density).toInt()
            val overlapPx = (-8 * context.resources.displayMetrics.density).toInt()

            mediaList.forEachIndexed { index, media ->
                val imageView = ShapeableImageView(context, null, 0).apply {
                    layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                        if (index > 0) {
                            marginStart = overlapPx
                        }
                    }

                    // A corner size of half the icon size makes the icon a circle, for example 30
                    // px corners on a 60 px icon.
                    val shapeAppearanceModel = this.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(iconSizePx / 2f)
                        .build()
                    this.shapeAppearanceModel = shapeAppearanceModel


                    strokeWidth = 1f * context.resources.displayMetrics.density
                    strokeColor = ContextCompat.getColorStateList(context, color.c3)

                    scaleType = ImageView.ScaleType.CENTER_CROP
                }

                // Each icon loads asynchronously and shows a rounded placeholder until its image
                // arrives.
                Glide.with(context)
                    .load(media.icon)
                    .placeholder(RoundedIconDrawable(context))
                    .centerCrop()
                    .into(imageView)

                container.addView(imageView)
            }
        }
    }
}
