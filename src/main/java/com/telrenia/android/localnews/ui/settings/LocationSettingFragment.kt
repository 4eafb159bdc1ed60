package com.telrenia.android.localnews.ui.settings

import androidx.fragment.app.Fragment
import app.viewmodel.SharedViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationSettingFragment : Fragment() {

    /** Where the location settings were opened from; LIST unless told otherwise. */
    enum class LocationSettingType { LIST, PUSH, LOCATED_CITY, FOLLOW_CITY }

    /** Posted when the user changes the city; the main screen then opens the local tab. */
    class CityChangedEvent

    /** Handed to the main screen when the location settings are left; it then recreates itself. */
    class Result

    /**
     * Posts SwitchNavBottomEvent(2) after 500 ms; the coroutine is cancelled if the fragment is
     * destroyed during the delay.
     */
    fun doOnSelectCityChangeCity() {
        lifecycleScope.launch {
            delay(500)
            val event = SwitchNavBottomEvent(2)
            SharedViewModels.getEventBus()?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
        }
    }
}
