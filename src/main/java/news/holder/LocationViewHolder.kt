/*
 * Row holder for a for-you location item; its onClickListener is the callback that both location
 * click listeners invoke.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemForyouLocationBinding as TextPairBinding

class LocationViewHolder(
    val binding: TextPairBinding,
    val onClickListener: Function3<View, Any, ClickEventType, Unit>
) : RecyclerView.ViewHolder(binding.rootView)
