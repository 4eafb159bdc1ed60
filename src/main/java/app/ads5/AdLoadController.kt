/*
 * Decides how a loaded ad's show request proceeds: it turns the network firm id into a platform
 * code, reports status and shown at once when there is no active block config or nothing is
 * cached, and otherwise hands the cached ad to AdValidator with a BlockedAdCheck that carries the
 * show action. checkBlocked separately reports a blocked-load error when AdBlocker says the ad id
 * is blocked too often.
 */
package app.ads5

import ads.helper.AdValidator
import ads.mediation.AdEventForwarder
import app.ads.util.AdBlocker
import app.core.AdEventTracker
import app.sdk.AdType
import com.anythink.core.api.ATAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum

class AdLoadController(@JvmField val adTypeId: Int, val cjAdType: AdType) {

    /**
     * Read and cleared by the splash listener's onAdShow, so the count pair is reported only on
     * the first show after it is set.
     */
    @JvmField var pendingFirstShow = false

    fun showAd(adId: String, placementId: String, cachedObj: Any?,
               atInfo: ATAdInfo, requestId: String, adPrice: Double,
               bean: AdEventForwarder, showAdOut: () -> Unit) {
        // Maps the TopOn network firm id to the internal platform code
        val statusCode = when (val pid = atInfo.getNetworkFirmId()) {
            // For example, firm id 2 gives 4, firm id 150 gives 150 because ids above 100 pass
            // through unchanged, and an unlisted id such as 7 gives 26.
            1 -> 11
            2 -> 4
            3 -> 13
            6 -> 14
            13 -> 12
            28 -> 30
            33 -> 29
            48 -> 28
            50 -> 6
            57 -> 32
            59 -> 19
            else -> if (pid > 100) pid else 26
        }
        val interceptCfg = AdBlocker.loadConfig()
        // A config whose block mode is 0 counts the same as having no config.
        val hasInterceptCfg = interceptCfg != null && interceptCfg.getBlockMode() != 0
        // With an active block config and a cached ad, status and shown are not reported here;
        // hasInterceptCfg is passed on to BlockedAdCheck instead.
        if (!hasInterceptCfg || cachedObj == null) {
            bean.reportStatus( statusCode )
            bean.reportShown()
        }
        // With nothing cached there is nothing to validate, so showAdOut is never passed on.
        if (cachedObj == null) return
        val isHB = atInfo.isHeaderBiddingAdsource() == 1
        AdEventTracker.reportTripleEvent( adTypeId, 26, statusCode )
        // showAdOut is not called here; it reaches AdValidator only inside BlockedAdCheck.
        val blockCheck = BlockedAdCheck(hasInterceptCfg, this, statusCode, adId, placementId, atInfo, bean, showAdOut)
        AdValidator.validate(cachedObj, statusCode, cjAdType, requestId, adPrice, isHB, blockCheck)
    }

    /**
     * Returns false after a once-event and an ERROR_LOAD_AD_BLOCKED error on bean when AdBlocker
     * reports adId as blocked too often; true means loading may go on.
     */
    fun checkBlocked(adId: String, placementId: String, bean: AdEventForwarder): Boolean {
        if (AdBlocker.instance.isBlockedTooOften(adId)) {
            AdEventTracker.reportOnceEvent( adTypeId )
            val errEnum = OptAdErrorEnum.ERROR_LOAD_AD_BLOCKED
            bean.reportError(errEnum.getCode(), errEnum.getMsg())
            return false
        }
        return true
    }
}
