/*
 * Waits 300 milliseconds, then asks the earn fragment to scroll to its pending task.
 */
package app.bonus

import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class ObserveDelayCoroutine(private val fragment: BonusEarnFragment) {
    suspend operator fun invoke() {
        delay(300.milliseconds)
        fragment.scrollToPendingTask()
    }
}
