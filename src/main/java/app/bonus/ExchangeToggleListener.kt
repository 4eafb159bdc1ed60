/*
 * Handles the retry button on the exchange tab's no-network view. The clicked view's tag must be a
 * Boolean. True hides the tip, shows the list and reloads mall goods. False marks the fragment and
 * opens wireless settings.
 */
package app.bonus

import android.content.Context
import android.view.View
import app.util5.DeviceUtils
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.ui.home.bonus.BonusExchangeFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import ui.binding.ConstraintListBinding

class ExchangeToggleListener(private val view: NoNetworkView, private val fragment: BonusExchangeFragment, private val context: Context) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        val open = clickedView.tag as Boolean
        if (open) {
            view.visibility = View.GONE
            fragment.binding?.recyclerView?.visibility = View.VISIBLE
            // The shared cached goods are cleared before loadMallGoods is called.
            BonusViewModel.cachedMallGoods = null
            fragment.viewModel.loadMallGoods()
        } else {
            fragment.openedNetworkSettings = true
            DeviceUtils.openWirelessSettings(context)
        }
    }
}
