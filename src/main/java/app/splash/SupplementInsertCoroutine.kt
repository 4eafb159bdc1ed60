/*
 * Waits three seconds, then calls navigateToMain on the main thread unless the activity's
 * navigateOnResume flag is set.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun supplementInsertCoroutine(
            activity: NewGuideLocationActivity
    ) {
        delay(3000L)
            // The flag is read on Main after the delay, so its value at that moment decides.
            withContext(Dispatchers.Main) {
                if (!activity.navigateOnResume) {
                    activity.navigateToMain()
                }
            }
    }
