/*
 * Takes the result of a location request for CityLocator. The shared flag is set for every result,
 * including a null one. A non-null location then goes to owner.startGeocoder along with the
 * caller's callback and flag.
 */
package app.location

import android.location.Location
import app.location.CityLocator.LocationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locationresult.LocationResultListener
import java.util.Objects
import kotlin.jvm.internal.Ref

class LocationReceiver(isUserCancelled: Ref.BooleanRef, locator: CityLocator, allowUpdate: Boolean, val callback: LocationCallback) : LocationResultListener {
    val resolved = isUserCancelled
    val owner = locator
    val flag = allowUpdate
    override fun onLocation(location: Location?) {
        Objects.toString(location)
        resolved.element = true
        // A null location reports -2 here, before the geocoder starts.
        val found = location ?: return owner.notifyError(callback, -2)
        // startGeocoder runs on the main dispatcher, and onLocation does not wait for geocoding to
        // finish.
        CoroutineScope(Dispatchers.Main).launch {
            owner.startGeocoder(found, callback, flag)
        }
    }
}
