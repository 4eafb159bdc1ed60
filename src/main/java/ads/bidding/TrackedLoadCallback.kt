package ads.bidding

import ads.adapter3.BaseAd
import com.jalvator.ads.ad.data.OptAdInfoInner
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import peldero.AdEventHandler

/**
 * Events of one platform 26 load started by AdManager.startLoading. The first fill, failure or
 * context-less answer resumes the waiting load once and completes its PendingAd.
 */
class TrackedLoadCallback(
    private val manager: AdManager,
    private val resumed: Ref.BooleanRef,
    private val loadState: LoadState,
    private val adInfo: OptAdInfoInner,
    private val continuation: Continuation<Unit>
) : AdEventHandler(manager, 2) {

    override fun onAdLoaded(ad: BaseAd?, adInfo: OptAdInfoInner?) {
        super.onAdLoaded(ad, adInfo)
        loadState.filled = true
        finish()
    }

    override fun onAdFailed(ad: BaseAd?, adInfo: OptAdInfoInner?, errorCode: Int, errorMsg: String?) {
        super.onAdFailed(ad, adInfo, errorCode, errorMsg)
        finish()
    }

    override fun onEcpmReported() {
        finish()
    }

    private fun finish() {
        synchronized(resumed) {
            if (resumed.element) return
            resumed.element = true
        }
        manager.pendingAdIds.find { it.adId == adInfo.adId }?.channel?.complete(Unit)
        continuation.resume(Unit)
    }
}
