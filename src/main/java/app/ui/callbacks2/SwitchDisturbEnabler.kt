/*
 * Suspends for one second, then makes switch1 on the activity's binding clickable again. The scope
 * argument is unused, and if the coroutine is cancelled during the delay, the reset never runs.
 */
package app.ui.callbacks2

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Makes the do-not-disturb switch clickable again after one second.
 */
class SwitchDisturbEnabler(private val activity: NewsNotificationSettingsActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000.milliseconds)
        activity.binding.switch1.isClickable = true
    }
}
