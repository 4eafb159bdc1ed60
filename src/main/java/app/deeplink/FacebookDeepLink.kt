/*
 * Handles Facebook app link targets. A link with the expected scheme prefix is reported, then
 * passed to the inherited commonParse; any other link is ignored. Reporting runs first, so the
 * events are submitted even if parsing later fails.
 */
package app.deeplink

import app.util5.UpEventUtils
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.network.event.AppDeepLinkEvent
import com.telrenia.android.localnews.network.event.DeepLinkEvent
import com.tencent.mmkv.MMKV

class FacebookDeepLink : DeepLink() {

    suspend fun deeplinkParse(link: String) {
        try {
            // The prefix match is case-sensitive (ignoreCase is false).
            if (link.startsWith("telrenia:", false)) {
                reportDeepLink(link)
                commonParse(link)
            }
        } catch (throwable: Throwable) {
            throwable.message
        }
    }

    companion object {
        // Reports the deep link only if it has not been reported before.
        @JvmStatic
        fun reportDeepLink(link: String) {
            var reported = false
            try {
                // If this read fails, reported stays false and the link counts as unreported.
                reported = MMKV.defaultMMKV().decodeBool("report_deep_link", false)
            } catch (exception: Exception) {
                exception.toString()
            }
            if (!reported) {
                AnalysisManager.submitEvent(AppDeepLinkEvent(link))
                AnalysisManager.submitEvent(DeepLinkEvent("FB", link))
                UpEventUtils.saveUserType(3)
                try {
                    // The flag is written only after the events are submitted. If this write
                    // fails, the next call reports again.
                    MMKV.defaultMMKV().encode("report_deep_link", true)
                } catch (exception: Exception) {
                    exception.toString()
                }
            }
        }
    }
}
