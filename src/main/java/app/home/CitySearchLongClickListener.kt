package app.home

import android.view.View
import com.telrenia.android.localnews.ui.home.CitySearchFragment

/**
 * Long click on the search icon of the city search page. Returns false, so the long click is
 * never reported as consumed.
 */
class CitySearchLongClickListener(private val fragment: CitySearchFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return false
    }
}
