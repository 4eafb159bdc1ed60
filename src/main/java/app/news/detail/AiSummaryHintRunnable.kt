/*
 * Creates an AI-summary hint popup and stores it on the detail activity. It then anchors the popup
 * under the icon grid's summary action, but only if the activity is neither finishing nor
 * destroyed and the popup is not already showing. Once shown, it writes false under the show-hint
 * key in the default MMKV store and launches a dismiss coroutine in the activity's lifecycle
 * scope. Any throwable from these steps is caught and printed.
 */
package app.news.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import ui.binding.IconGridBinding
import kotlinx.coroutines.launch
import app.ui.callbacks.AiSummaryHintPopup
import app.ui.callbacks.HintPopDismissCoroutine

/** Shows the AI-summary hint popup below the summary action. */
class AiSummaryHintRunnable(
    private val view: View,
    private val detailActivity: NewsDetailActivity,
    private val binding: IconGridBinding,
) : Runnable {
    override fun run() {
        val aiSummaryHintPopup = AiSummaryHintPopup(detailActivity)
        // The activity keeps this reference even when the checks below stop the popup from
        // showing.
        detailActivity.aiSummaryHintPopup = aiSummaryHintPopup
        val ivTopRight = binding.actionSummary
        val activity = aiSummaryHintPopup.activity
        try {
            val isFinishing: Boolean = activity.isFinishing
            if (!isFinishing && !activity.isDestroyed() && !aiSummaryHintPopup.isShowing()) {
                aiSummaryHintPopup.showAsDropDown(ivTopRight)
                try {
                    // A failed MMKV write is swallowed, so the shown popup still gets its dismiss
                    // coroutine.
                    MMKV.defaultMMKV().encode("mmkv_key_show_ai_summary_hint", false)
                } catch (e: Exception) {
                    e.toString()
                }
                activity.lifecycleScope.launch(block = HintPopDismissCoroutine(aiSummaryHintPopup))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
