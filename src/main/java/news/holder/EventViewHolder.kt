/*
 * Row holder that carries its binding, a click callback taking view, item and ClickEventType, and
 * an event string.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.OperableTagBinding

class EventViewHolder(val binding: OperableTagBinding, val onClickListener: Function3<View, Any, ClickEventType, Unit>, val event: String) : RecyclerView.ViewHolder(binding.rootView)
