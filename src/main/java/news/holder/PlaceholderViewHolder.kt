/*
 * A holder with no behavior of its own, built on ItemEarthquakeTitleBinding under the alias
 * ItemTextPairBinding; it only stores its constructor arguments.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemEarthquakeTitleBinding as ItemTextPairBinding

class PlaceholderViewHolder(
    val context: Context,
    val binding: ItemTextPairBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
}
