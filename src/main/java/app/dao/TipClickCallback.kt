package app.dao

import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

// Shared callback class; kind selects which one runs.
class TipClickCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        // The "city not found" tip opens the report dialog.
        val activity = target as CitySearchActivity
        (DbCallbackFunction(activity, 8).invoke() as SearchCityNoFindDialog).showDialog(activity.supportFragmentManager)
    }
}
