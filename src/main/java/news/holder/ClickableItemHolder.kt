/*
 * Holds a local service item view, bound as ItemNewsCardBinding2, for a RecyclerView, with a click
 * callback whose payload may be null.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemLocalServiceBinding as ItemNewsCardBinding2

class ClickableItemHolder(
    val binding: ItemNewsCardBinding2,
    val onClickListener: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root)
