/*
 * Reverse-geocodes a Location into a local City and a LocationReq, then posts the request to the
 * server's location endpoint and reports one outcome to the LocationCallback. The outcome is error
 * -3, a city applied through locator.updateCityIfChanged followed by onLocationSuccess, or both
 * cities passed to onLocationChoose. Geocoding runs in an async job on Dispatchers.IO, while the
 * caller prepares a coordinates-only fallback request. After the job is awaited, the request is
 * sent. The server's city and reportFlag are then weighed against the geocoded lastCity to pick
 * the result.
 */
package app.location

import android.location.Geocoder
import android.location.Location
import app.chat.ClientHolder
import app.network.runWithRetry as tryRequestList
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 逆解析座標 + 上傳定位
 */
internal class StartGeocoderCoroutine(
    private val location: Location,
    private val locator: CityLocator,
    private val callback: CityLocator.LocationCallback,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        var lastCity: City? = null
        var locationReq: LocationReq? = null
        // Only the first address is used. If the geocoder returns null or an empty list, neither
        // locationReq nor lastCity is set, and the fallback request is what gets sent.
        val geocoderTask = coroutineScope.async(Dispatchers.IO) {
            try {
                Geocoder(NewsApplication.getInstance(), Locale.ENGLISH)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.takeIf { it.isNotEmpty() }?.get(0)?.let { address ->
                        var countryISO = address.countryCode
                        var countryName = address.countryName;
                        var adminName = address.adminArea;
                        var city_name_ascii = address.locality;
                        var sub_city_name_ascii = address.subLocality;
                        var postalCode = address.postalCode;
                        val tmpReq = LocationReq(
                            lat = location.latitude,
                            lon = location.longitude,
                            iso = countryISO,
                            admin_name_ascii = adminName,
                            city_name_ascii = city_name_ascii,
                            sub_city_name_ascii = sub_city_name_ascii
                        )
                        // The request is stored before the City is built. If countryCode, locality
                        // or adminArea is null, the !! below throws and the catch swallows it, so
                        // the server still gets the geocoded fields while lastCity stays null.
                        locationReq = tmpReq
                        var tmpCity = City(
                            iso = countryISO!!,
                            country = countryISO,
                            lat = location.latitude,
                            lng = location.longitude,
                            cityName = city_name_ascii!!,
                            stateName = adminName!!,
                            cityNameAscii = city_name_ascii,
                            stateNameAscii = adminName,
                            adminCode = "",
                            postalCode = postalCode ?: "",
                            serviceCityId = ""
                        );
                        lastCity = tmpCity
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
            }
            // The Deferred's value is never read; after await the outcome is taken from the shared
            // locationReq and lastCity.
            locationReq
        }

        // 逆解析尚未得到结果时，先使用仅含经纬度的请求
        if (locationReq == null) {
            // This check can run before the job has assigned anything. If geocoding later builds a
            // request, that assignment replaces this fallback before await returns.
            locationReq =
                LocationReq(location.latitude, location.longitude, "", "", "", "")
        }
        geocoderTask.await()
        // Either the job or the fallback has assigned locationReq by now, so the !! holds.
        var locationReq2 = locationReq!!
        // withContext does not return until its child async finishes, so deferred.await below gets
        // a value that is already complete.
        val deferred = withContext(Dispatchers.IO) {
            async {
                try {
                    val result = ClientHolder.instance.tryRequestList { service ->
                        service.location(
                            locationReq2
                        )
                    }
                    // Both casts are nullable, so a missing payload gives null. A payload of
                    // another type still throws ClassCastException, and the catch below turns that
                    // into a null result.
                    val baseResponse =
                        (result.data as BaseResponse<*>?)?.data as CityLocationResponse?
                    if (result.error == null && baseResponse != null) {
                        //获取数据 成功
                        return@async Pair(baseResponse.city, baseResponse.reportFlag ?: 0)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    e.toString()
                }
                return@async null
            }
        }
        var pair = deferred.await()

        // pair is null when the request threw, reported an error, or carried no
        // CityLocationResponse. A null reportFlag was already turned into 0.
        if (pair == null) {
            //失败
            locator.notifyError(
                callback,
                -3
            )

        } else {
            var city = pair.first
            if (null != city) {
                var currentCity = CityLocator.getCurrentCity()
                var iso = currentCity.iso
                // The server city must be in the same country as CityLocator.getCurrentCity(). For
                // example, current "US" and server "CA" ends with -3, and nothing is updated or
                // logged.
                if (city.iso != iso) {
                    // 国家与当前城市不一致
                    locator.notifyError(
                        callback,
                        -3
                    )
                    return
                }
            }

            if (city == null) {
                // 服务端未返回城市时使用本地逆解析结果
                city = lastCity
                // The geocoded city is used only if all of its required fields were present;
                // otherwise -3.
                if (city != null) {
                    UpEventUtils.instance.logEventWithPair(
                        "Sum_Location_Number",
                        "Style", "Client"
                    )
                    locator.updateCityIfChanged(
                        forceRefresh,
                        city
                    )
                    callback.onLocationSuccess(city, true)
                } else {
                    locator.notifyError(
                        callback,
                        -3
                    )
                }

            } else {
                //正常流程
                if (pair.second == 1) {
                    // A flag of 1 asks for a manual choice only when a local city exists.
                    // onLocationChoose then gets the local and the server city, and nothing is
                    // updated or logged here. Without a local city, the server city is applied
                    // directly.
                    val errorCity: City? = lastCity
                    if (errorCity != null) {
                        //用户需手动
                        callback.onLocationChoose(errorCity, city)
                    } else {
                        //用户无需手动
                        UpEventUtils.instance.logEventWithPair(
                            "Sum_Location_Number",
                            "Style", "Server"
                        )
                        locator.updateCityIfChanged(
                            forceRefresh,
                            city
                        )
                        callback.onLocationSuccess(city, true)
                    }

                } else {
                    //用户无需手动
                    UpEventUtils.instance.logEventWithPair(
                        "Sum_Location_Number",
                        "Style", "Server"
                    )
                    // Any other flag, including the default 0, applies the server city without
                    // asking.
                    locator.updateCityIfChanged(
                        forceRefresh,
                        city
                    )
                    callback.onLocationSuccess(city, true)
                }

            }
        }
    }
}
