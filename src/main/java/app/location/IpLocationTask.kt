/*
 * Falls back to the city held in the current user's profile after stopping the geolocator. If the
 * user has a city, it logs an IP-style location count, rebuilds a City from the profile, saves it
 * as the current city and reports success through the default callback. If there is no user city,
 * it reports error code -2.
 */
package app.location

import app.chat.UserCenter
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.CoroutineScope

class IpLocationTask(
    private val scope: CoroutineScope,
    private val locator: CityLocator,
    private val callback: DefaultCityChooseCallback,
) {

    fun run() {
        locator.geolocator.stopLocator()
        val userInfo = UserCenter.getCurrentUser()
        val userCity = userInfo?.city
        if (userCity.isNullOrEmpty()) {
            locator.notifyError(callback, -2, "定位超时")
        } else {
            UpEventUtils.instance.logEventWithPair("Sum_Location_Number", "Style", "IP")
            userInfo?.city
            if (userInfo != null) {
                try {
                    // Any throwable from building or saving the city lands in the catch. The catch
                    // reports error -2 only when cityNameAscii is non-empty, because the check
                    // after the try handles the empty case.
                    val userInfo = City(
                        userInfo.lastCountry, userInfo.lastCountry,
                        userInfo.lat.toDouble(), userInfo.lon.toDouble(),
                        userInfo.cityName, userInfo.stateName,
                        userInfo.cityNameAscii, userInfo.stateNameAscii,
                        userInfo.adminCode, userInfo.postalCode, userInfo.serviceCityId
                    )
                    CityLocator.saveCurrentCity(false, userInfo, true)
                    callback.onLocationSuccess(userInfo, false)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    if (userInfo.cityNameAscii.isNotEmpty()) {
                        locator.notifyError(callback, -2, "定位超时")
                    }
                }
                if (userInfo.cityNameAscii.isEmpty()) {
                    locator.notifyError(callback, -2, "定位超时")
                }
            }
        }
    }
}
