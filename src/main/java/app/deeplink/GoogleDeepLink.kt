/*
 * Singleton that handles Google deferred deep links. deeplinkParse compares a link with the last
 * one saved in MMKV and reports and parses only a new, non-empty one. Both branches set handled,
 * which lets the polling loop in GoogleDeepLinkInitAction stop. reportDeepLink sends its events
 * once, guarded by its own persisted flag.
 */
package app.deeplink

import android.text.TextUtils
import app.util5.UpEventUtils
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.network.event.AppDeepLinkEvent
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Job

object GoogleDeepLink : DeepLink() {
    @JvmField
    var handled = false

    @JvmField
    var job: Job? = null

    // Reports the deep link only if it has not been reported before.
    @JvmStatic
    fun reportDeepLink(link: String) {
        var reported = false
        try {
            // A failed read leaves reported false, so the events are sent.
            reported = MMKV.defaultMMKV().decodeBool("report_gg_deep_link", false)
        } catch (exception: Exception) {
            exception.toString()
        }
        if (!reported) {
            AnalysisManager.submitEvent(AppDeepLinkEvent(link))
            AnalysisManager.submitEvent(DeepLinkEvent("GG", link))
            UpEventUtils.saveUserType(3)
            try {
                MMKV.defaultMMKV().encode("report_gg_deep_link", true)
            } catch (exception: Exception) {
                exception.toString()
            }
        }
    }

    suspend fun deeplinkParse(link: String) {
        try {
            // If the read fails or nothing is stored, saved stays empty, so any non-empty link
            // counts as new.
            var saved = ""
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_ddl_deep_link")
                if (stored != null) {
                    saved = stored
                }
            } catch (exception: Exception) {
                exception.toString()
            }
            // Example: stored "a" and link "a" only set handled. Nothing is reported or parsed a
            // second time.
            if (saved != link) {
                handled = true
                try {
                    // The link is saved before parsing, so later polls that return the same link
                    // fall into the else branch.
                    MMKV.defaultMMKV().encode("key_ddl_deep_link", link)
                } catch (exception: Exception) {
                    exception.toString()
                }
                // An empty link that differs from a stored one still overwrites the saved value
                // and sets handled, but is not reported.
                if (!TextUtils.isEmpty(link)) {
                    reportDeepLink(link)
                    commonParse(link)
                }
            } else {
                handled = true
            }
        } catch (throwable: Throwable) {
            throwable.message
        }
    }
}
