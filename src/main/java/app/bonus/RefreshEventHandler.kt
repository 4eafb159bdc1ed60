package app.bonus

import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment

/**
 * kind 0 reloads the task list (and with it the points) on a RefreshPowerEvent. Any other kind only redraws the
 * points card on a RedemptionRedDotEvent.
 */
class RefreshEventHandler(val fragment: BonusEarnFragment, val kind: Int) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as RefreshPowerEvent
                fragment.viewModel.loadTaskList()
            }
            else -> {
                p1 as RedemptionRedDotEvent
                fragment.adapter?.refreshPointsCard()
            }
        }


    }
}
