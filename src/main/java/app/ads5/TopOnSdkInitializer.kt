/*
 * Starts the TopOn SDK when the mediation layer calls startInit and reports the outcome through
 * the listener's owner. It reads an app id and key from config entry 26 and applies an optional
 * local strategy path before initialising. A missing context, a missing part or a thrown error
 * becomes a failed result with a message. The loadedAdIds set is shared with the splash and native
 * listeners, which check and add ids to reject a second load.
 */
package app.ads5

import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import ads.bidding.AuctionLossReason
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.remoteconfig.AdConfigManager
import com.anythink.core.api.ATSDK
import adsdk.AdAppManager
import java.util.Collections
import java.util.HashSet

class TopOnSdkInitializer : AbstractInitializer() {

    /**
     * A synchronized set, so each contains and add call from the listeners takes its lock.
     */
    val loadedAdIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The bidding token methods return only null or empty strings, so no tokens are built here.
     */
    override fun getBiddingToken(): String? = null
    override fun buildPriceToken(token: String, price: Double): String = ""
    override fun buildLossToken(token: String, price: Double): String = ""
    override fun buildWinToken(token: String, price: Double, reason: AuctionLossReason): String = ""

    override fun startInit(listener: InitCallbackBridge) {
        val initSelf = listener.owner
        try {
            val ctx = AdsContextHolder.getInstance().getAppContext()
            if (ctx != null) {
                // Config value has the form "appId#appKey"
                val raw = AdConfigManager.getInstance().getConfigValue(26)?.value ?: ""
                // For example, "id1#key1" gives appId id1 and appKey key1, while "id1" alone or
                // "id1# " leaves the key empty and leads to the failed result below.
                val segments = raw.split("#")
                val appId = segments.getOrNull(0)?.takeUnless { it.isBlank() } ?: ""
                val appKey = segments.getOrNull(1)?.takeUnless { it.isBlank() } ?: ""
                val rawLocalPath = AdAppManager.getInstance().sdkConfig?.getToponLocalStrategyDir() ?: ""
                // Both parts must be non-empty; the local path is optional and is set only when it
                // is not blank.
                if (appId.isNotEmpty() && appKey.isNotEmpty()) {
                    if (rawLocalPath.isNotBlank()) ATSDK.setLocalStrategyAssetPath( ctx, rawLocalPath )
                    ATSDK.setNetworkLogDebug( false )
                    AdUtils.updateForbiddenNetworks("", true)
                    app.ads.AdUtils.initAds( ctx )
                    // Setup such as the local strategy path and the network log flag runs before
                    // ATSDK.init, and success is reported right after init returns.
                    ATSDK.init( ctx, appId, appKey )
                    initSelf.notifyInitResult("", true)
                } else {
                    initSelf.notifyInitResult("init error by empty info", false)
                }
            } else {
                initSelf.notifyInitResult("init error by context is null", false)

            }
        } catch (e: Throwable) {
            // Because Throwable is caught, even errors thrown by SDK calls end as a failed result
            // that carries the exception message.
            initSelf.notifyInitResult(e.message, false)
        }
    }

    companion object {
        var sdkInitialized = false
    }
}
