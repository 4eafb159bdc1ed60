package app.home

import androidx.paging.PagingData
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.CitySearchFragment

/**
 * From: CitySearchFragment.init
 */
suspend fun initCitySearch(fragment: CitySearchFragment, cities: ArrayList<City>) {
    // hand the whole city list to the adapter as one static page
    fragment.adapter.submitData(PagingData.from(cities))
}
