/*
 * Handles the header menu choice for an election post. Option 1 logs a block click and shows the
 * block dialog. Option 2 logs a report click and shows the report dialog. Any other value does
 * nothing. Both the events and the dialogs are tagged with the ElectionList source.
 * ElectionPostViewHolder wires it up only on the discuss page.
 */
package election.holder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.News
import app.util5.BlockUserHelper

class NewsMenuAction: Function3<Int, FragmentActivity, News, Unit> {
    override fun invoke(option: Int, activity: FragmentActivity, news: News) {
        when (option) {
            1 -> {
                //block
                UpEventUtils.instance.logEventWithPair(
                    "NewsList_Menu_Block_Click",
                    "From",
                    "ElectionList"
                )
                BlockUserHelper.instance.showBlockNewsDialog(
                    activity.supportFragmentManager,
                    activity,
                    news,
                    "ElectionList"
                )
            }
            2 -> {
                //report
                UpEventUtils.instance.logEventWithPair(
                    "NewsList_Menu_Report_Click",
                    "From",
                    "ElectionList"
                )
                // The report dialog takes the activity's lifecycleScope, while the block dialog
                // takes the activity itself.
                BlockUserHelper.showReportNewsDialog(
                    activity.supportFragmentManager, activity.lifecycleScope,
                    news,
                    "ElectionList"
                )
            }
        }
    }
}
