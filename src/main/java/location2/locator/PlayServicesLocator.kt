package location2.locator

import android.content.Context
import android.location.LocationManager

/**
 * Fixes from the fused provider of Play services, as the platform exposes it, else the network.
 */
class PlayServicesLocator(context: Context) : LocationManagerLocator(context) {

    override val providers = listOf(LocationManager.FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER)
}
