package app.ui.callbacks2

import androidx.appcompat.widget.SwitchCompat
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class TodayHistorySwitchEnabler(private val switchView: SwitchCompat) {
    /**
     * Suspends one second, then makes the switch clickable again.
     */
    suspend fun enable() {
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
        switchView.isClickable = true
    }
}
