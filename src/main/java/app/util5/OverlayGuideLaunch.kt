/*
 * Opens the overlay guide screen one second after run is called, and puts the caller's source in
 * the intent under intent_from.
 */
package app.util5

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.settings.guide.alertwindow.GuideSystemAlertWindowActivity
import kotlinx.coroutines.delay

class OverlayGuideLaunch(
    private val activity: FragmentActivity,
    private val from: String
) {

    suspend fun run() {
        // The delay is cancellable. If the calling scope ends within that second, no activity is
        // started.
        delay(1000L)
        activity.startActivity(Intent(
            activity, GuideSystemAlertWindowActivity::class.java
        ).apply {
            putExtra("intent_from", from)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
