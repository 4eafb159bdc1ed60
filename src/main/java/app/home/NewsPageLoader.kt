package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import app.location.CityLocator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City

/**
 * Locates the city of the news pages when the user allowed the location but none is known yet:
 * the last known fix is geocoded and saved as CityLocator does.
 */
object NewsPageLoader {
    @SuppressLint("MissingPermission")
    suspend fun requestLocation() {
        val manager = NewsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return
        CityLocator().startGeocoder(location, object : CityLocator.LocationCallback {
            override fun onLocationChoose(newCity: City, oldCity: City) {}
            override fun onLocationSuccess(city: City, reset: Boolean) {}
            override fun onError(code: Int, message: String) {}
        }, false)
    }
}
