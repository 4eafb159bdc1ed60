/*
 * Holds a top news list row for a RecyclerView, with separate callbacks for clicks and image load
 * failures and a mutable items list that starts empty.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import java.util.ArrayList
import ui.binding.ItemLocalTopNewsBinding as LocalTopNewsBinding

class ItemListHolder(
    val binding: LocalTopNewsBinding,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val items = ArrayList<Any>()
}
