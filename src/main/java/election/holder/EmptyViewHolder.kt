/*
 * Placeholder holder that wraps the given view and binds nothing.
 */
package election.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
