/*
 * Holds the signed-in user's auth model and keeps three parts of it in memory: the user, the
 * visible config and the user power. Each part is parsed lazily from the JSON stored in MMKV under
 * "key_auth_model", and setting it back to null forces a reread. saveAuthModel stores a whole auth
 * model and saveUser replaces only the user; both persist through KvStore and then clear the user
 * cache so the next read sees the new data. onLogin runs updateUserLocation, then saveAuthModel,
 * then posts a PreferenceEvent, and changes are announced as events on the shared view model.
 */
package app.chat

import app.json.JsonUtil
import android.text.TextUtils
import prefs.AnalyticsEvents
import app.locale.LocaleManager
import app.location.CityLocator
import app.location.LocationUtils
import app.network.runWithRetry
import app.task.TaskRunner
import app.util2.AppUtils
import app.util5.AppScopes
import app.util5.KvStore
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.analysis.AnalysisConfig
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.InitTask
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserCenter {
    /**
     * Parsed user; null means not yet loaded or just cleared, and getCurrentUser then reloads it
     * from storage.
     */
    private var currentUser: User? = null
    /**
     * Loaded by getVisibleConfig; saveAuthModel nulls it before reloading.
     */
    private var visibleConfig: VisibleConfig? = null
    /**
     * Loaded by getUserPower; refreshUserPower compares its month type and vip before and after a
     * reload.
     */
    private var userPower: UserPower? = null

    /**
     * Set when the city is restored: false for a located city, true for the stored one.
     */
    var flagSettingCurrentCountry: Boolean = false

    /**
     * Aligns the user's language, country, service city id and city name with the current language
     * entry and located city, and sends the city to the server when any of them differ. With no
     * cached user it only applies the given user's language and returns. onLogin calls this before
     * saveAuthModel, so that check sees the cache from before the login.
     */
    fun updateUserLocation(user: User?) {
        if (user == null) return
        if (getCurrentUser() == null) {
            LocaleManager.setLanguage(
                NewsApplication.Utils.getInstance(), user.appLanguage
            )
            return
        }
        // Set by any differing field; it decides between sending a city update and only refreshing
        // the FCM token.
        var changeLocation = false
        val entry = LocationUtils.getCurrentLanguageEntry()
        if (entry.uploadLocal != user.appLanguage) {
            user.appLanguage = LocationUtils.getCurrentLanguageEntry().uploadLocal
            changeLocation = true
        }
        val city = CityLocator.getCurrentCity()
        // countryChange and cityChange also decide at the end whether the state location event is
        // sent again.
        var countryChange = false
        var cityChange = false
        val countryIso: String = city.iso
        // An empty iso never overwrites the stored country; for example, iso "CA" against
        // lastCountry "US" sets lastCountry to "CA" and marks both flags.
        if (countryIso.isNotEmpty() && countryIso != user.lastCountry) {
            user.lastCountry = countryIso
            changeLocation = true
            countryChange = true
        }
        val serviceCityId: String = city.serviceCityId
        if (serviceCityId.isNotEmpty() && serviceCityId != user.serviceCityId) {
            user.serviceCityId = serviceCityId
            changeLocation = true
            cityChange = true
        }
        val cityAndState: String = city.cityNameAscii + "," + city.stateNameAscii
        // The stored city may have spaces after the comma, so they are stripped before comparing.
        // "Austin, Texas" and "Austin,Texas" count as the same, and a spacing difference alone
        // never marks a change.
        // A city not chosen yet (no name) never replaces the stored one.
        if (city.cityNameAscii.isNotEmpty() && cityAndState != user.city.replace(",\\s+".toRegex(), ",")) {
            user.city = cityAndState
            changeLocation = true
            cityChange = true
        }
        if (cityChange) {
            val cityAndStateShow: String = city.cityName + "," + city.stateName
            // Commas followed by spaces in the stored display name are collapsed before comparing,
            // as for the ASCII name above.
            if (cityAndStateShow
                != user.cityShow.replace(",\\s+".toRegex(), ",")
            ) {
                user.userCityShow = cityAndStateShow
                changeLocation = true
            }
        }
        // Coordinates are copied only when a named city exists, and both city strings are read
        // before launch so the request carries the values from this moment.
        if (changeLocation && city.cityNameAscii.isNotEmpty()) {
            user.lat = city.lat.toString()
            user.lon = city.lng.toString()
            val cityAndState2 = CityLocator.getCurrentCityAndStateAscii()
            val cityAndState3 = CityLocator.getCurrentCityAndState().replace(",\\s+".toRegex(), ",")
            // Starts in a new scope on the IO dispatcher that nothing here cancels; the token
            // refresh in this branch waits for the request, while the else branch refreshes at
            // once.
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                val city1 = city
                val userResult = ClientHolder.runWithRetry {
                    it.updateCity(
                        UpdateCityReq(
                            countryIso, cityAndState2, cityAndState3,
                            lat = city1.lat.toString(), lon = city1.lng.toString(),
                            city_id = serviceCityId)
                    )
                }
                val data = userResult.response?.data
                // The election flag is applied only when the call ended without an error and
                // returned data; a failure is dropped after runWithRetry gives up.
                if (userResult.error == null && data != null) {
                    AppUtils.updateElectionFlag(data.electionFlag)
                }
                FCMService.FcmTokenHelper.refreshToken()
            }
        } else {
            FCMService.FcmTokenHelper.refreshToken()
        }
        // The state event is sent on the first call ever, recorded by an MMKV flag, and after that
        // only on a country or city change; if reading the flag throws, b stays false and the
        // event is sent again.
        var b = false
        try {
            b = MMKV.defaultMMKV().decodeBool("key_report_user_state_event", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!b) {
            try {
                MMKV.defaultMMKV().encode("key_report_user_state_event", true)
            } catch (e: Exception) {
                e.toString()
            }
            StateLocationEvent.onEvent(city.adminCode, city.stateName)
        } else {
            if (cityChange || countryChange) {
                StateLocationEvent.onEvent(city.adminCode, city.stateName)
            }
        }
    }

    /**
     * Returns the cached config or parses the stored model; a missing key passes an empty string
     * to the parser, and any exception leaves authModel null, so null is returned and the next
     * call tries again.
     */
    fun getVisibleConfig(): VisibleConfig? {
        visibleConfig?.run {
            return visibleConfig
        }
        var authModel: AuthModel? = null
        try {
            val data: String = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = JsonUtil.get().fromJson(
                data,
                AuthModel::class.java
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        visibleConfig = authModel?.run { this.config }
        return visibleConfig
    }

    /**
     * Same lazy load as getVisibleConfig, reading the userPower part of the stored model.
     */
    fun getUserPower(): UserPower? {
        userPower?.run {
            return userPower
        }
        var authModel: AuthModel? = null
        try {
            val data: String = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = JsonUtil.get().fromJson(
                data,
                AuthModel::class.java
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        userPower = authModel?.run { this.userPower }
        return userPower
    }

    /**
     * Gives an empty list when there is no user or its categories are null or empty, otherwise the
     * user's own list object, so a caller that edits it also edits the cached user.
     */
    fun getPreferenceCategoryList(): ArrayList<*> {
        val currentUser = getCurrentUser()
        return if (currentUser == null) {
            ArrayList<String>()
        } else {
            if (currentUser.preferenceCategories.isNullOrEmpty()) {
                ArrayList<String>()
            } else {
                currentUser.preferenceCategories!!
            }
        }
    }

    @JvmStatic
    fun getCurrentUser(): User? {
        // A cached user returns at once, so the notice normalization below runs only when the user
        // is freshly parsed.
        currentUser?.run { return currentUser }
        var authModel: AuthModel? = null
        try {
            val data: String = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = JsonUtil.get().fromJson(
                data,
                AuthModel::class.java
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        currentUser = authModel?.user
        // Normalizes the notice settings of a freshly loaded user and, if any changed, hands the
        // user to the settings screen's update helper.
        currentUser?.run {
            var hasChanged = false
            // For example, morning 0, evening 1 and daily 1 lead to setDailyPaperCompact(0).
            if (this.morningPaperNotice == 0 || this.eveningPaperNotice == 0) {
                if (this.dailyPaperNotice == 1) {
                    this.setDailyPaperCompact(0)
                    hasChanged = true
                }
            }
            // When hot news and daily paper disagree, one 1 and the other 0,
            // setHotNewsDailyPaperCompact(1) is called; weather and bad weather follow the same
            // pattern below.
            if (this.hotNewsNotice == 1 && this.dailyPaperNotice == 0
                || this.hotNewsNotice == 0 && this.dailyPaperNotice == 1
            ) {
                this.setHotNewsDailyPaperCompact(1)
                hasChanged = true
            }
            if (this.weatherNotice == 1 && this.badWeatherNotice == 0
                || this.weatherNotice == 0 && this.badWeatherNotice == 1
            ) {
                this.setWeatherCompact(1)
                hasChanged = true
            }
            // A hot news value of 0 is always raised to 1, even after the steps above.
            if (this.hotNewsNotice == 0) {
                this.hotNewsNotice = 1
                hasChanged = true
            }
            if (hasChanged) {
                NewsNotificationSettingsActivity.updateNoticeSettings(this)
            }
        }
        return currentUser
    }

    /**
     * False when no power can be loaded.
     */
    fun isVip(): Boolean {
        return getUserPower()?.run { this.isVip() } ?: false
    }

    /**
     * Clears the cache and reloads at once, so normalization runs again on the newly stored data.
     */
    fun clearCurrentUser() {
        currentUser = null
        getCurrentUser()
    }

    /**
     * Reloads power from storage and posts RefreshPowerEvent only when the month type or vip
     * differ. With no power cached beforehand nothing is posted; for example, a cached vip false
     * and a stored vip true post the event.
     */
    fun refreshUserPower() {
        val oldMonth = userPower?.monthType
        val oldVip = userPower?.vip

        var isInit = true
        if (userPower != null) {
            isInit = false
        }
        userPower = null
        getUserPower()
        val newMonth = userPower?.monthType
        val newVip = userPower?.vip

        if (isInit) {
            return
        }
        if (newMonth != oldMonth || newVip != oldVip) {
            //权益对象发生变化一律发送
            SharedViewModels.createViewModel()
                ?.postEvent(false, RefreshPowerEvent::class.java.name, RefreshPowerEvent())
        }
    }

    /**
     * Stores a whole auth model and rebuilds the caches from it; a null model returns true and
     * stores nothing. It saves the third-party id, reads the previous model, updates the analytics
     * user id, writes the new model, reloads caches, reconciles language and city, and sets the
     * Crashlytics user id.
     */
    fun saveAuthModel(clz: AuthModel?, isUpdatePower: Boolean): Boolean {
        clz ?: return true
        val auth = clz
        val dataThirdId = auth.user.accountThirdId
        try {
            MMKV.defaultMMKV().encode("third_auth_account_id", dataThirdId)
        } catch (e: Exception) {
            e.toString()
        }
        // The previous model has to be read before KvStore.putObject below overwrites it.
        var data: AuthModel? = null
        try {
            val json: String = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            data = JsonUtil.get().fromJson(
                json,
                AuthModel::class.java
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        val accountChanged = data == null || data.user.id == auth.user.id
        val userId = auth.user.id.toString()

        val analysisManager = AnalysisManager
        val appContext = analysisManager.appContext
        val config = AnalysisConfig
        val configUserId = config.getUserId()
        // Only a non-empty id that differs from the analytics config's id is applied, and InitTask
        // is queued only when the manager is not initialized yet; changeUserId is always true
        // where it is passed.
        val changeUserId = !TextUtils.isEmpty(userId) && !userId.equals(configUserId)
        if (changeUserId) {
            config.setUserId(userId)
            if (!TextUtils.isEmpty(userId)) {
                AnalyticsEvents.setProperty("ana.userId", userId)
            }
            if (!analysisManager.isInitialized()) {
                val task = InitTask(
                    analysisManager,
                    appContext,
                    userId,
                    changeUserId
                )
                TaskRunner.execute(task)
            }
        }

        KvStore.putObject(clz, "key_auth_model")
        val application = NewsApplication.Utils.getInstance()
        // Called on every save with the current upload locale, whatever the branch above took.
        AnalysisManager.init(
            application,
            LocationUtils.getCurrentLanguageEntry().uploadLocal
        )
        // For a new user the follow list goes to its own key; a null or empty list leaves any
        // earlier cached list in place.
        if (auth.user.isNew()) {
            if (auth.followList != null && auth.followList.isNotEmpty()) {
                KvStore.putList("key_cache_new_user_follow_list", auth.followList)
            }
        }
        // Clearing after the write makes getCurrentUser below read the model just saved.
        clearCurrentUser()
        visibleConfig = null
        getVisibleConfig()
        // Power is refreshed only on request; onLogin passes true.
        if (isUpdatePower) {
            refreshUserPower()
        }
        val currentUser = getCurrentUser()
        if (currentUser != null) {
            try {
                val appLanguage = currentUser.appLanguage
                // An empty language is filled from the last country's default and saved through
                // saveUser, which clears the cache again while currentUser here keeps the same
                // object.
                if (appLanguage.isNullOrEmpty()) {
                    currentUser.appLanguage =
                        LocationUtils.getLanguageCodeForCountry(currentUser.lastCountry)
                    saveUser(currentUser)
                } else {
                    // Spanish in the US and French in Canada are kept; otherwise the language follows the country
                    if ("US" == currentUser.lastCountry && "es" == currentUser.appLanguage) {
                    } else if ("CA" == currentUser.lastCountry && "fr" == currentUser.appLanguage) {
                    } else {
                        if (LocationUtils.getLanguageCodeForCountry(currentUser.lastCountry).equals(
                                currentUser.appLanguage
                            )
                        ) {
                        } else {
                            currentUser.appLanguage =
                                LocationUtils.getLanguageCodeForCountry(currentUser.lastCountry)
                            saveUser(currentUser)
                        }
                    }
                }
                // Applied after the language above may have changed.
                LocaleManager.applyLocale(NewsApplication.Utils.getInstance())
                var city: City? = null
                // City handling runs only when both the city name and its ASCII form are non-null.
                if (null != currentUser.cityName && null != currentUser.cityNameAscii) {
                    var isInnerCityFlag = false
                    for (country in LocationUtils.countries) {
                        if (country.countryIso.equals(currentUser.lastCountry)) {
                            isInnerCityFlag = true
                            break
                        }
                    }
                    // For a country not in LocationUtils.countries, a city for the last country
                    // iso is used and written to the user through updateUserCity.
                    if (!isInnerCityFlag) {
                        city = LocationUtils.getCityByCountry(LocationUtils.getLastCountryIso())
                        UserCenter.updateUserCity(
                            city.iso,
                            city.cityNameAscii,
                            city.cityName,
                            city.lat.toString(),
                            city.lng.toString(),
                            serviceCityId = city.serviceCityId,
                            adminCode = city.adminCode,
                            postalCode = city.postalCode
                        )
                        flagSettingCurrentCountry = false
                    } else {
                        flagSettingCurrentCountry = true
                        city = City(
                            currentUser.lastCountry, currentUser.lastCountry,
                            currentUser.lat.toDouble(), currentUser.lon.toDouble(),
                            currentUser.cityName, currentUser.stateName,
                            currentUser.cityNameAscii, currentUser.stateNameAscii,
                            currentUser.adminCode,
                            currentUser.postalCode,
                            currentUser.serviceCityId
                        )
                    }
                    CityLocator.saveCurrentCity(true, city, true)
                    val citiesAscii = currentUser.cityNameAscii
                    CityLocationEvent.onEvent(
                        currentUser.lon.toDouble(),
                        currentUser.lat.toDouble(),
                        citiesAscii, "", currentUser.stateNameAscii
                    )
                }
            } catch (throwable: Throwable) {
                // Any throwable in the language or city steps is printed, and the method still
                // sets the Crashlytics id and returns.
                throwable.printStackTrace()
            }
        }
        // Reads the cache again, which saveUser above may have cleared.
        getCurrentUser()?.run {
            FirebaseCrashlytics.getInstance().setUserId(this.id.toString())
        }
        return accountChanged
    }

    /**
     * Puts the given user into the stored auth model, saves it and clears the cache. A differing
     * country is first saved to LocationUtils, and a country change posts UserCountryChangeEvent
     * and reloads the weather unit type.
     */
    fun saveUser(it: User) {
        val country = LocationUtils.getLastCountryIso()
        if (country != it.lastCountry) LocationUtils.saveLocationCountry(it.lastCountry)
        var isCountryChanged = false
        var authModel: AuthModel? = null
        try {
            val data: String = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = JsonUtil.get().fromJson(
                data,
                AuthModel::class.java
            )
        } catch (ex: Exception) {
            ex.toString()
        }
        // With no stored model there is nothing to compare, so no country change event is posted.
        if (authModel != null) {
            // The country is compared with the stored user, not the cache, so the edits callers
            // made to the cached user do not hide the change.
            isCountryChanged = !authModel.user!!.lastCountry.equals(it.lastCountry)
            authModel.user = it
        }
        KvStore.putObject(authModel, "key_auth_model")

        clearCurrentUser()
        if (isCountryChanged) {
            SharedViewModels.createViewModel()
                ?.postEvent(
                    false,
                    UserCountryChangeEvent::class.java.name,
                    UserCountryChangeEvent()
                )
            LocationUtils.loadWeatherUnitType()
        }
    }

    /**
     * Uses the cached field directly rather than getCurrentUser, so nothing happens while the
     * cache is empty; otherwise it sets every location field and saves through saveUser.
     */
    fun updateUserCity(
        country: String, city: String, cityShow: String, lat: String, lon: String,
        serviceCityId: String,
        adminCode: String, postalCode: String
    ) {
        val user = currentUser ?: return
        user.city = city
        user.userCityShow = cityShow
        user.lat = lat
        user.lon = lon
        user.adminCode = adminCode
        user.postalCode = postalCode
        user.lastCountry = country
        user.serviceCityId = serviceCityId

        saveUser(user)
    }

    fun updateFavorCount(count: Int) {
        // Loads through getCurrentUser, changes one field and saves through saveUser, which clears
        // the cache; updateAppLanguage below works the same way.
        val user = getCurrentUser() ?: return
        user.favorCount = count
        saveUser(user)
    }

    fun updateAppLanguage(language: String) {
        val user = getCurrentUser() ?: return
        user.appLanguage = language
        saveUser(user)
    }

    // Cleared whenever the stored preference categories change.
    var preferenceCategoryCache: ArrayList<*>? = null

    fun notifyUserChanged() {
        // Only posts RefreshUserEvent; no stored data changes here.
        SharedViewModels.createViewModel()
            ?.postEvent(false, RefreshUserEvent::class.java.name, RefreshUserEvent())
    }

    /**
     * updateUserLocation runs before the save so it compares against the user cached before this
     * login; saveAuthModel then refreshes power, and PreferenceEvent is posted with true as the
     * first argument, unlike the other posts here.
     */
    fun onLogin(clz: AuthModel?) {
        updateUserLocation(clz?.user)
        saveAuthModel(clz, true)
        SharedViewModels.createViewModel()
            ?.postEvent(
                true,
                PreferenceEvent::class.java.name,
                PreferenceEvent(true)
            )
    }
}
