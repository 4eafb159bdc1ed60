/*
 * Pages city search results for one query into the activity's search adapter. It first stores the
 * query as the adapter keyword, then drops any emission once the search box text no longer equals
 * that keyword. collectLatest cancels handling of an older emission when a newer one arrives.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import kotlinx.coroutines.flow.collectLatest
import ui.binding.ActivitySearchCityBinding

class CitySearchJob(
    private val activity: CitySearchActivity,
    private val query: String,
) {

    suspend fun run() {
        activity.searchAdapter.keyword = query

        activity.viewModel.pagedCities(query).collectLatest {
            val txtQuery = (activity.binding as ActivitySearchCityBinding).inputCityKey.text.toString().trim()

            // Both flags are cleared on every emission, even one that is then discarded.
            activity.nocityAdShown.set(false)
            activity.nocityTipShown.set(false)

            // Only show results that still match the text currently in the search box
            if (txtQuery.isNotEmpty() && txtQuery == activity.searchAdapter.keyword) {
                activity.searchAdapter.submitData(it)
            }
        }
    }
}
