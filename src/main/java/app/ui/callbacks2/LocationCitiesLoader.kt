package app.ui.callbacks2

import ao.j
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocationActivity
import kotlinx.coroutines.CoroutineScope
import m3.a2_2
import m3.w0_2.d_2
import m3.y1_2

/**
 * Builds a static paging data set from the given cities and submits it to the city list adapter.
 */
class LocationCitiesLoader(
    private val activity: LocationActivity,
    private val cities: ArrayList<City>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null cities list throws here, before anything is built or submitted to the adapter.
        val dataSource = d_2<City>(cities!!)
        val pagingFlow = j(dataSource)
        val collector = y1_2(
            pagingFlow,
            y1_2.e,
            y1_2.f,
            a2_2(cities)
        )
        // The submitted data is static: later changes to cities are not seen by the adapter.
        activity.cityListAdapter.e(collector)
    }
}
