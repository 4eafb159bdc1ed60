package app.home

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.CitySearchFragment

/**
 * From: CitySearchFragment.init
 */
suspend fun initCitySearch(fragment: CitySearchFragment, cities: ArrayList<City>) {
    // hand the whole city list to the adapter as one static page
    fragment.cityAdapter.e(
        m3.y1_2(
            ao.j(m3.w0_2.d_2(cities)),
            m3.y1_2.e,
            m3.y1_2.f,
            m3.a2_2(cities)
        )
    )
}
