package app.popup

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Shows the Fahrenheit/Centigrade menu under anchor. The chosen unit (0 Fahrenheit, 1 Centigrade)
 * is saved by WeatherUnitMenuListener and then passed to callback.
 */
fun showWeatherUnitMenu(activity: FragmentActivity, anchor: View, callback: (Int) -> Unit): ToolbarMenuPop {
    val items = arrayListOf(
        ToolbarPopMenu("℉", null, MenuItemType.MENU_FAHRENHEIT),
        ToolbarPopMenu("℃", null, MenuItemType.MENU_CENTIGRADE)
    )
    val pop = ToolbarMenuPop(activity, items, WeatherUnitMenuListener(activity, callback))
    if (!activity.isFinishing && !activity.isDestroyed) {
        pop.showPop(anchor)
    }
    return pop
}
