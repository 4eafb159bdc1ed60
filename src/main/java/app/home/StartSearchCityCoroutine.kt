/*
 * Collects paged city results for a keyword and resets the load-more and no-city flags on each
 * emission.
 */
package app.home

import com.telrenia.android.localnews.ui.home.CitySearchFragment
import ui.binding.SearchBinding
import kotlinx.coroutines.flow.collectLatest

/**
 * From: CitySearchFragment.startSearchCity
 */
suspend fun startSearchCity(fragment: CitySearchFragment, keyword: String) {
    fragment.searchAdapter.keyword = keyword
    fragment.viewModel.pagedCities(keyword).collectLatest { pagingData ->
        val input = fragment.binding?.searchInput?.text.toString().trim()
        fragment.loadMoreTriggered.set(false)
        fragment.noCityShown.set(false)
        // Submits only when the trimmed search box text is non-empty and equals the adapter's
        // current keyword.
        if(input.isNotEmpty() && input == fragment.searchAdapter.keyword) {
            fragment.searchAdapter.submitData(pagingData)
        }
    }
}
