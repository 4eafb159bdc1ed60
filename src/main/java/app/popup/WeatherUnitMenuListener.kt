/*
 * Applies the weather temperature unit chosen from a menu, where Fahrenheit maps to 0 and
 * Centigrade to 1. Each choice is logged, applied through WeatherConst, saved through
 * LocationUtils and then passed to the callback. Other entries, and taps while the activity is
 * finishing, do nothing.
 */
package app.popup

import androidx.fragment.app.FragmentActivity
import app.location.LocationUtils
import app.popup.MenuItemType.MENU_CENTIGRADE
import app.popup.MenuItemType.MENU_FAHRENHEIT
import app.util5.UpEventUtils
import com.telrenia.android.localnews.weather.data.WeatherConst

/**
 *  天气单位选择菜单分发器
 *
 */
class WeatherUnitMenuListener(
    private val activity: FragmentActivity,
    private val callback: (Int)->Unit
) : ToolbarMenuPop.MenuItemClickListener {
    override fun onMenuItemClick(menu: MenuItemType) {
        if (activity.isFinishing) {
            return
        }

        when (menu) {
            MENU_FAHRENHEIT -> {
                UpEventUtils.logSimpleEvent("Weather_Setting_Fahrenheit_Click")
                // All three calls in this branch use the same code, 0, so keep them matched; the
                // Centigrade branch does the same with 1.
                WeatherConst.changeUnit(0)
                LocationUtils.saveWeatherUnitType(0)
                callback(0)
            }
            MENU_CENTIGRADE -> {
                UpEventUtils.logSimpleEvent("Weather_Setting_Centigrade_Click")
                WeatherConst.changeUnit(1)
                LocationUtils.saveWeatherUnitType(1)
                callback(1)
            }
            else -> {
            }
        }
    }

}
