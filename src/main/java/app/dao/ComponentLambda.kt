package app.dao

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import earthquake.feed.EarthquakeLoadDataCoroutine
import kotlinx.coroutines.launch

// Shared callback class; kind selects which one runs.
class ComponentLambda(val target: Any, val kind: Int) : () -> Unit, (Any?) -> Unit {
    // The end of the earthquake list loads the next page.
    override fun invoke() {
        val fragment = target as EarthquakeFragment
        fragment.lifecycleScope.launch(block = EarthquakeLoadDataCoroutine(fragment, false, null))
    }

    // A tapped city of the search results is selected.
    override fun invoke(p1: Any?) {
        (target as CitySearchActivity).onCitySelected(p1 as City?, true)
    }
}
