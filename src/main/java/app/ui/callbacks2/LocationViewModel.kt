/*
 * Supplies the location screen's data: a paged city search near the current city's coordinates, a
 * list of default popular cities, and a flag set after a report request. pagedCities builds a
 * Pager that turns network pages into City pages and appends a blank City entry on the last or
 * empty page. The other methods launch on viewModelScope and publish through the MutableLiveData
 * fields.
 */
package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.home.DispatchHandler
import app.location.CityLocator
import app.location.LocationUtils
import app.popup.ProviderSupplier
import app.request.ReportContentRequestCoroutine
import app.util5.AppScopes
import api.ErrorFilter
import api.RequestOptions
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocationViewModel : ViewModel() {

    val api = lazy(ProviderSupplier(3))
    val popularCities = MutableLiveData<ArrayList<City>?>()
    val reportSubmitted = MutableLiveData<Boolean?>()

    /**
     * Each call builds a new Pager; cachedIn keeps its loaded pages in viewModelScope until the
     * view model is cleared.
     */
    fun pagedCities(key: String): Flow<PagingData<City>> {
        return Pager(
            config = PagingConfig(
                pageSize = 42,
                prefetchDistance = 1000,
                enablePlaceholders = true
            ),
            pagingSourceFactory = { SwitchFunction0(0, key, this)() as PagingSource<Int, City> }
        ).flow.cachedIn(viewModelScope)
    }

    class SearchCityPagingSource(val key: String, val searchSessionId: String) : PagingSource<Int, City>() {

        /**
         * Returning null makes every refresh restart with a null key, which load treats as page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, City>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, City> {
            try {
                val page = params.key ?: 1  // 如果 page 为 null，使用默认值 1
                val pageSize = params.loadSize
                // Coordinates are read from the current city at each load and also fill the
                // fallback entry.
                val lon = CityLocator.getCurrentCity().lng
                CityLocator.getCurrentCity().lat
                CityLocator.getCurrentCity().lng
                val lat = CityLocator.getCurrentCity().lat

                val request = SearchCityRequestCoroutine(this, page, pageSize, lat, lon)
                // The helper's result is destructured into a response and an error.
                val (r, error) = FeatureManager.runWithRetry(ClientHolder.instance) {
                    request.request(it) as BaseResponse<CityResponse<City>>
                }
                val netRsp: CityResponse<City>? = r?.data
                // A missing response or nextPage falls back to the requested page, which counts as
                // no more data; e.g. page 3 with nextPage 4 and 42 cities gives hasMore true,
                // while nextPage null gives 3 == 3 and ends paging.
                val nextPage =
                    (if (netRsp != null) netRsp.nextPage else null) ?: page

                var cities: ArrayList<City> = arrayListOf()
                if (error == null && netRsp != null) {
                    // On error or a missing response the list stays empty.
                    cities = netRsp.list as ArrayList<City>
                }

                // 判断是否存在更多数据
                val hasMore = nextPage != page && !cities.isEmpty()

                // The appended City has blank text fields and the current coordinates, so even a
                // failed request yields a one-item last page.
                if (!hasMore || cities.isEmpty()) {    // 这里没有更多数据或者空数据都显示兜底项
                    // 最后一页，可以添加一个标识
                    cities.add(
                        City(
                            country = "",
                            stateName = "",
                            lat = (lat),
                            lng = (lon),
                            iso = "",
                            cityName = ""
                        )
                    )
                }

                // nextKey is page + 1 rather than the server's nextPage; page 1 has no previous
                // key.
                return LoadResult.Page(
                    data = cities,
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (hasMore) page + 1 else null
                )
            } catch (e: Exception) {
                // Any exception during the load is returned as an error result instead of being
                // thrown.
                return LoadResult.Error(e)
            }
        }
    }

    fun requestPopularCityList() {
        viewModelScope.launch {
            // setValue runs on viewModelScope's main dispatcher, where it is allowed.
            popularCities.setValue(LocationUtils.getDefaultCities())
        }
    }

    fun switchPopularCityList() {
        viewModelScope.launch {
            popularCities.setValue(LocationUtils.getDefaultCities())
        }
    }

    fun submitReport(admin: String, city: String, code: String) {
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            ClientHolder.instance.collectResult<Any?>(
                FeatureManager.createRequestFlow(
                    (ClientHolder.instance),
                    ReportContentRequestCoroutine(1, city, code, admin)
                ),
                RequestOptions(true, CancellationErrorFilter()),
                DispatchHandler(this@LocationViewModel, 9)
            ) {
                // postValue can be called from any thread, and this work was launched on
                // Dispatchers.IO.
                reportSubmitted.postValue(true)
            }
        }
    }

    // this filter the Cancellation Exception
    internal class CancellationErrorFilter : ErrorFilter {
        /**
         * True only for CancellationException and its subclasses.
         */
        override fun filter(e: Throwable): Boolean {
            return e is CancellationException
        }
    }
}
