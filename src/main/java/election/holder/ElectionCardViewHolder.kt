/*
 * Holds today's election schedule card and applies the same tint at construction: with flag "US",
 * the month card turns red and the day card blue. Because this runs in init, a later flag change
 * does not recolor holders that already exist.
 */
package election.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.telrenia.android.localnews.R
import ui.binding.ItemElectionScheduleTodayBinding as ElectionCardBinding

class ElectionCardViewHolder(val binding: ElectionCardBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.apply {
            if (AppUtils.loadElectionFlag() == "US") {
                binding.cardMonth.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.election_red)
                )
            }
            if (AppUtils.loadElectionFlag() == "US") {
                binding.cardDay.setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.election_blue)
                )
            }
        }
    }
}
