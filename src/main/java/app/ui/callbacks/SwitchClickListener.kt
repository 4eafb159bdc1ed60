/*
 * Routes one shared click listener to different screens by an integer code fixed at construction,
 * casting target to the class that code expects. Codes 0 to 5 each have their own branch and every
 * other value falls to the last one, so a target of the wrong class makes the cast throw
 * ClassCastException.
 */
package app.ui.callbacks

import android.view.View
import app.popup.ToolbarMenuPop
import app.util5.DeviceUtils
import app.util5.isRapidRepeatClick
import com.telrenia.android.localnews.ui.chat.ChatFragment
import app.widget2.EmojiDockView
import com.telrenia.android.localnews.ui.dialog.ReactionDetailDialog
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow

class SwitchClickListener(
    private val target: Any,
    private val method: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (method) {
            0 -> {
                target as ReactionDetailDialog
                target.dismissAllowingStateLoss()
            }

            1 -> {
                ApkConfirmCNPopupWindow.f(target as ApkConfirmCNPopupWindow, v)
            }

            2 -> {
                // Rapid repeat clicks are ignored, so the input is cleared only on a click that
                // isRapidRepeatClick does not flag.
                if (!isRapidRepeatClick()) {
                    (target as ChatFragment).binding?.etInput?.setText("")
                }
            }

            3 -> {
                target as EmojiDockView
                // Nothing is removed while the dock has no binding or no parent view.
                target.binding?.let { binding ->
                    target.parentView?.removeView(binding.root)
                }
            }

            4 -> {
                target as ToolbarMenuPop
                target.dismissPop()
            }

            5 -> {
                // The tag tells whether the network is back: reload, otherwise open the settings.
                val networkAvailable = v.tag as Boolean
                target as HeadlinesFragment
                if (networkAvailable) {
                    target.emptyView?.visibility = View.GONE
                    target.onReady()
                } else {
                    // The flag is set before leaving for the wireless settings screen.
                    target.wentToSettings = true
                    DeviceUtils.openWirelessSettings(target.requireContext())
                }
            }

            else -> {
                val networkAvailable = v.tag as Boolean
                target as MainMediaNewsListFragment
                if (networkAvailable) {
                    target.loadingView?.visibility = View.GONE
                    target.onReady()
                } else {
                    target.wentToSettings = true
                    DeviceUtils.openWirelessSettings(target.requireContext())
                }
            }
        }
    }

}
