/*
 * Handles the result of the coarse location request from the For You location card. A grant starts
 * a city lookup, a permanent denial opens the located-city settings page, and any other denial
 * removes the card from its list.
 */
package app.news.feed

import app.location.CityLocator
import permission.PermissionCallback
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class LocationPermissionCallback(
    val fragment: ForyouFragment,
    val item: Any,
    val locations: List<NewsModel>
) : PermissionCallback {

    override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        CityLocator.requestLocation(fragment.requireActivity(), null)
    }

    override fun onDenied(permissions: ArrayList<String>, permanentlyDenied: Boolean) {
        if (permanentlyDenied) {
            LocalSettingActivity.Starter.start(
                fragment.requireActivity(),
                LocationSettingFragment.LocationSettingType.LOCATED_CITY
            )
        } else {
            // The removal uses the list that was captured when the card was clicked.
            fragment.removeItem(item, locations)
        }
    }
}
