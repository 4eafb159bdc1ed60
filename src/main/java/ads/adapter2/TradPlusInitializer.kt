/*
 * Starts the TradPlus SDK for the mediation layer and keeps the synchronized set of loaded ad ids
 * that SplashAdCallback consults. All bidding token methods return null or an empty string.
 * startInit reads a value from remote config key 22. With a context and a non-blank value, it
 * initializes the SDK with a ListenerDispatcher around the callback bridge. Otherwise it reports
 * failure to the bridge's owner.
 */
package ads.adapter2

import com.tradplus.ads.open.TradPlusSdk
import java.util.Collections
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import ads.bidding.AuctionLossReason
import app.ads.AdUtils
import app.ads.ListenerDispatcher
import app.ads4.AdsContextHolder
import app.remoteconfig.AdConfigManager
import adsdk.AdAppManager

class TradPlusInitializer : AbstractInitializer() {

    // Ad ids that have already been loaded once
    val loadedAdIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    override fun getBiddingToken(): String? = null

    override fun buildPriceToken(
        adId: String?,
        price: Double
    ): String = ""

    override fun buildWinToken(
        adId: String?,
        price: Double,
        bidAdPlatformName: AuctionLossReason?
    ): String = ""

    override fun buildLossToken(
        adId: String?,
        price: Double
    ): String = ""

    override fun startInit(listener: InitCallbackBridge) {
        val initializer = listener.owner
        try {
            val appContext = AdsContextHolder.instance.appContext
            if (appContext != null) {


                // A missing entry, a null value and a blank value all become an empty string,
                // which takes the failure branch.
                val str = AdConfigManager.getInstance().getConfigValue(22)?.value
                    ?.takeUnless { it.isBlank() }
                    .orEmpty()

                AdAppManager.getInstance().sdkConfig?.tradplusLocalStrategyDir
                if (str.isNotEmpty()) {

                    AdUtils.initAds(appContext)

                    // The init listener is set before initSdk is called, so the result of this
                    // initialization is delivered to the bridge.
                    TradPlusSdk.setTradPlusInitListener(ListenerDispatcher(listener, 7))
                    TradPlusSdk.initSdk(appContext, str)
                } else {
                    initializer.notifyInitResult(
                        "init error by empty info (getConfigAdn TRADPLUS)",
                        false
                    )
                }
            } else {
                initializer.notifyInitResult("init error by context is null", false)
            }
        } catch (e: Throwable) {
            initializer.notifyInitResult(e.message, false)
        }
    }
}
