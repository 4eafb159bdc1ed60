/*
 * Holds a news card row with click and image-failure callbacks. applyReadColor shows an item's
 * read state by recolouring the title with the card's context.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.ItemNewsStyleCardBinding as NewsCardBinding

class NewsItemHolder(
    val context: Context,
    val binding: NewsCardBinding,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun applyReadColor(news: News) {
        binding.newsTitle.run {
            // Only isRead == 1 counts as read and gets colour t3; 0 or any other value gets t1.
            // Both branches set a colour, so a reused row never keeps the previous item's title
            // colour.
            if (news.isRead == 1) {
                setTextColor(ContextCompat.getColor(this@NewsItemHolder.context, R.color.t3))
            } else {
                setTextColor(ContextCompat.getColor(this@NewsItemHolder.context, R.color.t1))
            }
        }
    }

}
