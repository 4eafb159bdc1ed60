/*
 * Binds the text part of a hot-news card, namely its publish time and a title colored by read
 * state, and can switch the card to its image-free layout.
 */
package app.newsfeed.hot

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.ItemHottestNewsBinding as NewsCardBinding
import app.loadmore.ClickEventType

class TextOnlyNewsViewHolder internal constructor(
    val context: Context,
    val binding: NewsCardBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    fun bindPublishInfo(new: News) {
        binding.publishTime.text = new.getPublish(context)
        // Only an isRead of exactly 1 picks color t3; 0 or any other value keeps t1.
        binding.newsTitle.setTextColor(ContextCompat.getColor(context, if (new.isRead == 1) R.color.t3 else R.color.t1))
    }

    // Switches the card to its layout without an image
    fun hideImageViews() {
        binding.apply {
            newsImageView.isVisible = false
            imageTop1.isVisible = false
            // Both image views are hidden before withoutImageTop1 is shown, so only one variant of
            // the card stays visible.
            withoutImageTop1.isVisible = true
        }
    }
}
