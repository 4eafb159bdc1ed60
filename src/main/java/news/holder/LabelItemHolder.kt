/*
 * Wraps a label item binding and a click callback as a RecyclerView holder that binds nothing
 * itself.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemForyouLableBinding as ListContainerBinding

class LabelItemHolder(
    val binding: ListContainerBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
