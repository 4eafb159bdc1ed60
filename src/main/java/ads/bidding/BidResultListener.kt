/*
 * Drives a bidding waterfall from ad load events. A load caches the ad and releases the load
 * latch. A failure or an ecpm report drops candidates from the shared pending list under its lock,
 * then loads the rest via loadBidAd or releases the load latch when none remain. Price callbacks
 * raise manager.fallbackEcpm and release the bid latch. A successful load reports the win, reports
 * losses to cheaper cached ads and empties cachedAds.
 */
package ads.bidding

import kotlinx.coroutines.CoroutineScope
import ads.adapter3.BaseAd
import ads.bidding.AuctionLossReason
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.activity.TaskExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.loader2.AdLoader2
import app.ads.loader2.LoadEvents
import app.home.callbacks.UiEventHandler
import app.home.ViewEventHandler

class BidResultListener(
    private val pending: ArrayList<AdCandidate>,
    private val manager: BiddingWaterfall,
    private val adInfo: OptAdInfoInner,
    private val bidSink: AdLoader2
) : LoadEvents {

    private var hasShown = false

    override fun onAdLoaded(adBean: BaseAd?, adInfo: OptAdInfoInner?) {
        try {
            if (adBean != null && adInfo != null) {
                // If adContext is null, the safe call skips this cache step.
                manager.adContext?.cacheResult(manager.placementId, adBean)
                // Only ads carrying bid info join cachedAds, the set that onAdLoadSuccess settles
                // wins and losses over.
                if (adInfo.bidInfo != null) manager.cachedAds.add(adBean)
            }
            GlobalScope.launch(Dispatchers.Main, block = DismissAction(adInfo, manager, null) as suspend CoroutineScope.() -> Unit)
            // The latch is released on the normal path and again in the catch, so a thrown
            // exception does not leave it held.
            manager.releaseLoadLatch()
        } catch (e: Throwable) {
            e.printStackTrace()
            manager.releaseLoadLatch()
        }
    }

    override fun onPaidEvent(adEcpm: Double, adSource: String?, adId: String?) {
    }

    override fun onAdFailed(adBean: BaseAd?, adInfo: OptAdInfoInner?, errorCode: Int, errorMsg: String?) {
        // The bid latch is released before the null check, but only when adInfo is present with
        // platform 26.
        if (adInfo?.platformId == 26) manager.releaseBidLatch()
        adInfo ?: return
        val mgr = manager
        val ahead = pending
        try {
            GlobalScope.launch(Dispatchers.Main, block = ErrorReportAction(adInfo, mgr, errorCode, errorMsg, null) as suspend CoroutineScope.() -> Unit)
            adBean?.adInfo?.bidInfo?.biddingListener?.onBidLoss(adBean.adInfo, null, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
            // Removal and the emptiness test share one lock on the list, so no other thread can
            // change it between them.
            val exhausted = synchronized(ahead) {
                ahead.removeAll { ViewEventHandler(adInfo, 8)(it) as Boolean }
                ahead.isEmpty()
            }
            // If three candidates are pending and one is removed, the remaining two go to
            // loadBidAd. An emptied list releases the load latch instead.
            if (exhausted) mgr.releaseLoadLatch() else mgr.loadBidAd(ahead)
        } catch (e: Throwable) {
            e.printStackTrace()
            mgr.releaseLoadLatch()
        }
    }

    override fun onPositionChanged(adSource: String?) {
    }

    override fun onAdCached(adBean: BaseAd?, adInfo: OptAdInfoInner?) {
        if (adInfo == null) {
            // Without adInfo, nothing is cached but the latch is still released.
            manager.releaseLoadLatch()
            return
        }
        bidSink.cacheResult(manager.placementId, adBean)
        manager.releaseLoadLatch()
    }

    override fun onRequestResult(processed: Boolean) {
    }

    override fun onPreloadError(adType: Int, extra: String?) {
    }

    override fun onEcpmReported() {
        val mgr = manager
        val ahead = pending
        val info = adInfo
        val exhausted = synchronized(ahead) {
            // Works like the failure path but matches candidates with the constructor's adInfo
            // through UiEventHandler.
            ahead.removeAll { UiEventHandler(info, 1)(it) as Boolean }
            ahead.isEmpty()
        }
        if (exhausted) mgr.releaseLoadLatch()
        else mgr.loadBidAd(ahead)
    }

    override fun onAdLoadSuccess(adBean: BaseAd, adInfo: OptAdInfoInner?) {
        // A platform 22 result restarts the sink's load task in the background, only while the
        // sink is both ready and loading.
        if (bidSink.isReady() && bidSink.isLoading() && adInfo?.platformId == 22) {
            TaskExecutor.execute { bidSink.runLoadTask() }
        }
        val mgr = manager
        adBean.adInfo.bidInfo?.biddingListener?.onBidWin(adBean.adInfo)
        synchronized(mgr.cachedAds) {
            for (r in mgr.cachedAds) {
                // Only other ads priced strictly below the winner, or with NaN prices, get a loss:
                // with a 3.0 winner, a 2.5 ad does, but 3.0 and 4.0 do not.
                if (r.adInfo.adId != adBean.adInfo.adId && !(r.adInfo.realEcpm >= adBean.adInfo.realEcpm)) {
                    r.adInfo.bidInfo?.biddingListener?.onBidLoss(r.adInfo, adBean.adInfo, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
                }
            }
            // Clearing inside the same lock empties the set for the next round.
            mgr.cachedAds.clear()
        }
    }

    override fun onEcpmUpdate(adEcpm: Double) {
        // fallbackEcpm only rises: 1.2 followed by 0.9 keeps 1.2.
        if (adEcpm > manager.fallbackEcpm) manager.fallbackEcpm = adEcpm
        manager.releaseBidLatch()
        if (!hasShown) hasShown = true
    }

    override fun onBidResult(adType: String?, reason: Int, adEcpm: Double) {
        // Only reason code 4 acts. It mirrors onEcpmUpdate.
        if (reason == 4) {
            val mgr = manager
            if (adEcpm > mgr.fallbackEcpm) mgr.fallbackEcpm = adEcpm
            mgr.releaseBidLatch()
            hasShown = true
        }
    }

    override fun onNotify(reason: Int, extra: String?) {
        if (reason == 4) {
            // Releases the bid latch without touching the price.
            manager.releaseBidLatch()
            hasShown = true
        }
    }

    override fun onReportError(adSource: String?) {
    }

    override fun onAdExpired(adBean: OptAdInfoInner?) {
        // Same restart rule as onAdLoadSuccess, checked against the expired ad's platform.
        if (bidSink.isReady() && bidSink.isLoading() && adBean?.platformId == 22) {
            TaskExecutor.execute { bidSink.runLoadTask() }
        }
    }

    override fun onTimeoutResult(hasError: Boolean) {
    }

    override fun onAdClosed(adBean: BaseAd?) {
    }

    override fun onMessage(adSource: String?, adId: String?) {
    }

    override fun onInitError(adSource: String?) {
    }
}
