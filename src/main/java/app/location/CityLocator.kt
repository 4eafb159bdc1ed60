package app.location

import android.app.Activity
import android.location.Location
import app.chat.UserCenter
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.UpEventUtils
import app.json.JsonUtil
import app.locale.LocaleManager
import app.util.LocationPermission
import app.util.LocationPermissionChecker
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.widget.checkForUpMelteVan
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.LocalGuideFinishEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import location2.LocationRequester
import progress.ProgressEvent

/**
 * Each instance owns one location requester, so each request made through the companion functions
 * gets its own. The companion keeps the current city in MMKV. It reads that city with a fallback
 * to the last country's default city, writes it, and reports changes to analytics, to the server
 * and to the shared event bus.
 */
class CityLocator {

    /**
     * Timeouts stop this requester with stopLocator, which only affects the request this instance
     * started.
     */
    val geolocator = LocationRequester()

    /**
     * Saves only when the city or state name differs from the stored city. The save uses isCache
     * true, so it also sends the change report and upload. Unlike applyCity, no LocationEvent is
     * posted here.
     */
    fun updateCityIfChanged(useManual: Boolean, city: City) {
        val isChanged = isCityChanged(city.cityName, city.stateName)
        city.cityName
        if (isChanged) {
            saveCurrentCity(useManual, city, true)
        }
    }

    /**
     * A null callback makes this a no-op. Callers here pass -1 when permission is missing and -2
     * on timeout.
     */
    fun notifyError(callback: LocationCallback?, code: Int, message: String = "") {
        callback?.onError(code, message)
    }

    /**
     * Turns a location fix into a city and reports it to callback.
     */
    /** A fix from a caller's own request: geocoded to a city, which goes to onLocated. */
    fun onPositionChanged(activity: Activity, position: Location?, onLocated: (City) -> Unit, onError: (Int) -> Unit) {
        val fail = onError
        // A null fix reports -2 right away, the same code as a timeout, and nothing is geocoded.
        val found = position ?: return fail(-2)
        // Geocoding runs on the main dispatcher in a fresh scope that is not tied to the activity.
        CoroutineScope(Dispatchers.Main).launch {
            // forceRefresh is false. A choice between a new and an old city reaches onLocated with
            // the new city only, so the caller cannot tell it from a plain success.
            startGeocoder(found, object : LocationCallback {
                override fun onLocationChoose(newCity: City, oldCity: City) = onLocated(newCity)
                override fun onLocationSuccess(city: City, reset: Boolean) = onLocated(city)
                override fun onError(code: Int, message: String) = fail(code)
            }, false)
        }
    }

    /** A failed request of a caller reports -2, as a timeout does. */
    fun onPositionError(activity: Activity, error: ProgressEvent, onLocated: (City) -> Unit, onError: (Int) -> Unit) {
        onError(-2)
    }

    /** Without a fix after 5 seconds the request is stopped and -2 reported. */
    suspend fun startOnlyLocationTimeout(onError: (Int) -> Unit, isLocated: () -> Boolean) {
        // The check runs once, after 5000 ms. If isLocated is true by then, nothing happens.
        delay(5000)
        if (!isLocated()) {
            geolocator.stopLocator()
            onError(-2)
        }
    }

    /**
     * The work is a StartGeocoderCoroutine built from this locator, the callback and the flag, and
     * invoked with the scope. coroutineScope makes this call return only once that scope's
     * children have finished.
     */
    suspend fun startGeocoder(location: Location, callback: LocationCallback, forceRefresh: Boolean) =
        coroutineScope { StartGeocoderCoroutine(location, this@CityLocator, callback, forceRefresh)(this) }

    fun startPositionUpdates(
        activity: Activity,
        isForce: Boolean,
        callback: LocationCallback
    ) {
        // Only the failure listener gets the activity, and it gets it through this weak reference.
        val weakRef = WeakReference(activity)

        // An undefined permission state counts as denied, so it ends in the -1 error below.
        val permission = try {
            LocationPermissionChecker.checkPermissionStatus(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            LocationPermission.denied
        }

        // The check relies on the permission values being ordered, with whileInUse as the lowest
        // grant that allows location. Below it, no request is made and no timeout is started.
        if (permission < LocationPermission.whileInUse) {
            notifyError(callback, -1, "")
            return
        }

        // The flag is shared by both listeners and the timeout below. The timeout reads it once, 5
        // seconds later.
        val isReported = Ref.BooleanRef()
        val listener = LocationReceiver(isReported, this, isForce, callback)
        val errorCallback = LocationFailureListener(isReported, weakRef, this, isForce, callback)
        geolocator.requestLocation(activity, false, listener, errorCallback)

        // Without a fix after 5 seconds, fall back to the city from the user profile.
        AppScopes.defaultScope.launch {
            delay(5000)
            // If no result has been reported by then, the request is stopped and the profile
            // decides the outcome.
            if (!isReported.element) {
                geolocator.stopLocator()
                val user = UserCenter.getCurrentUser()
                // A missing user or an empty profile city gives -2 with a fixed message.
                if (user?.city.isNullOrEmpty()) {
                    notifyError(callback, -2, "定位超时")
                } else {
                    // The analytics event marks this result as coming from the profile, not from a
                    // fix.
                    UpEventUtils.instance.logEventWithPair("Sum_Location_Number", "Style", "IP")
                    user?.city
                    if (user != null) {
                        try {
                            // If converting the coordinates or building the City throws, the catch
                            // below handles it.
                            val city = City(
                                user.lastCountry, user.lastCountry, user.lat.toDouble(), user.lon.toDouble(), user.cityName, user.stateName,
                                user.cityNameAscii, user.stateNameAscii, user.adminCode, user.postalCode, user.serviceCityId
                            )
                            // The profile city is saved as not chosen by hand, with the report and
                            // upload. Success is then reported with reset false.
                            saveCurrentCity(false, city, true)
                            callback?.onLocationSuccess(city, false)
                        } catch (ignored: Throwable) {
                            ignored.printStackTrace()
                            // Together with the check after the catch, a failed build reports -2
                            // exactly once, whichever way cityNameAscii goes.
                            if (user.cityNameAscii.isNotEmpty()) {
                                notifyError(callback, -2, "定位超时")
                            }
                        }
                        if (user.cityNameAscii.isEmpty()) {
                            notifyError(callback, -2, "定位超时")
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives one of three outcomes. Error codes used in this class are -1 for missing permission
     * and -2 for a timeout or a missing fix.
     */
    interface LocationCallback {
        fun onLocationChoose(newCity: City, oldCity: City)
        fun onLocationSuccess(city: City, reset: Boolean)
        fun onError(code: Int, message: String)
    }

    companion object {
        /**
         * autoLocate reads this flag. saveCurrentCity and disableAutoLocationService write it.
         */
        private const val KEY_LOCATION_USE_MANUAL = "key_location_use_manual"
        private const val KEY_LOCATION_OPEN_MODIFY_MY = "key_location_open_modify_from_my"
        private const val KEY_LOCATION_OPEN_MODIFY_LOCAL =
            "key_location_open_modify_from_local"

        /** Whether the user allowed the location, while in use or always. */
        fun isLocationPermissionAllowed(): Boolean = try {
            // An undefined permission state counts as not allowed.
            LocationPermissionChecker.checkPermissionStatus(NewsApplication.getInstance()) >= LocationPermission.whileInUse
        } catch (e: PermissionUndefinedException) {
            false
        }

        /** Location counts as available once its permission is allowed. */
        val isLocationServiceEnabled: Boolean
            get() = isLocationPermissionAllowed()

        /** Stops automatic location: the stored city then counts as chosen by hand. */
        fun disableAutoLocationService() {
            try {
                // A failed write is swallowed, and the flag keeps its earlier value.
                MMKV.defaultMMKV().encode(KEY_LOCATION_USE_MANUAL, true)
            } catch (e: Exception) {
                e.toString()
            }
        }

        /** The city saved by the last location or choice, null while none is saved. */
        val locationInfo: City?
            get() = try {
                // With no stored city, Gson parses the empty string to null. So this gives null,
                // unlike getCurrentCity, which falls back to a default city.
                JsonUtil.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: "", City::class.java)
            } catch (e: Exception) {
                null
            }

        /**
         * Asks for a new fix only while the stored city was not chosen by hand. Both analytics
         * calls run in every case.
         */
        fun autoLocate(activity: Activity) {
            UpEventUtils.instance.reportLocationActive()
            var manual = false
            try {
                // If the read fails, manual stays false, so location is still requested.
                manual = MMKV.defaultMMKV().decodeBool(KEY_LOCATION_USE_MANUAL, false)
            } catch (e: Exception) {
                e.toString()
            }
            if (!manual) {
                // With a null callback, the outcome reaches the rest of the app only through the
                // event bus and the stored keys.
                requestLocation(activity, null)
            }
            UpEventUtils.instance.reportLocationSwitch(false)
        }

        @JvmStatic
        fun applyCity(city: City, useManual: Boolean) {
            // Only a name or state change is saved. A code-0 LocationEvent is posted in every
            // case, which also triggers the cleanup in sendLocationEvent.
            val isChanged = isCityChanged(city.cityName, city.stateName)
            city.cityName
            city.lng
            city.lat
            if (isChanged) {
                saveCurrentCity(useManual, city, true)
            }
            sendLocationEvent(0, "")
        }

        @JvmStatic
        fun requestLocation(activity: Activity, callback: LocationCallback?) {
            // A new CityLocator is made per call, with isForce false.
            CityLocator().startPositionUpdates(
                activity,
                false,
                object : LocationCallback {
                    override fun onLocationChoose(newCity: City, oldCity: City) {
                        // The chosen city is kept under the GPS key until a later success clears
                        // it.
                        KvStore.putObject(newCity, "key_gps_location_city")
                        val event = LocationChooseEvent(newCity, oldCity)
                        // If no view model is available, the event is dropped. The callback below
                        // is still called.
                        val eventBus = SharedViewModels.createViewModel()
                        if (eventBus != null) {
                            val name = LocationChooseEvent::class.java.name
                            eventBus.postEvent(false, name, event)
                        }
                        callback?.onLocationChoose(newCity, oldCity)
                    }

                    override fun onLocationSuccess(city: City, reset: Boolean) {
                        // A plain success clears any pending chosen GPS city.
                        KvStore.putObject(null, "key_gps_location_city")
                        sendLocationEvent(0, "")
                        callback?.onLocationSuccess(city, reset)
                    }

                    override fun onError(code: Int, message: String) {
                        // Non-zero codes skip the cleanup in sendLocationEvent and only post the
                        // event.
                        sendLocationEvent(code, message)
                        callback?.onError(code, message)
                    }
                })
        }

        @JvmStatic
        fun refreshLocation(activity: Activity) {
            // This is a forced request whose outcome goes to a CityChooseCallback built with null.
            CityLocator().startPositionUpdates(activity, true, CityChooseCallback(null))
        }

        @JvmStatic
        fun saveSelectedCity(city: City) {
            // This must be computed before saveCurrentCity below overwrites the stored city. After
            // that, the comparison would always be false.
            val cityChanged = isCityChanged(city.cityName, city.stateName)
            var flag = false
            try {
                MMKV.defaultMMKV().encode("permission_guide_location_show", true)
            } catch (e: Exception) {
                e.toString()
            }
            try {
                // On the first selection, the flag is set and LocalGuideFinishEvent is posted, and
                // no history is written.
                flag = MMKV.defaultMMKV().decodeBool("key_has_select_city", false)
            } catch (e: Exception) {
                e.toString()
            }

            if (!flag) {
                try {
                    MMKV.defaultMMKV().encode("key_has_select_city", true)
                } catch (e: Exception) {
                    e.toString()
                }
                val event = LocalGuideFinishEvent()
                val eventBus = SharedViewModels.createViewModel()
                if (eventBus != null) {
                    val name = LocalGuideFinishEvent::class.java.name
                    eventBus.postEvent(false, name, event)
                }
            } else {
                // This must run before saveCurrentCity, because it reads the stored city as the
                // one being replaced.
                saveLastSelectedCity(city.cityNameAscii, city.stateNameAscii)
            }
            // The last country ISO is rewritten only when the new city is in another country.
            if (LocationUtils.getLastCountryIso() != city.iso) {
                LocationUtils.saveLocationCountry(city.iso)
            }
            // The city is saved as chosen by hand, with the report and upload.
            saveCurrentCity(true, city, true)
            if (cityChanged) {
                sendLocationEvent(0, "")
            }

            // The location event carries longitude before latitude and is fired even when the city
            // has not changed.
            CityLocationEvent.Companion.onEvent(
                city.lng,
                city.lat,
                city.cityName,
                city.adminCode,
                city.stateName
            )

        }

        @JvmStatic
        fun setLocationOpenModified(isFromLocalStyle: Boolean) {
            // Only one of the two flags is written. Nothing in this class clears either of them.
            if (isFromLocalStyle) {
                try {
                    MMKV.defaultMMKV().encode(KEY_LOCATION_OPEN_MODIFY_LOCAL, true)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                try {
                    MMKV.defaultMMKV().encode(KEY_LOCATION_OPEN_MODIFY_MY, true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }

        @JvmStatic
        fun isLocationOpenModifiedFromMy(): Boolean {
            return try {
                // A failed read counts as not modified.
                MMKV.defaultMMKV().decodeBool(KEY_LOCATION_OPEN_MODIFY_MY, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        }

        // True once modified from the local style, or more than a day after the first boot.
        @JvmStatic
        fun needsLocationReselect(): Boolean {
            val modifiedFromLocal = try {
                MMKV.defaultMMKV().decodeBool(KEY_LOCATION_OPEN_MODIFY_LOCAL, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            val firstBootTime = try {
                // A missing key decodes to 0, and so does a failed read. The elapsed time then
                // exceeds a day, so this returns true.
                MMKV.defaultMMKV().decodeLong("key_boot_first_timestamp")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // Both sides are in seconds. For example, a first boot at 1000 and a current time of
            // 87000 give 86000, which is not over 86400, so the result is false unless the local
            // flag is set.
            return modifiedFromLocal || System.currentTimeMillis() / 1000 - firstBootTime > 86400L
        }

        /**
         * Only the display city and state names are compared, not ASCII names or country. With
         * nothing stored, the comparison is against the last country's default city.
         */
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            val current = getCurrentCity()
            if (current.cityName != dbCityName || current.stateName != dbStateName) {
                return true
            }
            return false
        }

        fun sendLocationEvent(code: Int, message: String) {
            // Code 0 means success. Only success clears the widget cache and resets the resident
            // check time, on a background coroutine.
            if (code == 0) {
                AppScopes.defaultScope.launch {
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_news_desk_widget_cache_info")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // runBlocking holds this worker until the check finishes, so the reset below
                    // happens after it.
                    runBlocking { checkForUpMelteVan(true) }
                    try {
                        MMKV.defaultMMKV().encode("mmkv_last_resident_check_time", 0L)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            // The event is posted at once for every code, without waiting for the cleanup above.
            val event = LocationEvent(code, message)
            val eventBus = SharedViewModels.createViewModel()
            if (eventBus != null) {
                val name = LocationEvent::class.java.name
                eventBus.postEvent(false, name, event)
            }
        }

        @JvmStatic
        fun getCurrentCity(): City {
            var bean: City? = null
            try {
                // A missing key or a read failure gives an empty string, and Gson turns that into
                // null. A malformed value throws, and the catch leaves bean null.
                bean = JsonUtil.getGson().fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }, City::class.java
                )
            } catch (e: Exception) {
                e.toString()
            }
            if (bean == null) {
                // This fallback makes the result non-null, so every getter below always has a
                // city.
                bean = LocationUtils.getCityByCountry(LocationUtils.getLastCountryIso())
            }
            bean.toString()
            return bean
        }

        @JvmStatic
        fun saveLastSelectedCity(cityNameAscii: String, stateNameAscii: String) {
            var map: Map<String, City>
            // The stored city is the one being replaced. The arguments name the new selection.
            val currentCity = getCurrentCity()
            // History is written only when the stored city has both ASCII names and differs from
            // the new one.
            if (currentCity.cityNameAscii.isNotEmpty()
                && currentCity.stateNameAscii.isNotEmpty()
                && (currentCity.cityNameAscii != cityNameAscii
                        || currentCity.stateNameAscii != stateNameAscii)
            ) {
                KvStore.putObject(currentCity, "history_select_city")
            }

            // The JSON map holds one last replaced city per country ISO.
            val mapJsonStr = try {
                MMKV.defaultMMKV().decodeString("last_select_country_city_map") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }

            if (mapJsonStr.isNotEmpty()) {
                try {
                    // A parse failure gives an empty map, and the write below then drops all
                    // earlier entries.
                    val type = object : TypeToken<Map<String?, City?>?>() {}.type
                    map = JsonUtil.getGson()
                        .fromJson<Map<String, City>>(mapJsonStr, type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    map = emptyMap()
                }

            } else {
                map = emptyMap()
            }

            // The copy makes the map writable. One entry is kept per ISO. For example, {us: A}
            // with a replaced city B in us becomes {us: B}.
            val hashMap = HashMap(map)
            hashMap[currentCity.iso] = currentCity

            val hashMapToJson = JsonUtil.toJson(hashMap)

            try {
                MMKV.defaultMMKV().encode("last_select_country_city_map", hashMapToJson)
            } catch (e: Exception) {
                e.toString()
            }
        }

        @JvmStatic
        fun saveCurrentCity(fromManual: Boolean, city: City, isCache: Boolean) {
            try {
                MMKV.defaultMMKV().encode(KEY_LOCATION_USE_MANUAL, fromManual)
            } catch (e: Exception) {
                e.toString()
            }

            var cityFromMMKV: City? = null

            try {
                cityFromMMKV = JsonUtil.getGson().fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("key_current_city_bean") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }, City::class.java
                )
            } catch (e: Exception) {
                e.toString()
            }

            if (cityFromMMKV == null) {
                // Without a stored city, the old city is the last country's default city. That
                // default is also what the report compares against.
                cityFromMMKV = LocationUtils.getCityByCountry(LocationUtils.getLastCountryIso())
            }

            val oldCity = cityFromMMKV

            // The new city is stored under the key that getCurrentCity and locationInfo read.
            KvStore.putObject(city, "key_current_city_bean")

            city.toString()
            if (isCache) {
                // The new city, just stored: the upload sends it as the user's city.
                val cityState2 =
                    getCurrentCityAndStateAscii()
                val cityState = getCurrentCityAndState()
                // Whitespace after commas is removed, so "Austin, Texas" becomes "Austin,Texas".
                val detailedCity = cityState.replace(Regex(",\\s+"), ",")
                // The report's old-city fields are the previous city's.
                val oldCityState2 = "${oldCity.cityNameAscii},${oldCity.stateNameAscii}"
                val oldDetailedCity = "${oldCity.cityName}, ${oldCity.stateName}".replace(Regex(",\\s+"), ",")
                LocationUtils.getLastCountryIso()
                city.toString()
                // The report is fire-and-forget on IO. The caller returns before it runs.
                CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                    val map = mutableMapOf<String,String>()
                    // A different ISO gives country_change. The same ISO with a different ASCII
                    // city gives city_change. Anything else, including an identical city, gives
                    // state_change. The comparisons ignore case. For example, old us/Austin and
                    // new US/Dallas give city_change.
                    map["comefrom"] =  if (!oldCity.iso.equals(city.iso, true)) {
                        "country_change"
                    } else if (!oldCity.cityNameAscii.equals(city.cityNameAscii, true)) {
                        "city_change"
                    } else {
                        "state_change"
                    }
                    map["oldcity"] = oldCityState2
                    map["oldcountry"] = oldCity.iso
                    map["olddetailedcity"] = oldDetailedCity
                    map["country"] = city.iso
                    map["city"] = city.cityNameAscii
                    map["state"] = city.stateNameAscii
                    UpEventUtils.instance.reportLocationUpdate(map)
                    // The server learns the new city too.
                    CityUploadTask(oldCity, city, cityState2, detailedCity).run()
                }

            }
        }

        @JvmStatic
        fun getCurrentServiceCityId(): String {
            // Thanks to the fallback in getCurrentCity, this never fails for lack of a stored
            // city.
            return getCurrentCity().serviceCityId
        }

        @JvmStatic
        fun getCurrentDisplayName(): String {
            return getCurrentCity().displayCityName
        }

        @JvmStatic
        fun getCurrentCityAndState(): String {
            val city = getCurrentCity()
            // Uses a comma and a space, for example "Austin, Texas". The ASCII form below has no
            // space.
            return "${city.cityName}, ${city.stateName}"
        }

        @JvmStatic
        fun getCurrentCityAndStateAscii(): String {
            val city = getCurrentCity()
            return "${city.cityNameAscii},${city.stateNameAscii}"
        }

        /**
         * The format depends on the language entry's country. For jp, the result is "A C" for
         * admin code A and city C. For kr, it is "C, A". Elsewhere it is "C, A P" with postal code
         * P, for example "Austin, TX 78701".
         */
        fun getCurrentCityLabel(): String {
            val city: City = getCurrentCity()
            LocaleManager.systemCurrentLocal
            val country: String = LocationUtils.getCurrentLanguageEntry().country
            if (country == "jp") {
                val adminCode = city.adminCode
                val trimmedAdminCode = adminCode.trim()
                // An admin code of only spaces gives the city name alone. Otherwise the untrimmed
                // code is used.
                if (trimmedAdminCode.length == 0) {
                    return city.cityName
                }
                return "$adminCode ${city.cityName}"
            }
            if (country == "kr") {
                val adminCode = city.adminCode
                val trimmedAdminCode = adminCode.trim()
                if (trimmedAdminCode.length != 0) {
                    val suffix = ", $adminCode"
                    return "${city.cityName}$suffix"
                }
                return "${city.cityName}"
            }
            val adminAndPostal = "${city.adminCode} ${city.postalCode}"
            val trimmedAdminAndPostal = adminAndPostal.trim()
            // The suffix is added when either the admin code or the postal code is present.
            if (trimmedAdminAndPostal.length != 0) {
                val suffix = ", $adminAndPostal"
                return "${city.cityName}$suffix"
            }
            return "${city.cityName}"
        }
    }
}
