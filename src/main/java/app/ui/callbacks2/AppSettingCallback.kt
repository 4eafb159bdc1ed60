/*
 * Runs one of two actions chosen by the integer given at construction and ignores the invoke
 * argument: 0 rewrites the location menu's right text with the current city name, and any other
 * value recreates the activity.
 */
package app.ui.callbacks2

import app.location.CityLocator
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import ui.binding.MenuBinding

class AppSettingCallback(
    private val activity: AppSettingActivity,
    private val callbacks: Int,
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (callbacks) {
            0 -> {
                //更新当前定位城市
                activity.getBinding().menuLocation.setRightText(CityLocator.getCurrentDisplayName())
            }
            else -> activity.recreate()
        }
    }
}
