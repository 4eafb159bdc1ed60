/*
 * Creates a CityNoFindTipPop, attaches the click callback and shows it at the bottom of the given
 * layout, raised by 72dp.
 */
package app.popup

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util5.dpToPx

object Launcher {

    fun show(activity: FragmentActivity, anchor: ConstraintLayout?, onClick: () -> Unit) {
        val popup = CityNoFindTipPop(activity)

        popup.onClick = onClick

        popup.showAtLocation(
            anchor,
            Gravity.BOTTOM,
            0,
            dpToPx(72).toInt()
        )

    }
}
