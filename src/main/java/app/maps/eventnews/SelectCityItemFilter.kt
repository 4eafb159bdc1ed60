/*
 * Lets the section decoration skip the city-location rows of the activity's city list.
 */
package app.maps.eventnews

import app.news.adapter.CityListAdapter
import app.view.decor.SectionDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity

class SelectCityItemFilter(private val activity: SafetyMapSelectCityActivity) : SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        val adapter = activity.binding.rvCityList.adapter as? CityListAdapter
        // If the adapter is missing or is not a CityListAdapter, the comparison is false, so every
        // position is accepted.
        return !(adapter?.getItemViewType(position) == R.layout.item_city_location )
    }
}
