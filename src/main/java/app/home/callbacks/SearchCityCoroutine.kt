/*
 * Runs one city search by storing the query as the adapter keyword, then collecting the view
 * model's paged results.
 */
package app.home.callbacks

import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import kotlinx.coroutines.flow.collectLatest

class SearchCityCoroutine(
    private val fragment: LocalGuideFragment,
    private val city: String
) {

    suspend fun invokeSuspend() {
        // This must come before collection, because the collector compares the search box against
        // this keyword.
        fragment.searchResultAdapter.keyword = city
        fragment.viewModel
            .pagedCities(city)
            .collectLatest { value -> SearchCityCollector(fragment).emit(value) }
    }
}
