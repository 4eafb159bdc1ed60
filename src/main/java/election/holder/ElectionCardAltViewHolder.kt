/*
 * Holds a four-card schedule view. When the stored election flag is "US", it tints the month card
 * red and the day card blue at construction. Any other flag keeps the layout's own card colors.
 * ScheduleClickAction reads this holder's binding context to open schedule details.
 */
package election.holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.telrenia.android.localnews.R
import ui.binding.FourCardBinding

class ElectionCardAltViewHolder(val binding: FourCardBinding) : RecyclerView.ViewHolder(binding.root) {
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
