/*
 * Shows a loaded ad and refuses loads that the blocker flags. show reports status and shown
 * through the forwarder unless blocking is active, then starts AdShowCoroutine with a
 * BlockedAdHandler. That handler is also called directly if the launch throws. checkNotBlocked is
 * the gate callers run before loading.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.mediation.AdEventForwarder
import app.ads.util.AdBlocker
import app.core.AdEventTracker
import app.sdk.AdType
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum

class AdDisplayHelper(
    @JvmField val adTypeId: Int,
    private val cjAdType: AdType,
) {
    @JvmField var blocked = false

    fun show(adId: String, placementId: String, ad: Any?, sourceId: String, requestId: String, ecpm: Double, bean: AdEventForwarder) {
        val sourceCode = AdUtils.getSourceCode(sourceId)
        val blockConfig = AdBlocker.loadConfig()
        // Blocking counts as enabled only when a config loads and its blockMode is non-zero, so a
        // null config means no blocking.
        val isBlockEnabled = blockConfig != null && blockConfig.blockMode != 0

        // When blocking is enabled and the ad is non-null, these reports are skipped here; a null
        // ad is always reported and then returns below.
        if (!isBlockEnabled || ad == null) {
            bean.reportStatus(sourceCode)
            bean.reportShown()
        }

        if (ad == null) return

        AdEventTracker.reportTripleEvent(adTypeId, 4, sourceCode)
        val onFail = BlockedAdHandler(isBlockEnabled, this, sourceCode, adId, placementId, bean)
        // If the launch throws, onFail is called with null, so the failure reaches the same
        // handler that was passed to the coroutine.
        runCatching {
            GlobalScope.launch(
                block = AdShowCoroutine(ad, cjAdType, onFail, requestId, sourceCode, ecpm, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }.onFailure { onFail(null) }
    }

    fun checkNotBlocked(adId: String, placementId: String, bean: AdEventForwarder): Boolean {
        // Returns false after reporting ERROR_LOAD_AD_BLOCKED to bean, so callers must not go on
        // loading.
        if (AdBlocker.instance.isBlockedTooOften(adId)) {
            AdEventTracker.reportOnceEvent(adTypeId)
            val error = OptAdErrorEnum.ERROR_LOAD_AD_BLOCKED
            bean.reportError(error.code, error.msg)
            return false
        }
        return true
    }
}
