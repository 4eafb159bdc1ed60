/*
 * Backs the country selection screen and reports outcomes through LiveData. updateCity applies the
 * new language locally first, then picks a city: the one stored for that country in the saved
 * country-to-city map, or a default from LocationUtils. It sends that city to the server with
 * retries. A failure restores the previous language and posts false to cityUpdated. Success stores
 * the city and user, clears two cached values, rebuilds the localized base context, starts a
 * recommended-media reset and posts true.
 */
package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import app.chat.UserCenter
import app.json.JsonUtil
import app.location.CityMapTypeToken
import app.location.LocationUtils
import app.locale.LocaleInfo
import app.locale.LocaleManager
import app.network.runWithRetry
import app.util5.AppResetHelper
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.ResetTopRecommendMediaTask
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectCountryViewModel : ViewModel() {

    /**
     * Posted by UpdateAppLanguageJob: true after the server accepts the language, false otherwise.
     */
    val languageChanged = MutableLiveData<Boolean>()
    /**
     * True when the screen may close, false when the city update failed.
     */
    val cityUpdated = MutableLiveData<Boolean>()
    /** The country list to show; each value replaces the whole list. */
    val loadResult = MutableLiveData<List<SelectCountryActivity.ListItem>>()

    /**
     * The country stays the same, so only the app language is applied; the screen then closes as
     * after a city update.
     */
    fun applySelectLanguage(selectLanguage: LocaleInfo) {
        UserCenter.updateAppLanguage(selectLanguage.uploadLocal)
        LocaleManager.applyLocale(NewsApplication.getInstance().applicationContext)
        cityUpdated.postValue(true)
    }

    fun updateCity(selectLanguage: LocaleInfo) {
        // The work runs off the main thread, which is why every result uses postValue.
        viewModelScope.launch(Dispatchers.Default) {
            // Captured before the new language is applied so a failed request can restore it.
            val oldLanguage = LocationUtils.getCurrentLanguageEntry()
            UserCenter.updateAppLanguage(selectLanguage.uploadLocal)
            LocaleManager.applyLocale(NewsApplication.getInstance().applicationContext)

            val country = selectLanguage.country
            val newCity = run {
                var mapJson = ""
                try {
                    // A read failure or missing entry leaves mapJson empty, which skips parsing.
                    val result = MMKV.defaultMMKV().decodeString("last_select_country_city_map")
                    if (result != null) {
                        mapJson = result
                    }
                } catch (e: Exception) {
                    e.toString()
                }

                var cityMap = emptyMap<String, City>()
                if (mapJson.isNotEmpty()) {
                    try {
                        // Unparseable JSON leaves the map empty, so the country default is used.
                        cityMap = JsonUtil.getGson().fromJson(mapJson, CityMapTypeToken().type)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }

                // For example, a map holding a city for this country returns that city; an absent
                // key falls back to LocationUtils.getCityByCountry.
                cityMap[country] ?: LocationUtils.getCityByCountry(selectLanguage.country)
            }

            val updateCityRsp = ClientHolder.instance.runWithRetry {
                it.updateCity(
                    UpdateCityReq(
                        newCity.iso,
                        newCity.cityNameAscii,
                        newCity.cityName,
                        newCity.lat.toString(),
                        newCity.lng.toString(),
                        newCity.serviceCityId,
                    )
                )
            }

            // On failure the previous app language is restored
            if (updateCityRsp.error != null) {
                // The server rejected or could not be reached, so the language saved before the
                // request is put back.
                UserCenter.updateAppLanguage(oldLanguage.uploadLocal)
                cityUpdated.postValue(false)
                return@launch
            }

            val rsp = updateCityRsp.data ?: return@launch
            if (!rsp.isCodeOk()) {
                UserCenter.updateAppLanguage(oldLanguage.uploadLocal)
                cityUpdated.postValue(false)
                return@launch
            }

            val user = rsp.data?.user
            if (user == null) {
                UserCenter.updateAppLanguage(oldLanguage.uploadLocal)
                cityUpdated.postValue(false)
                return@launch
            }

            // Only reached once the request, the response code and the returned user have all
            // passed.
            AppResetHelper.updateCityAndUser(newCity, rsp.data.user)

            // Clears the cached open-screen titles and zeroes the history-news check time, so both
            // are computed again for the new city.
            KvStore.putList("key_for_open_screen_title_list", emptyList<String>())
            KvStore.putLong("key_last_check_history_news_open_time", 0L)

            // Fall back to the plain application context when no localized one can be created
            val context = LocaleManager.wrapContext(NewsApplication.getAppContext())
                ?: NewsApplication.getAppContext()
            NewsApplication.BaseContext = context

            // Launched in an app-wide scope so the reset is not cancelled when this ViewModel is
            // cleared.
            AppScopes.defaultScope.launch { ResetTopRecommendMediaTask().run() }
            cityUpdated.postValue(true)
        }
    }
}
