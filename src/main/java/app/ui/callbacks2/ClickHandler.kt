/*
 * Serves two click actions chosen by the integer given at construction; p1 and p0 are cast to
 * different types in each branch. In branch 0, a true tag on the clicked view hides the no-network
 * view and reloads block data, and a false tag opens wireless settings. Any other value dismisses
 * the dialog only when both input fields parse as numbers.
 */
package app.ui.callbacks2

import android.view.View
import app.util5.DeviceUtils
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.core.location.mock.LocationMockDialogFragment
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import ui.binding.ButtonFooterBinding

class ClickHandler(
    private val callbacks: Int,
    private val p1: Any,
    private val p0: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        val tag: Any?
        when (callbacks) {
            0 -> {
                tag = view.tag
                // The tag must be a Boolean, or this cast throws.
                val booleanValue = tag as Boolean
                val activity = p0 as BlackListActivity
                if (booleanValue) {
                    (p1 as NoNetworkView).visibility = View.GONE
                    activity.loadBlockData()
                } else {
                    activity.isPendingRecreate = true
                    DeviceUtils.openWirelessSettings(activity)
                }
            }
            else -> {
                val binding = p1 as ButtonFooterBinding
                val locationMockDialogFragment = p0 as LocationMockDialogFragment
                try {
                    // The parsed values are discarded and only validate the input. An empty or
                    // non-numeric field throws here, so the dialog stays open and the stack trace
                    // is printed.
                    binding.inputSecond.text.toString().toDouble()
                    binding.inputFirst.text.toString().toDouble()
                    locationMockDialogFragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
