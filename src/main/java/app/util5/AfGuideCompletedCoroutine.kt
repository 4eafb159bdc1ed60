/*
 * Logs first-activation events only once. The MMKV flag is checked first and written only after
 * the events are sent, so later calls return early.
 */
package app.util5

import ad.novamob.AdAnalytics
import com.tencent.mmkv.MMKV
import app.splash.BaseSplashActivity

private const val guide_complete = "mmkv_guide_complete"
fun isGuideComplete(): Boolean {
    // A failed MMKV read reports false, so the events would be logged again.
    return try { MMKV.defaultMMKV().decodeBool(guide_complete, false) } catch (e: Exception) { e.toString(); false }
}
suspend fun AfGuideCompletedCoroutine() {
    if (isGuideComplete()) return
    UpEventUtils.logEventWithSource("s_101", "first active")
    UpEventUtils.logEventWithSource("s_102", "first active")
    if (  BaseSplashActivity.isEnabled()) {
        AdAnalytics.trackEvent(TagAdapter.TUTORIAL)
    }
    try { MMKV.defaultMMKV().encode(guide_complete, true) } catch (e: Exception) { e.toString() }
}
