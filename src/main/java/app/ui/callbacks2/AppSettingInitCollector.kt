/*
 * Writes each emitted string as the right-hand text of the clear-cache menu row in the settings
 * activity.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import kotlinx.coroutines.flow.FlowCollector
import ui.binding.MenuBinding

class AppSettingInitCollector(private val activity: AppSettingActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.getBinding().menuClearCache.setRightText(value)
    }
}
