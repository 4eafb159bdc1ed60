/*
 * Holds an election vote-result row's binding and a click callback; it adds no binding or click
 * logic of its own.
 */
package election.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemElectionVoteResultBinding as ElectionOptionBinding

class ElectionOptionViewHolder(
    val binding: ElectionOptionBinding,
    val onClickLister: (View?, Any?, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
}
