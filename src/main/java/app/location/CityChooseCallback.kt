/*
 * Passes a chosen city either to a caller-supplied lambda or, when none is given, stores it under
 * the GPS city key and posts a LocationChooseEvent through a shared view model. Success clears
 * that key, and errors are forwarded to CityLocator.sendLocationEvent.
 */
package app.location

import app.util5.KvStore
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.City

class CityChooseCallback(
    private val callback: ((oldCity: City, newCity: City) -> Unit)? = null,
) : CityLocator.LocationCallback {
    override fun onLocationChoose(city1: City, city2: City) {
        // Without a lambda, this branch does the same steps as
        // DefaultCityChooseCallback.onLocationChoose.
        if (callback == null) {
            KvStore.putObject(city1, "key_gps_location_city")
            val event = LocationChooseEvent(city1, city2)
            SharedViewModels.createViewModel()
                ?.postEvent(false, LocationChooseEvent::class.java.name, event)
        } else {
            callback.invoke(city1, city2)
        }
    }

    override fun onLocationSuccess(city: City, sendEvent: Boolean) {
        // Success clears the stored GPS choice and reports code 0 with an empty message through
        // the same call that onError uses.
        KvStore.putObject(null, "key_gps_location_city")
        CityLocator.sendLocationEvent(0, "")
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.sendLocationEvent(code, msg)
    }
}
