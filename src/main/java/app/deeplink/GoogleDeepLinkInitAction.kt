/*
 * Waits for a deferred deep link to appear in a SharedPreferences file and passes each non-empty
 * value to GoogleDeepLink.deeplinkParse. It stops once that object marks the link handled, or when
 * the time budget runs out.
 */
package app.deeplink

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

class GoogleDeepLinkInitAction {

    // Polls the deferred deep link stored by Google Analytics every 400 ms for up to a minute.
    suspend fun run() {
        try {
            NewsApplication.isDebugBuild
            val sharedPreferences: SharedPreferences = NewsApplication.getInstance()
                .getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
            val timeout = 60000L
            var remaining = timeout
            // The wait happens before each read, so the first read comes about 400 ms in.
            // remaining reaches 0 after 150 reads, and the 151st pass drives it negative and
            // breaks.
            while (remaining >= 0L) {
                delay(400L)
                remaining -= 400L
                val link = sharedPreferences.getString("deeplink", "")
                // The null check lets Kotlin smart-cast link to String.
                if (!TextUtils.isEmpty(link) && link != null) {
                    GoogleDeepLink.deeplinkParse(link)
                }
                // handled is set by any deeplinkParse call, even for a repeated link, so one
                // non-empty read ends polling.
                if (GoogleDeepLink.handled || remaining < 0L) {
                    break
                }
            }
        } catch (throwable: Throwable) {
            // Cancelling the coroutine during delay throws CancellationException. This catch
            // prints and absorbs it too.
            throwable.printStackTrace()
        }
    }
}
