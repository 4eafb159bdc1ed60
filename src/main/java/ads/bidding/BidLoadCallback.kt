/*
 * Runs one bidding round and settles it once. Non-empty sources raise pendingCount through
 * onPositionChanged and lower it through onMessage or onPaidEvent, while paid bids raise the
 * shared maxEcpm. When the count reaches zero, the handler stored under the ad id in
 * manager.tradplusNotifies gets a price or a failure. The loadFinished flag lets the first of
 * fill, failure or round end complete listener. Fill and failure also complete the channel of the
 * loadingAdIds entry for this callback's ad id.
 */
package ads.bidding

import peldero.AdEventHandler
import ads.adapter3.BaseAd
import com.jalvator.ads.ad.data.OptAdInfoInner
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred

class BidLoadCallback(
    private val manager: AdManager,
    private val loadFinished: AtomicBoolean,
    private val listener: CompletableDeferred<Boolean>,
    private val adInfo: OptAdInfoInner,
    private val pendingCount: Ref.IntRef,
    private val maxEcpm: Ref.DoubleRef
) : AdEventHandler(manager, 2) {

    override fun onPositionChanged(adSource: String?) {
        // Each non-empty source is one more bid still awaited. Null or empty sources are skipped
        // here and in both decrementing callbacks, so the count stays balanced.
        if (!adSource.isNullOrEmpty()) pendingCount.element++
    }

    override fun onMessage(adSource: String?, adId: String?) {
        if (!adSource.isNullOrEmpty()) {
            // Because the decrement comes first, only the call that takes the count from 1 to 0
            // settles the round: with 3 sources, the third message or paid event does.
            if (--pendingCount.element == 0) {
                // Without a stored handler nothing is reported, but the listener is still
                // completed below.
                val handler = manager.tradplusNotifies[adId]
                if (handler != null) {
                    if (manager.hasNoActiveAds()) {
                        // Report a randomly discounted best price, or no bid at all
                        if (maxEcpm.element > 0.0)
                            // With maxEcpm 2.0 this reports a value from 1.2 up to, but not
                            // including, 1.98.
                            handler.onSuccess(Random.nextDouble(0.6, 0.99) * maxEcpm.element)
                        else
                            handler.onFailure()
                    } else handler.onSuccess(AdManager.findHighestEcpm(manager, adInfo.adId))
                }
                // getAndSet lets listener.complete run at most once across every path that completes the
                // round.
                if (!loadFinished.getAndSet(true)) listener.complete(false)
            }
        }
    }

    override fun onAdFailed(adBean: BaseAd?, adInfo: OptAdInfoInner?, errorCode: Int, errorMsg: String?) {
        super.onAdFailed(adBean, adInfo, errorCode, errorMsg)
        if (!loadFinished.getAndSet(true)) listener.complete(false)
        // Matches on the constructor's adInfo, which the parameter of the same name shadows.
        manager.loadingAdIds.find { it.adId == this.adInfo.adId }?.let { it.channel.complete(Unit) }
    }

    override fun onTimeoutResult(isMuted: Boolean) {
        // A muted timeout completes listener with false without setting loadFinished. A non-muted
        // one does nothing.
        if (isMuted) listener.complete(false)
    }

    override fun onAdLoaded(adBean: BaseAd?, adInfo: OptAdInfoInner?) {
        super.onAdLoaded(adBean, adInfo)
        // A fill completes the listener with true, not false. Whichever of fill, failure or completion
        // arrives first decides which one runs.
        if (!loadFinished.getAndSet(true)) listener.complete(true)
        manager.loadingAdIds.find { it.adId == this.adInfo.adId }?.let { it.channel.complete(Unit) }
    }

    override fun onPaidEvent(bidPrice: Double, adSource: String?, adId: String?) {
        if (adSource.isNullOrEmpty()) return
        // Keeps the running best: bids of 1.5 then 0.8 leave 1.5.
        maxEcpm.element = maxOf(maxEcpm.element, bidPrice)
        pendingCount.element--
        manager.recordBid(maxEcpm.element, this.adInfo.adId, "")
        if (pendingCount.element == 0) {
            val handler = manager.tradplusNotifies[adId]
            if (handler != null) {
                if (manager.hasNoActiveAds()) {
                    // Report a randomly discounted best price, or no bid at all
                    if (maxEcpm.element > 0.0)
                        handler.onSuccess(Random.nextDouble(0.6, 0.99) * maxEcpm.element)
                    else
                        handler.onFailure()
                } else handler.onSuccess(AdManager.findHighestEcpm(manager, this.adInfo.adId))
            }
            if (!loadFinished.getAndSet(true)) listener.complete(false)
        }
    }
}
