package location2.locator

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import locationresult.LocationResultListener
import progress.ProgressEvent
import progress.ProgressListener

/**
 * Fixes from the platform LocationManager, through the first enabled provider of [providers].
 */
open class LocationManagerLocator(context: Context) : Locator {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null

    open val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    @SuppressLint("MissingPermission")
    override fun start(activity: Activity, positionCallback: LocationResultListener, errorCallback: ProgressListener) {
        val provider = providers.firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            errorCallback.onError(ProgressEvent.locationServicesDisabled)
            return
        }
        val newListener = LocationListener { positionCallback.onLocation(it) }
        listener = newListener
        manager.requestLocationUpdates(provider, 0L, 0f, newListener, Looper.getMainLooper())
    }

    override fun stop() {
        listener?.let { manager.removeUpdates(it) }
        listener = null
    }
}
