/*
 * A clickable text span that, when tapped, opens the add-weather-widget tip dialog through the
 * host activity's support fragment manager.
 */
package app.weather

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog

internal class AddWidgetTipSpan(private val activity: FragmentActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val dialog = AddWeatherWidgetTipDialog()
        dialog.showDialog(activity.supportFragmentManager)
    }
}
