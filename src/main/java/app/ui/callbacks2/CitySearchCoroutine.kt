package app.ui.callbacks2

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/**
 * A null list throws NullPointerException; submitData suspends until the adapter accepts it.
 */
suspend fun CitySearchActivity.loadCityList(list: ArrayList<City>?) {
    defaultAdapter.value.submitData(
        PagingData.from(
            list!!
        )
    )
}
