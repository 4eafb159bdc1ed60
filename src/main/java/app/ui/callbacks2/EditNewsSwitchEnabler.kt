package app.ui.callbacks2

import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Makes the edit news switch clickable again after one second.
 */
class EditNewsSwitchEnabler(private val switchView: SwitchCompat) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this wait, the switch stays unclickable.
        delay(1000.milliseconds)
        switchView.isClickable = true
    }
}
