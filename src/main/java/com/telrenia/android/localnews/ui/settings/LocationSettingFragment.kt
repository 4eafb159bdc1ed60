package com.telrenia.android.localnews.ui.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationSettingFragment : Fragment() {

    /**
     * Posts SwitchNavBottomEvent(2) after 500 ms; the coroutine is cancelled if the fragment is
     * destroyed during the delay.
     */
    fun doOnSelectCityChangeCity() {
        lifecycleScope.launch {
            delay(500)
            val event = SwitchNavBottomEvent(2)
            (t7.a.a() as t7.b_2?)?.f(false, SwitchNavBottomEvent::class.java.name, event)
        }
    }
}
