/*
 * Handles the retry button on the earn tab's no-network view. The clicked view's tag must be a
 * Boolean, or the cast throws. True hides the tip, shows the list and reloads tasks. False flags
 * the fragment and opens wireless settings.
 */
package app.bonus

import android.content.Context
import android.view.View
import app.util5.DeviceUtils
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import ui.binding.FrameRecyclerBinding

class EarnToggleListener(private val tipView: NoNetworkView, private val fragment: BonusEarnFragment, private val context: Context) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        val open = clickedView.tag as Boolean
        if (open) {
            tipView.visibility = View.GONE
            (fragment.binding as FrameRecyclerBinding?)?.recyclerView?.visibility = View.VISIBLE
            fragment.viewModel.loadTaskList()
        } else {
            fragment.openedNetworkSettings = true
            DeviceUtils.openWirelessSettings(context)
        }
    }
}
