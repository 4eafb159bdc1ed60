/*
 * Posts navigation events through a shared view model: when the pop's host is not MainActivity it
 * waits one second and posts a FinishAcEvent, then it posts SwitchNavBottomEvent(3).
 */
package app.popup

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

class DelayedNavigation(private val pop: PostSuccessTipPop) {
    suspend fun run() {
        if (pop.hostActivity !is MainActivity) {
            delay(1000L)
            SharedViewModels.createViewModel()
                ?.postEvent(false, FinishAcEvent::class.java.name, FinishAcEvent())
        }
        // Posted in both cases, after the FinishAcEvent when one is sent; nothing is posted when
        // createViewModel returns null.
        SharedViewModels.createViewModel()
            ?.postEvent(false, SwitchNavBottomEvent::class.java.name, SwitchNavBottomEvent(3))
    }
}
