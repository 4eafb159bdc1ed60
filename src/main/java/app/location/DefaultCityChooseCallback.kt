/*
 * Implements the locator callback. A chosen city is stored under the GPS city key and posted as a
 * LocationChooseEvent through a shared view model. Success clears that key and reports code 0, and
 * errors are forwarded with their code.
 */
package app.location

import app.util5.KvStore
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.City

class DefaultCityChooseCallback : CityLocator.LocationCallback {
    override fun onLocationChoose(city1: City, city2: City) {
        KvStore.putObject(city1, "key_gps_location_city")
        val event = LocationChooseEvent(city1, city2)
        SharedViewModels.createViewModel()
            ?.postEvent(false, LocationChooseEvent::class.java.name, event)
    }

    override fun onLocationSuccess(city: City, sendEvent: Boolean) {
        KvStore.putObject(null, "key_gps_location_city")
        CityLocator.sendLocationEvent(0, "")
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.sendLocationEvent(code, msg)
    }
}
