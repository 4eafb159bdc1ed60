/*
 * Runs the post-load checks for one ad type. tryLoad reports the load event and, in a coroutine,
 * asks AdBlocker whether the ad id is blocked too often, calling onBlock when it is.
 * checkNotBlocked makes the same test synchronously and reports an error through the forwarder.
 * resetPending clears the pending flag and reports a count.
 */
package ads.adapter2

import com.jalvator.ads.ad.data.AdBlockConfig
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.tradplus.ads.base.bean.TPAdInfo
import app.sdk.AdType
import app.core.AdEventTracker
import app.ads.util.AdBlocker
import ads.mediation.AdEventForwarder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdLoadHelper(
    val adTypeId: Int,
    val cjAdType: AdType
) {
    var pending = false

    fun resetPending() {
        if (pending) {
            pending = false
            // The count is reported only when pending changes from true to false, so repeated
            // calls report it once.
            AdEventTracker.reportCountPair(adTypeId, 22)
        }
    }

    fun tryLoad(
        adId: String,
        placementId: String,
        info: TPAdInfo?,
        requestId: String,
        ecpm: Double,
        bean: AdEventForwarder,
        onBlock: () -> Unit
    ) {
        val cjSource = AdHelper.networkFirmIdToType(info?.adNetworkId ?: "")
        val cfg: AdBlockConfig? = AdBlocker.loadConfig()
        // With no config or a blockMode of 0, status is reported right away. Otherwise it waits
        // for the result in afterCheck.
        val needCheck = cfg != null && cfg.blockMode != 0

        if (!needCheck) {
            bean.reportStatus(cjSource)
        }

        AdEventTracker.reportTripleEvent(adTypeId, 22, cjSource)

        // Receives the block check result, or null when the check could not be started
        val afterCheck: (Boolean?) -> Unit = { blocked ->
            if (blocked == true) {
                onBlock()
            } else if (needCheck) {
                bean.reportStatus(cjSource)
            }
        }

        runCatching {
            GlobalScope.launch {
                afterCheck(AdBlocker.instance.isBlockedTooOften(adId))
            }
        }.onFailure { afterCheck(null) }
    }

    fun checkNotBlocked(
        adId: String,
        placementId: String,
        bean: AdEventForwarder
    ): Boolean {
        if (AdBlocker.instance.isBlockedTooOften(adId)) {
            AdEventTracker.reportOnceEvent(adTypeId)
            val error = OptAdErrorEnum.ERROR_LOAD_AD_BLOCKED
            bean.reportError(error.code, error.msg)
            return false
        }
        return true
    }

}
