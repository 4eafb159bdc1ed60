package app.ui.callbacks2

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a static paging data set from the given cities and submits it to the city list adapter.
 */
class LocationCitiesLoader(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null cities list throws here, before anything is built or submitted to the adapter.
        val collector = PagingData.from<City>(cities!!)
        // The submitted data is static: later changes to cities are not seen by the adapter.
        activity.cityListAdapter.submitData(collector)
    }
}
