/*
 * A long-click handler for the city search screen that reads the activity's fragment manager and
 * always returns false, so it never consumes the event.
 */
package app.ui.callbacks2

import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class CitySearchLongClickListener(private val activity: CitySearchActivity) :
  View.OnLongClickListener {

  override fun onLongClick(v: View?): Boolean {
    val fragmentManager = activity.supportFragmentManager
    return false
  }
}
