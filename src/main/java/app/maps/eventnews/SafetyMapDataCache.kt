/*
 * Keeps a one-hour in-memory cache of safety report responses and their news lists, keyed by every
 * query parameter, and fills it from the network on a miss. Both maps are read and written only
 * inside one mutex, so the lookup, the fetch and the write-back happen together for each caller. A
 * report hit is enough when news is not requested. When news is requested, a fresh, non-empty news
 * entry is also needed, or else one request refreshes both entries.
 */
package app.maps.eventnews

import app.chat.ClientHolder as clientMini
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.QuerySafetyReportAndNewsResp
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.network.runWithRetry

object SafetyMapDataCache {
    /**
     * Two requests share a report entry only when the city id, coordinates, names, report type and
     * forCity all match.
     */
    data class CacheKeySafetyReport(
        val cityId: String,
        val lat: Double,
        val lon: Double,
        val country: String,
        val adminName: String,
        val cityName: String,
        val reportType: Int,
        val forCity: Int
    )

    /**
     * Adds queryNews and topCategory to the report fields, so the same city with a different top
     * category gets its own news entry.
     */
    data class CacheKeyNews(
        val cityId: String,
        val lat: Double,
        val lon: Double,
        val country: String,
        val adminName: String,
        val cityName: String,
        val reportType: Int,
        val forCity: Int,
        val queryNews: Int,
        val topCategory: String
    )

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000. An entry stored at time t is served
     * while now - t <= 3,600,000.
     */
    private const val CACHE_DURATION = 60 * 60 * 1000L

    /**
     * The garbage collector may clear the weakly held value at any time, and get() then returns
     * null even though the timestamp is still fresh.
     */
    data class CacheValue<T>(val value: WeakReference<T>, val timestamp: Long)

    private val reportCache = mutableMapOf<CacheKeySafetyReport, CacheValue<QuerySafetyReportAndNewsResp?>>()
    private val newsCache = mutableMapOf<CacheKeyNews, CacheValue<List<SafetyCategoryNews>>>()

    /**
     * Guards both maps, because every read and write below happens inside withLock.
     */
    private val mutex = Mutex()

    // clear cache
    suspend fun clearAllCache() {
        mutex.withLock {
            reportCache.clear()
            newsCache.clear()
        }
    }

    /**
     * get safety data, cached for one hour
     * @param queryNews 1: also attach the cached top news
     */
    suspend fun getSafetyData(
        city: City,
        reportType: Int,
        forCity: Int,
        queryNews: Int,
        topCategory: String,
    ): QuerySafetyReportAndNewsResp? {
        return mutex.withLock {
            val reportKey = CacheKeySafetyReport(
                cityId = city.serviceCityId,
                lat = city.lat,
                lon = city.lng,
                country = city.iso,
                adminName = city.stateNameAscii,
                cityName = city.cityNameAscii,
                reportType = reportType,
                forCity = forCity
            )
            val newsKey = CacheKeyNews(
                cityId = city.serviceCityId,
                lat = city.lat,
                lon = city.lng,
                country = city.iso,
                adminName = city.stateNameAscii,
                cityName = city.cityNameAscii,
                reportType = reportType,
                forCity = forCity,
                queryNews = queryNews, topCategory = topCategory
            )

            // Try to get data from report cache
            val reportCacheEntry = reportCache[reportKey]
            // A missing entry, an expired timestamp or a collected value all leave this null,
            // which skips straight to the fetch.
            val cachedReportResp = if (reportCacheEntry != null &&
                System.currentTimeMillis() - reportCacheEntry.timestamp <= CACHE_DURATION
            ) {
                reportCacheEntry.value.get()
            } else {
                null
            }

            // Only continue checking news cache if the report is not empty
            if (cachedReportResp != null) {
                // If only report is needed, return directly
                if (queryNews != 1) return cachedReportResp

                // Try to get data from news cache
                val newsCacheEntry = newsCache[newsKey]
                val newsList =
                    if (newsCacheEntry != null && System.currentTimeMillis() - newsCacheEntry.timestamp <= CACHE_DURATION) {
                        newsCacheEntry.value.get()
                    } else {
                        null
                    }

                // Return directly if both caches have valid data
                if (!newsList.isNullOrEmpty()) {
                    // Writes the cached news onto the cached response object itself, so the
                    // instance held in the report cache now carries this list too.
                    cachedReportResp.categoryNewsList = newsList
                    return cachedReportResp
                }
            }

            // The lock is still held across this suspending fetch, so other callers wait and then
            // find the newly written entries instead of fetching again.
            val responseResult = withContext(Dispatchers.IO) {
                runWithRetry(clientMini) {
                    querySafetyReportAndNews(
                        hashMapOf(
                            "city_id" to city.serviceCityId,
                            "lat" to city.lat,
                            "lon" to city.lng,
                            "country" to city.iso,
                            "admin_name" to city.stateNameAscii,
                            "city_name" to city.cityNameAscii,
                            "report_type" to reportType,
                            "for_city" to forCity,
                            "query_news" to queryNews,
                            "top_category" to topCategory
                        )
                    )
                }
            }

            // Data fetched from the API
            val fetchedResp = responseResult.response?.data
            // Falls back to an empty list when the response or its news list is null. An empty
            // news entry never counts as a hit, because the check above requires a non-empty list.
            val fetchedNewsList = fetchedResp?.categoryNewsList?.toList() ?: emptyList()

            // Cache both report and news data
            reportCache[reportKey] = CacheValue(WeakReference(fetchedResp), System.currentTimeMillis())
            newsCache[newsKey] = CacheValue(WeakReference(fetchedNewsList), System.currentTimeMillis())

            return fetchedResp
        }
    }
}
