/*
 * Takes the location from the retry that LocationFailureListener starts and hands a non-null one
 * to owner.startGeocoder with the caller's callback and flag.
 */
package app.location

import android.location.Location
import app.location.CityLocator.LocationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locationresult.LocationResultListener
import java.util.Objects

class LocationSuccessListener(val owner: CityLocator, allowUpdate: Boolean, val callback: LocationCallback) : LocationResultListener {
    val flag = allowUpdate
    override fun onLocation(location: Location?) {
        Objects.toString(location)
        // Unlike LocationReceiver, no shared resolved flag is set here. A null location reports -2.
        val found = location ?: return owner.notifyError(callback, -2)
        // Geocoding runs on the main dispatcher, and onLocation does not wait for it to finish.
        CoroutineScope(Dispatchers.Main).launch {
            owner.startGeocoder(found, callback, flag)
        }
    }
}
