/*
 * Passes one page of city search results to the fragment's search adapter, but only while the view
 * exists and the search box still matches the adapter's keyword.
 */
package app.home.callbacks

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import ui.binding.FragmentLocalGuideBinding

class SearchCityCollector(
    private val fragment: LocalGuideFragment,
) {
    suspend fun emit(value: PagingData<City>) {
        val binding = this@SearchCityCollector.fragment.binding
        if (binding != null) {
            val keyword = binding.inputCityKey.text.toString().trim()
            // Trimmed text must be non-empty and equal the adapter keyword exactly, so results
            // from an older query are dropped; for example, box text "Rome" against the keyword
            // "Rom" drops the page.
            if (keyword.isNotEmpty() && keyword == this@SearchCityCollector.fragment.searchResultAdapter.keyword) {
                this@SearchCityCollector.fragment.searchResultAdapter.submitData(value)
            }
        }
    }
}
