package locationresult

import android.location.Location

/**
 * Hears the fix that a location request delivers.
 */
fun interface LocationResultListener {
    fun onLocation(location: Location?)
}
