/*
 * Shows a follow toggle label for a news media entry. bind stores the media and switches the label
 * text and selected state according to its follow status.
 */
package news.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.news.search.ViewEventHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsMediaV2
import ui.binding.LinearItemBinding

class MediaFollowViewHolder(
    val context: Context,
    val binding: LinearItemBinding,
    val onClickListener: ViewEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stored so code holding the holder can find which media it currently shows.
     */
    var media: NewsMediaV2? = null

    fun bind(media: NewsMediaV2) {
        this.media = media
        // A follow status of 1 means the media is followed
        val followed = (media.followStatus == 1)
        binding.titleView.apply {
            text = if (followed)
                this@MediaFollowViewHolder.context.getString(R.string.App_Following) else
                this@MediaFollowViewHolder.context.getString(R.string.App_Common_Follow)
            // The selected state lets a state-based drawable or color style the followed case.
            isSelected = followed
        }
    }
}
