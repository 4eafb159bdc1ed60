package app.repository

import app.chat.ClientHolder
import app.location.CityLocator
import app.network.runWithRetry
import app.util.GsonProvider
import app.util5.KvStore
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetail
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.weather.req.WeatherReq

/**
 * Weather of a place: the detail (current, hours of today, next days), its alerts and the
 * background images, each kept in MMKV and fetched again once expired. The getLocal* reads use
 * the stored data alone, whatever its age; the other reads fetch when nothing fresh is stored and
 * fall back to the stored data when the request fails. `source` names the caller ("FCM", "Local").
 */
object MMKVWeatherRepository {
    private const val KEY_DETAIL = "key_weather_detail_"
    private const val KEY_ALERTS = "key_weather_alerts_"
    private const val KEY_REQ_LIST = "key_weather_req_list"
    private const val KEY_BACKGROUND = "key_weather_background"

    fun getLocalCurrentWeather(city: City): WeatherInfo? = currentOf(readDetail(keyOf(city)))

    fun getLocalRecentHours(city: City): List<WeatherInfo> = recentHoursOf(readDetail(keyOf(city)))

    /** Today's hours from the current one on, as the hourly push lists them. */
    fun getLocalDailyForecast(city: City): List<WeatherInfo> = getLocalRecentHours(city)

    fun getLocalForecast(city: City): List<WeatherInfo> = forecastOf(readDetail(keyOf(city)))

    suspend fun getWeatherDetailForCity(city: City, source: String = ""): WeatherDetail? =
        getDetail(city.serviceCityId, city.cityNameAscii, city.lat, city.lng)

    suspend fun getCurrentWeather(city: City, source: String = ""): WeatherInfo? =
        currentOf(getWeatherDetailForCity(city, source))

    suspend fun getLocalCurrentWeatherAt(cityId: String, cityName: String?, lat: Double?, lon: Double?): WeatherInfo? =
        currentOf(getDetail(cityId, cityName, lat, lon))

    suspend fun getRecentHoursAt(cityId: String, cityName: String?, lat: Double?, lon: Double?): List<WeatherInfo> =
        recentHoursOf(getDetail(cityId, cityName, lat, lon))

    suspend fun getForecastAt(cityId: String, cityName: String?, lat: Double?, lon: Double?): List<WeatherInfo> =
        forecastOf(getDetail(cityId, cityName, lat, lon))

    /**
     * Alerts of the city. With cache 1 the stored alerts are used while under an hour old; otherwise,
     * or when none are stored, they are requested. A failed request gives the stored ones.
     */
    suspend fun getWeatherAlerts(city: City = CityLocator.getCurrentCity(), cache: Int = 1): List<WeatherAlert> {
        val key = keyOf(city)
        val stored = readList(KEY_ALERTS + key, WeatherAlertListCacheTypeToken())
        val fetchedAt = KvStore.getLong(KEY_ALERTS + key + "_time", 0L)
        if (cache == 1 && stored != null && System.currentTimeMillis() - fetchedAt <= 3600000L) return stored
        val req = requestFor(city.serviceCityId, city.cityNameAscii, city.lat, city.lng)
        @Suppress("UNCHECKED_CAST")
        val rsp = (runWithRetry(ClientHolder.instance) { WeatherAlertCoroutine(req)(it) }.response
                as? BaseResponse<WeatherAlertRsp>)?.data ?: return stored ?: emptyList()
        val now = System.currentTimeMillis()
        val alerts = rsp.alerts.orEmpty().onEach { it.updateTime = now; it.cacheKey = key }
        KvStore.putListV2(KEY_ALERTS + key, alerts)
        KvStore.putLong(KEY_ALERTS + key + "_time", now)
        return alerts
    }

    /**
     * A background image URL for the weather description ("clear", "rain"…) by day or night, picked
     * at random among those listed; null when none matches. The list is kept for seven days.
     */
    suspend fun getBackgroundUrl(description: String, isNight: Boolean): String? {
        var backgrounds = readObject(KEY_BACKGROUND, WeatherBackgroundRsp::class.java)
        if (backgrounds == null || backgrounds.isExpired()) {
            @Suppress("UNCHECKED_CAST")
            val rsp = (runWithRetry(ClientHolder.instance) { WeatherBackgroundCoroutine()(it) }.response
                    as? BaseResponse<WeatherBackgroundRsp>)?.data
            if (rsp != null) {
                rsp.updateTime = System.currentTimeMillis()
                KvStore.putObject(rsp, KEY_BACKGROUND)
                backgrounds = rsp
            }
        }
        val background = backgrounds?.list?.firstOrNull {
            it.weatherCodeList?.contains(description) == true && (it.isNight == 1) == isNight
        } ?: return null
        val urls = background.urlList
        if (urls.isNullOrEmpty()) return null
        background.randomIndex = urls.indices.random()
        return urls[background.randomIndex]
    }

    /** The stored detail when fresh, else a new one from the server, else the stored one. */
    private suspend fun getDetail(cityId: String, cityName: String?, lat: Double?, lon: Double?): WeatherDetail? {
        val key = keyOf(cityId, lat, lon)
        val stored = readDetail(key)
        if (stored != null && !stored.isExpired()) return stored
        val req = requestFor(cityId, cityName, lat, lon)
        val detail = runWithRetry(ClientHolder.instance) { getWeatherDetail(req) }.response?.data?.detail
            ?: return stored
        detail.updateTime = System.currentTimeMillis()
        detail.cacheKey = key
        KvStore.putObject(detail, KEY_DETAIL + key)
        saveRequest(WeatherReq(cityId, cityName, lat, lon, detail.version, detail.id))
        return detail
    }

    /**
     * The request for a place, carrying the location version and id the server gave for the same
     * city, or for a point under 1 km away, within the last seven days.
     */
    private fun requestFor(cityId: String, cityName: String?, lat: Double?, lon: Double?): WeatherReq {
        val known = readList(KEY_REQ_LIST, WeatherReqListCacheTypeToken())?.firstOrNull {
            !it.isExpired() && ((cityId.isNotEmpty() && it.cityId == cityId) || it.matchDistance(lat, lon))
        }
        return WeatherReq(cityId, cityName, lat, lon, known?.version ?: 0, known?.id ?: 0)
    }

    private fun saveRequest(req: WeatherReq) {
        val list = readList(KEY_REQ_LIST, WeatherReqListCacheTypeToken()).orEmpty().filter {
            !it.isExpired() && it.cityId != req.cityId && !it.matchDistance(req.lat, req.lon)
        }
        KvStore.putListV2(KEY_REQ_LIST, list + req)
    }

    private fun keyOf(city: City) = keyOf(city.serviceCityId, city.lat, city.lng)

    private fun keyOf(cityId: String, lat: Double?, lon: Double?) = cityId.ifEmpty { "${lat}_$lon" }

    private fun readDetail(key: String) = readObject(KEY_DETAIL + key, WeatherDetail::class.java)

    private fun currentOf(detail: WeatherDetail?): WeatherInfo? =
        detail?.current?.apply { setInfo(detail.timezone) }

    /** Today's hours, leaving out those already over. */
    private fun recentHoursOf(detail: WeatherDetail?): List<WeatherInfo> {
        val now = System.currentTimeMillis() / 1000
        val hours = detail?.todayList.orEmpty().filter { it.dt + 3600 > now }
        return hours.onEach { it.setInfo(detail?.timezone ?: 0) }.toCollection(ArrayList())
    }

    private fun forecastOf(detail: WeatherDetail?): List<WeatherInfo> =
        detail?.nextList.orEmpty().onEach { it.setInfo(detail?.timezone ?: 0) }.toCollection(ArrayList())

    private fun <T> readObject(key: String, type: Class<T>): T? = try {
        KvStore.getString(key).takeIf { it.isNotEmpty() }?.let { GsonProvider.getGson().fromJson(it, type) }
    } catch (e: Exception) {
        e.toString()
        null
    }

    private fun <T> readList(key: String, token: com.google.gson.reflect.TypeToken<List<T>>): List<T>? = try {
        KvStore.getString(key).takeIf { it.isNotEmpty() }?.let { GsonProvider.getGson().fromJson<List<T>>(it, token.type) }
    } catch (e: Exception) {
        e.toString()
        null
    }
}
