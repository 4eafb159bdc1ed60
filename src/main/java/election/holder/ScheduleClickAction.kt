/*
 * Opens the schedule detail screen when a schedule card is clicked. Clicks from a context that is
 * not a FragmentActivity are ignored. The schedule and its source are passed through static fields
 * on the detail activity, not through the intent.
 */
package election.holder

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity

class ScheduleClickAction(
    private val holder: ElectionCardAltViewHolder,
    private val schedule: ElectionSchedule,
    private val item: NewsModel.ElectionScheduleItem
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        if (holder.binding.root.context !is FragmentActivity) return

        val activity = holder.binding.root.context as FragmentActivity
        val from = item.from
        val intent = Intent(activity, ElectionScheduleDetailActivity::class.java)
        intent.putExtra("intent_schedule_detail", true)
        // These static fields must be set before startActivity so the detail screen finds them;
        // the intent itself carries only a flag.
        ElectionScheduleDetailActivity.schedule = schedule
        ElectionScheduleDetailActivity.from = from
        activity.startActivity(intent)
    }

}
