/*
 * Shows a tag chip's follow state by switching its icon and card background between a followed
 * look and an unfollowed look.
 */
package news.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.color
import ui.binding.OperableTagBinding

class OperableTagViewHolder(
    val binding: OperableTagBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both branches tint the icon with c5, so only the drawable and the card background differ
     * between the two states. Calling this again with the same flag reapplies the same resources.
     */
    fun setFollowState(followed: Boolean) {
        if (followed) {
            binding.followIcon.setImageResource(R.drawable.icon_line_determine)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    color.c5
                )
            )
            // Followed chips get the c5_7 background and unfollowed chips get c2.
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    color.c5_7
                )
            )
        } else {
            binding.followIcon.setImageResource(R.drawable.icon_line_add)
            binding.followIcon.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    color.c5
                )
            )
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    color.c2
                )
            )
        }
    }
}
