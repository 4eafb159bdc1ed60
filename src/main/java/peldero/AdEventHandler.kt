/*
 * Receives ad lifecycle callbacks and list queries through one object whose target is cast
 * differently per call. Ad callbacks cast it to the bidding manager, addEvent casts it to a
 * bounded queue, and getList, isEmpty and toString treat it as a list. A loaded ad records a bid
 * under a key built from the ad and its info, and close or failure removes that same key. For
 * platform 22 ads that arrive while the context is ready and loading, coroutine blocks are
 * launched on the main dispatcher. Most other callbacks do nothing.
 */
package peldero

import ads.adapter3.BaseAd
import ads.bidding.AdManager as AdBiddingManager
import ads.bidding.CloseAction
import app.ads.loader2.LoadEvents
import app.ads.TaskCoroutine
import com.jalvator.ads.ad.data.OptAdInfoInner
import model.ValueSource
import ad.novamob.Element2
import render.CanvasRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayDeque

public abstract class AdEventHandler : ValueSource, LoadEvents {
    /**
     * A type of 1 selects the values= rendering in toString, and the no-argument constructor sets
     * 0.
     */
    @JvmField
    val type: Int

    @JvmField
    val target: Any

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Creates the bounded-queue form that addEvent uses, and its capacity of 20 matches the cap
     * checked there.
     */
    constructor() {
        this.type = 0
        this.target = ArrayDeque<Any?>(20)
    }

    override fun getList(): List<Any> {
        return this.target as List<Any>
    }

    override fun onAdCached(ad: BaseAd?, adInfo: OptAdInfoInner?) {
        val adCore = this.target as AdBiddingManager
        adCore.adContext?.cacheResult(adCore.placementId, ad)
    }

    override fun onPositionChanged(networkName: String?) {}

    override fun onEcpmReported() {}

    fun addEvent(event: Element2?) {
        val queue = target as ArrayDeque<Any?>
        // Events past the twentieth are dropped instead of evicting older ones. For example, with
        // 20 queued, the 21st is ignored.
        if (queue.size < 20) {
            queue.offer(event)
        }
    }


    override fun onNotify(code: Int, message: String?) {}

    override fun onTimeoutResult(secondary: Boolean) {}

    override fun onEcpmUpdate(revenue: Double) {}

    override fun onPreloadError(code: Int, sourceId: String?) {}

    /**
     * TaskCoroutine is launched, with 2 as its third argument, only when the context is ready and
     * loading and the expired ad came from platform 22. A null context or any other platform does
     * nothing.
     */
    override fun onAdExpired(data: OptAdInfoInner?) {
        val adCore = this.target as AdBiddingManager
        adCore.adContext?.let { aVar ->
            if (aVar.isReady == true) {
                adCore.adContext?.let {
                    if (it.isLoading == true && data?.platformId == 22) {
                        GlobalScope.launch(Dispatchers.Main, block = TaskCoroutine(adCore, null, 2) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }

    override fun onBidResult(winnerNetwork: String?, loserNetwork: Int, winnerPrice: Double) {}

    override fun onAdClosed(ad: BaseAd?) {
        ad?.let { ad ->
            ad.adInfo?.let {
                (target as AdBiddingManager).run {
                    // The same key is built in onAdLoaded for recordBid, so this removeBid matches
                    // the bid recorded at fill. onAdFailed removes it the same way.
                    val buildObjectId = AdBiddingManager.buildObjectId(ad, it)
                    val adId: String = it.adId
                    removeBid(adId, buildObjectId)
                }
            }
        }
    }

    override fun onPaidEvent(commonNetwork: Double, winnerNetwork: String?, loserNetwork: String?) {}

    /**
     * Uses the same gate as onAdExpired but launches CloseAction instead of TaskCoroutine.
     */
    override fun onAdLoadSuccess(ad: BaseAd?, adInfo: OptAdInfoInner?) {
        val adCore = this.target as AdBiddingManager
        adCore.adContext?.let { aVar ->
            if (aVar.isReady == true) {
                adCore.adContext?.let { it ->
                    if (it.isLoading == true && adInfo?.platformId == 22) {
                        GlobalScope.launch(Dispatchers.Main, block = CloseAction(adCore, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }


    override fun isEmpty(): Boolean {
        // A list whose only element is a fixed CanvasRenderer also counts as empty. For example,
        // [fixedRenderer] gives true and [fixedRenderer, x] gives false.
        return getList().isEmpty() || (getList().size == 1 && (getList().get(0) as CanvasRenderer).isFixed())
    }


    override fun onAdLoaded(ad: BaseAd?, adInfo: OptAdInfoInner?) {
        // The ad is cached before the bid is recorded. A null context skips caching but the bid is
        // still recorded.
        val adCore = this.target as AdBiddingManager
        adCore.adContext?.let { aVar ->
            aVar.cacheResult(adCore.placementId, ad)
        }
        // As DismissAction does for a waterfall: a filled ad only reads the manager's context.
        GlobalScope.launch(Dispatchers.Main) {
            if (adInfo != null) {
                val adContext = adCore.adContext
            }
        }
        // A null ad or null ad info skips recordBid, which leaves no bid for a later onAdClosed or
        // onAdFailed to remove.
        ad?.let { ad ->
            ad.adInfo?.let {
                val buildObjectId = AdBiddingManager.buildObjectId(ad, it)
                val adId: String = it.adId
                adCore.recordBid(it.ecpm, adId, buildObjectId)
            }
        }
    }

    override fun onAdFailed(ad: BaseAd?, adInfo: OptAdInfoInner?, errorCode: Int, errorMsg: String?) {
        ad?.let { ad ->
            ad.adInfo?.let {
                (target as AdBiddingManager).run {
                    val buildObjectId = AdBiddingManager.buildObjectId(ad, it)
                    val adId: String = it.adId
                    removeBid(adId, buildObjectId)
                }
            }
        }
    }

    override fun onMessage(winnerNetwork: String?, loserNetwork: String?) {}

    override fun onRequestResult(visible: Boolean) {}

    /**
     * Removes the pending notifier for the key and sends it once, so a second call with the same
     * key finds nothing.
     */
    override fun onReportError(key: String?) {
        (target as AdBiddingManager).let { aVar ->
            aVar.toponNotifies.remove(key)?.let {
                it.send()
            }
        }
    }

    /**
     * Like onReportError, but it takes the entry from tradplusNotifies and resets it instead of
     * sending it.
     */
    override fun onInitError(adId: String?) {
        (target as AdBiddingManager).let { aVar ->
            aVar.tradplusNotifies.remove(adId)?.let {
                it.reset()
            }
        }
    }

    override fun toString(): String {
        // For type 1, an empty list renders as an empty string. For example, [a, b] renders as
        // values=[a, b].
        when (type) {
            1 -> {
                StringBuilder().run {
                    getList().let {
                        if (!it.isEmpty()) {
                            append("values=")
                            append(it.toTypedArray().contentToString())
                        }
                    }
                    return this.toString()
                }
            }

            else -> return super.toString()
        }
    }
}
