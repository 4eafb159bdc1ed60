/*
 * Handles the city locator's results for the location settings fragment. On success it refreshes
 * the shown city and hides loading, and an error only hides loading. An ambiguous result shows a
 * dialog offering the two candidate cities, and the user's pick is routed through a dispatch
 * lambda bound to the fragment.
 */
package app.ui.callbacks2

import app.dao.ClickDispatchLambda
import app.location.CityLocator
import app.util5.KvStore
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment

class LocationChooseCallback(private val fragment: LocationSettingFragment) : CityLocator.LocationCallback {
    override fun onLocationSuccess(city: City, isNeedReload: Boolean) {
        LocationSettingFragment.refreshCity(fragment)
        fragment.hideLoading()
    }

    override fun onLocationChoose(city1: City, city2: City) {
        // Stores null under the GPS city key before the user picks a city; loading is not hidden
        // on this path.
        KvStore.putObject(null, "key_gps_location_city")
        val locationChooseDialog = LocationChooseDialog()
        locationChooseDialog.setCities(city1, city2)
        locationChooseDialog.onCityChosen = ClickDispatchLambda(fragment, 25)
        locationChooseDialog.show(fragment.childFragmentManager, null)
    }

    override fun onError(code: Int, msg: String) {
        fragment.hideLoading()
    }
}
