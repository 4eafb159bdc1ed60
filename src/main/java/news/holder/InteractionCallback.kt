/*
 * When the comment button is clicked, this marks the bound news item as read and stores the
 * holder's position in its adapter.
 */
package news.holder

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.widget.interaction.InteractionView

class InteractionCallback(
    val item: NewsModel.ZalneLixNewsItem,
    val holder: ZalneLixViewHolder,
) : InteractionView.OnCommentClickListener {

    override fun onCommentClick() {
        item.zalneLixNews.isRead = 1
        holder.updateBindingPosition()
    }
}
