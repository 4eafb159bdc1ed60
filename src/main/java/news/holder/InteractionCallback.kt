package news.holder

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.widget.interaction.InteractionView

class InteractionCallback(
    val item: NewsModel.ZalneLixNewsItem,
    val holder: ZalneLixViewHolder,
) : InteractionView.InteractionListener {

    /**
     * Marks the shared item as read in place, then stores this holder's position in its adapter.
     */
    override fun onInteract() {
        item.zalneLixNews.read = 1
        holder.updateBindingPosition()
    }
}
