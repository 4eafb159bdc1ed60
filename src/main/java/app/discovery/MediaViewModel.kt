/*
 * Loads pages of NewsMediaV2 on IO, choosing a recommended, category or city query from
 * topCategoryId, and appends each page to the inherited items list on the main thread before
 * publishing it. A failed request reposts the existing items through EventDispatchHandler kind 0.
 * topCategoryId must be set before loadMore, since it is read when the request is built.
 */
package app.discovery

import androidx.lifecycle.viewModelScope
import api.ApiResponse
import com.telrenia.android.localnews.network.req.PageResponse
import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.loadmore.PagingViewModel
import app.callbacks.CallbackDispatcher
import app.chat.ClientHolder
import app.location.CityLocator
import app.util5.AppScopes
import com.telrenia.android.localnews.model.NewsMediaV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaViewModel : PagingViewModel<NewsMediaV2>() {
    var topCategoryId: Int = 0
    /**
     * Read once at construction, so a later city change does not update it.
     */
    val cityName: String = CityLocator.getCurrentDisplayName()

    override fun loadMore() {
        // When checkLoading reports true, no new request starts.
        if (checkLoading()) {
            return
        }
        loadingJob = viewModelScope.launch(context = Dispatchers.IO + AppScopes.handler) {
            // Above 0 filters by category, 0 loads recommended media, below 0 filters by the current city
            val param = hashMapOf<String, Any>().apply {
                put("token", token)
                if (topCategoryId > 0) {
                    put("top_category_id", topCategoryId)
                    put("recommend", 0)
                } else if (topCategoryId == 0) {
                    put("top_category_id", 0)
                    put("recommend", 1)
                } else {
                    put("top_category_id", 0)
                    put("recommend", 0)
                    // An empty city name sends no city_name key at all.
                    if (!cityName.isEmpty()) {
                        put("city_name", cityName)
                    }
                }
            }
            ClientHolder.instance.collectResult<PageResponse<NewsMediaV2>>(
                FeatureManager.createRequestFlow(
                    ClientHolder.instance,
                    CallbackDispatcher(param, 29)
                ) as Flow<ApiResponse<PageResponse<NewsMediaV2>>>,
                RequestOptions(true, object : ErrorFilter {
                    // Returns true for every throwable, whatever its type.
                    override fun filter(e: Throwable): Boolean {
                        return true
                    }
                }),
                { EventDispatchHandler(this@MediaViewModel, 0)(it) }
            ) { page -> withContext(Dispatchers.Main) {
                applyPage(page)
                // A null or empty page list leaves items unchanged, but the same items are still
                // published.
                if (!page.list.isNullOrEmpty()) {
                    items.addAll(page.list)
                }
                liveData.value = items
            } }
        }
    }
}
