package app.action

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.LocationGuideActivity

/**
 * The located-city callback of a location request; kind 23 shows the city on the location guide
 * and hides its loading row.
 */
class ActivityAction(private val activity: Any, private val kind: Int) : (City) -> Unit {
    override fun invoke(city: City) {
        when (kind) {
            23 -> (activity as LocationGuideActivity).let {
                it.binding.llBottomLoading.visibility = android.view.View.GONE
                it.showCurrentCity()
            }
        }
    }
}
