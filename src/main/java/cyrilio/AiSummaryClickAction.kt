/*
 * Click handler that acts only when isAiSummary is true and the context resolves to a
 * NewsDetailActivity. It logs the click, shows the interaction view and hides the VIP action. It
 * then swaps the timeline fragment for the AI summary fragment in the container and records that
 * the timeline is no longer showing.
 */
package cyrilio

import android.content.Context
import android.view.View
import androidx.fragment.app.commit
import app.util5.UpEventUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.NewsDetailFragmentBinding

class AiSummaryClickAction(
    private val context: Context,
    private val isAiSummary: Boolean,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (!isAiSummary) return
        val activity = ActivityUtils.findActivity(context)
        if (activity !is NewsDetailActivity) return
        UpEventUtils.logSimpleEvent("AI_NewsDetail_Summary_Click")
        (activity.binding as NewsDetailFragmentBinding).interactionView.visibility = View.VISIBLE
        (activity.binding as NewsDetailFragmentBinding).actionVip.visibility = View.GONE
        activity.aiSummaryFragment?.let {
            try {
                val manager = activity.supportFragmentManager
                // Hide the timeline content and show the AI summary in its place
                manager.commit(true) {
                    activity.timeLineFragment?.let { defaultFragment ->
                        hide(defaultFragment)
                    }
                    // The fragment is added on first use and only shown afterwards, so it is never
                    // added to the container twice.
                    if (!it.isAdded) {
                        add(R.id.fragment_container_view, it)
                    } else {
                        show(it)
                    }
                    UpEventUtils.logSimpleEvent("AI_NewsDetail_Show")
                }
                // This flag is set only when the commit call did not throw, because it sits inside
                // the same try.
                activity.isTimeLineShowing = false
            } catch (e: Throwable) {
                e.message
            }
        }
    }
}
