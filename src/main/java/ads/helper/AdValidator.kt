package ads.helper

import adsdk.AdAppManager
import ads.adapter.MintegralBidAdapter
import ads.bidding.AdLoadListener
import app.ads5.BidRequestCoroutine
import app.sdk.AdData
import app.sdk.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Checks around ad loading and showing: the SDK state the adapters need, the load strategy of a
 * placement, the blocked-ad check of a shown ad and the forms of the values that reports carry.
 */
object AdValidator {

    /** Set when debug behaviour is wanted (AdConfigRsp turns it on). */
    @JvmField
    @Volatile
    var debugEnabled: Boolean = false

    /** The ad SDK's state, or null while it is not initialized; adapters then use a plain one. */
    @JvmStatic
    fun getInstance(): AdAppManager? = AdAppManager.getInstance().takeIf { it.isInitialized() }

    /** The registered Mintegral platform (id 14), whose loadedAdIds guard against double loads. */
    @JvmStatic
    fun getMintegralAdapter(): MintegralBidAdapter? =
        AdManager.getBiddingTokenProvider(14) as? MintegralBidAdapter

    /** The listener that picks and loads a placement's configured ads. */
    @JvmStatic
    fun createListener(config: Any?): AdLoadListener = ads.bidding.AdManager()

    /**
     * Reads the shown ad's creative data off the main thread and hands it (or null) to the
     * blocked-ad check; the fetched data is reported with the request's id and price.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun validate(
        ad: Any,
        sourceCode: Int,
        adType: AdType,
        requestId: String,
        price: Double,
        isBidding: Boolean,
        check: (AdData?) -> Any?
    ) {
        runCatching {
            GlobalScope.launch(
                block = BidRequestCoroutine(ad, adType, check, requestId, sourceCode, price, isBidding, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }.onFailure { check(null) }
    }

    /**
     * Before a TradPlus unit loads. TradPlus takes no network filter (TopOn's is
     * AdUtils.updateForbiddenNetworks); its ads are checked once loaded (AdLoadHelper.tryLoad).
     */
    @JvmStatic
    fun validate(adId: String) {
    }

    /** A report's event name: its event type number. */
    @JvmStatic
    fun eventName(eventType: Int): String = eventType.toString()

    /** A media id as reports carry it: without surrounding blanks. */
    @JvmStatic
    fun normalize(value: String): String = value.trim()
}
