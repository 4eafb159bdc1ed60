/*
 * Wraps the no-more-comments hint row; the binding is not kept, only the shared click callback is.
 */
package app.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.NoMoreHintBinding as ItemCommentNoMoreHintBinding
import app.loadmore.ClickEventType

class MoreViewHolder(
    binding: ItemCommentNoMoreHintBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root)
