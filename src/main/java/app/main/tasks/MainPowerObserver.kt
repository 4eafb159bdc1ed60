/*
 * Branch 0 refreshes VIP state on the news and local fragments and updates the Me fragment's VIP
 * status on a PowerChangeEvent. Each null fragment or helper is skipped. Other branches move the
 * activity's dialog queue forward after a dismissal.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.PowerChangeEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment

class MainPowerObserver(
    private val activity: MainActivity,
    private val branch: Int
) : ((Any?) -> Unit) {

    override fun invoke(other: Any?) {
        when (branch) {
            0 -> {
                val event = other as PowerChangeEvent
                activity.newsFragment?.vipHelper?.refreshVipState()
                activity.mainLocalFragment?.vipHelper?.refreshVipState()

                activity.meFragment?.updateVipStatus()
            }
            else -> {
                val dismissed = other as Boolean
                // current and busy are cleared only when the current dialog is a
                // GoogleReviewDialogFragment. showNext is called in every case.
                with(activity.dialogQueue) {
                    val dialog = current
                    if (dialog is GoogleReviewDialogFragment) {
                        current = null
                        busy = false
                    }
                    showNext()
                }
            }
        }
    }
}
