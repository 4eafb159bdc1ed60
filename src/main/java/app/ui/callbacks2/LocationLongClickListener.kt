package app.ui.callbacks2

import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Long-click listener for the location screen; never consumes the event.
 */
class LocationLongClickListener(private val activity: LocationActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val source = LocationActivity.DEFAULT_SOURCE
        val fragmentManager = activity.supportFragmentManager
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // click.
        return false
    }
}
