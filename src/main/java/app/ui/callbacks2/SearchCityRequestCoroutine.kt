/*
 * Sends one city-search request through the given API, built from the paging source's current key
 * and search session id plus the page values and coordinates held here.
 */
package app.ui.callbacks2

import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.CitySeachReq

class SearchCityRequestCoroutine(
    private val pagingSource: LocationViewModel.SearchCityPagingSource,
    private val key: Int,
    private val pageSize: Int,
    private val latitude: Double,
    private val longitude: Double,
) {
    suspend fun request(api: NewsApi): Any? {
        return api.searchCity(
            CitySeachReq(
                pagingSource.key,
                key,
                pageSize,
                latitude,
                longitude,
                0,
                pagingSource.searchSessionId
            )
        )
    }
}
