package app.actions

import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog.Companion.bindWeatherInfo

/**
 * Called with the temperature unit picked from the weather unit menu (already saved). Kind 4
 * (FutureWeatherDialog): the dialog shows its weather again in the new unit.
 */
class ActionCallback(val kind: Int, val target: Any?, val info: WeatherInfo) : (Int) -> Unit {
    override fun invoke(unit: Int) {
        (target as FutureWeatherDialog).bindWeatherInfo(info)
    }
}
