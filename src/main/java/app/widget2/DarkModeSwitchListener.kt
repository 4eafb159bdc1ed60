package app.widget2

import android.widget.CompoundButton
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.widget.MenuItemView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dark-mode menu toggle. Every change, whether from a tap or from code, blocks further clicks on
 * the toggle for one second.
 */
class DarkModeSwitchListener(
    private val menuItem: MenuItemView
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        view: CompoundButton,
        isChecked: Boolean
    ) {
        menuItem.binding.switchCompat.isClickable = false

        // isPressed is true only for a user tap, so a setChecked call from code does not log, save
        // or broadcast.
        if (view.isPressed) {
            if (isChecked) {
                UpEventUtils.instance.logEventWithPair("Me_DarkMode_Open_Click", "From", "Me")
            } else {
                UpEventUtils.instance.logEventWithPair("Me_DarkMode_Close_Click", "From", "Me")
            }

            // Save to preference
            try {
                MMKV
                    .defaultMMKV()
                    .encode("DAY_NIGHT_MODE", isChecked)
            } catch (e: Exception) {
                e.toString()
            }

            // Send event
            try {

                val changeDayNightEvent = DayNightEvent(isChecked)
                val daynightEventBus = SharedViewModels.createViewModel()
                // If no bus is returned, no event is posted, but the saved preference already
                // holds the new mode.
                daynightEventBus?.postEvent(
                    false,
                    DayNightEvent::class.java.name,
                    changeDayNightEvent
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        AppScopes.defaultScope.launch {
            delay(1000)
            menuItem.binding.switchCompat.isClickable = true
        }
    }
}
