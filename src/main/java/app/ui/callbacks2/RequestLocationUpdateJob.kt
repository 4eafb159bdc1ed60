/*
 * Starts a city lookup and races it against a five-second timer, publishing a city list to the
 * view model's popularCities. A success publishes the located country's cities, an error publishes
 * the default list, and the timer publishes the default list if no callback has published yet.
 * Each callback sets the shared flag when it publishes; the timer path only reads it. Every path
 * skips publishing once the activity is finishing or destroyed.
 */
package app.ui.callbacks2

import android.app.Activity
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity
import app.location.CityLocator
import app.location.LocationUtils
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.delay

/**
 * Requests the current city; if no result has been delivered within five seconds,
 * the default city list is published instead.
 */
class RequestLocationUpdateJob(
    private val activity: LocationActivity,
    private val viewModel: LocationViewModel
) {
    suspend fun run() {
        // Despite its name, the flag records that a callback has already published, and it is
        // shared with the callback below.
        val isTimedOut = BooleanRef()
        CityLocator().startPositionUpdates(
            activity, false,
            LocationUpdateCallback(isTimedOut, activity, viewModel)
        )
        delay(5000L)
        if (!activity.isFinishing && !activity.isDestroyed && !isTimedOut.element) {
            viewModel.popularCities.setValue(LocationUtils.getDefaultCities())
        }
    }

    private class LocationUpdateCallback(
        private val isTimedOut: BooleanRef,
        private val activity: Activity,
        private val viewModel: LocationViewModel
    ) : CityLocator.LocationCallback {
        override fun onLocationSuccess(city: City, isExactMatch: Boolean) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (!isTimedOut.element) {
                    isTimedOut.element = true
                    viewModel.popularCities.setValue(
                        LocationUtils.getCitiesForCountry(
                            city.lng, city.lat, city.cityName, city.stateName, city.serviceCityId
                        )
                    )
                }
            }
        }

        /**
         * Two-candidate results neither publish nor set the flag, so the timer then publishes the
         * default list.
         */
        override fun onLocationChoose(city1: City, city2: City) {}
        override fun onError(errorCode: Int, message: String) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                if (!isTimedOut.element) {
                    isTimedOut.element = true
                    viewModel.popularCities.setValue(LocationUtils.getDefaultCities())
                }
            }
        }
    }
}
