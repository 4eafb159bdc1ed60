/*
 * A transparent, wrap-content popup that holds the revoke action layout. Callers set the revoke
 * handler with setRevokeClickListener and open it with showAsDropDown. That call ignores drop-down
 * anchoring and instead pins the popup to the bottom of the parent's window.
 */
package app.callbacks2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.R
import app.popup.BasePopup
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import ui.binding.TwoLinearBinding

class FavorActionRevokePop(override val activity: FragmentActivity) :
    BasePopup(activity) {

    private val binding: TwoLinearBinding

    init {
        val inflate: View =
            LayoutInflater.from(activity).inflate(R.layout.pop_action_revoke, null, false)

        binding = TwoLinearBinding.bind(inflate)

        contentView = binding.root

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Being non-focusable and not outside-touchable, the popup takes no key focus and leaves
        // touches outside it to the window behind.
        isFocusable = false
        isOutsideTouchable = false

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    fun setRevokeClickListener(click: () -> Unit) {
        // Taps go through the debounced listener, so quick repeated taps do not each run click.
        binding.actionRevoke.setDebouncedClickListener { click() }
    }

    override fun showAsDropDown(parent: View?) {
        // Returning early when shown skips a second placement and a duplicate log line.
        if (isShowing) {
            return
        }
        FirebaseCrashlytics.getInstance().log("I" + ": " + "FavorActionRevokePop showAtLocation")
        // The popup sits horizontally centred by the gravity, 80dp above the window's bottom edge.
        showAtLocation(parent, Gravity.BOTTOM, 0, 80.dpToPx().toInt())
    }


}
