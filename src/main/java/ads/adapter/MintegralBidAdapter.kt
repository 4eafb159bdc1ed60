/*
 * Initializes the Mintegral SDK from remote config and fills bid-notification URL templates with a
 * price and a loss code. loadedAdIds is a synchronized set shared with the app-open and
 * interstitial code. That code adds an id when a load succeeds and removes it on show, failure or
 * destroy, which lets MintegralAppOpenAd refuse to load an id twice. startInit reads config entry
 * 14 and reports through listener.owner.notifyInitResult. It reports a failure right away when the
 * config or context is missing, and otherwise reports whatever result the SDK sends to its init
 * listener.
 */
package ads.adapter

import ads.bidding.AuctionLossReason
import app.remoteconfig.AdConfigManager
import app.ads4.AdsContextHolder
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mbridge.msdk.out.SDKInitStatusListener
import com.mbridge.msdk.system.MBridgeSDKImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.HashSet

class MintegralBidAdapter : AbstractInitializer() {

    /**
     * Synchronized because ids are added and removed from SDK callbacks as well as from adapter
     * methods.
     */
    val loadedAdIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * The price is formatted with Double's toString, so 1.5 becomes "1.5". That text fills both
     * price placeholders, and the loss code is fixed at "1". A null template gives "".
     */
    override fun buildPriceToken(template: String?, priceDouble: Double): String {
        template ?: return ""
        var clearPrice = "$priceDouble"
        val result = template.replace("{{AUCTION_PRICE}}", clearPrice)
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", clearPrice)
            .replace("{{AUCTION_LOSS_CODE}}", "1")
        return result
    }

    /**
     * Same substitution as buildPriceToken, with the loss code fixed at "1".
     */
    override fun buildLossToken(template: String?, priceDouble: Double): String {
        template ?: return ""
        var clearPrice = "$priceDouble"
        val result = template.replace("{{AUCTION_PRICE}}", clearPrice)
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", clearPrice)
            .replace("{{AUCTION_LOSS_CODE}}", "1")
        return result
    }

    override fun buildWinToken(
        template: String?,
        priceDouble: Double,
        reason: AuctionLossReason?
    ): String {
        template ?: return ""
        // Mintegral loss code: 4 for any reason not matched below
        var winCode = when (reason) {
            AuctionLossReason.BID_BELOW_FLOOR -> {
                2
            }
            AuctionLossReason.CATEGORY_COMPETITION, AuctionLossReason.ADVERTISER_BLOCKED -> {
                3
            }
            else -> {
                4
            }
        }
        var clearPrice = "$priceDouble"
        val result = template.replace("{{AUCTION_PRICE}}", clearPrice)
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", clearPrice)
            .replace("{{AUCTION_LOSS_CODE}}", "$winCode")
        return result
    }

    override fun startInit(listener: InitCallbackBridge) {
        val context = AdsContextHolder.getInstance().getAppContext()
        // the config value holds "appId#appKey"
        val split = (AdConfigManager.getInstance().getConfigValue(14)?.value ?: "").split("#")
        var appId = split.getOrNull(0).let { if (it.isNullOrBlank()) "" else it }
        var appKey = split.getOrNull(1).let { if (it.isNullOrBlank()) "" else it }
        // The failure is reported synchronously and no coroutine is launched.
        if (context == null || appId.isEmpty() || appKey.isEmpty()) {
            listener.owner.notifyInitResult("init fail: context or mintegral config (getConfigAdn) is null/empty", false)
            return
        }
        // The SDK object, its configuration map and the consent and private-info settings are
        // prepared on IO. Only init is called on Main, after those settings are applied.
        GlobalScope.launch(Dispatchers.IO) {
            val mBridgeSDK: MBridgeSDKImpl = MBridgeSDKFactory.getMBridgeSDK()
            val mbConfigurationMap = mBridgeSDK.getMBConfigurationMap(appId, appKey)
            mBridgeSDK.setConsentStatus(context, 1)
            mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", 1)
            withContext(Dispatchers.Main) {
                mBridgeSDK.init(mbConfigurationMap, context, object : SDKInitStatusListener {
                    override fun onInitSuccess() {
                        // Success passes an empty message; a failure passes the SDK's message, or
                        // "" when it is null.
                        listener.owner.notifyInitResult("", true)
                    }

                    override fun onInitFail(errorMsg: String?) {
                        listener.owner.notifyInitResult(errorMsg ?: "", false)
                    }
                })
            }
        }
    }

    override fun getBiddingToken(): String? {
        // Returns null when no application context is available.
        return BidManager.getBuyerUid(AdsContextHolder.getInstance().getAppContext() ?: return null)
    }
}
