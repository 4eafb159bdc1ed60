/*
 * Waits one second in the caller's coroutine, then makes the given switch clickable; if that
 * coroutine is cancelled during the wait, the switch stays unclickable.
 */
package app.ui.callbacks2

import androidx.appcompat.widget.SwitchCompat
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TodayHistorySwitchEnabler(private val switchView: SwitchCompat) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
        switchView.isClickable = true
    }
}
