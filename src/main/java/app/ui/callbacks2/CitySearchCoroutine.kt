/*
 * Hands a possibly null list of cities to the city search screen's default paging adapter, so it
 * can run as a suspend block taking a CoroutineScope.
 */
package app.ui.callbacks2

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The list must be non-null, because the !! throws on null; it is wrapped as a single static
 * PagingData page before submitting.
 */
suspend fun CitySearchActivity.loadCityList(list: ArrayList<City>?) {
    defaultAdapter.value.submitData(
        PagingData.from(
            list!!
        )
    )
}

/** The job that hands [list] to [activity]'s default city list. */
class CitySearchCoroutine(
    private val activity: CitySearchActivity,
    private val list: ArrayList<City>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the block runs in whatever coroutine invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadCityList(list)
    }
}
