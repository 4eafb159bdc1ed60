/*
 * Adapts several callback interfaces to one owner object. Each method casts owner to the type it
 * needs: RewardedVideoAd2 for load, show and revenue events, PAGRewardedAd for bid win and loss,
 * CustomMarkdownView for image results, and sl.k_2 in p. A call that does not match the owner's
 * type throws ClassCastException. Most ad events go to the owner's listener or showListener, and
 * each is skipped when null. Failure and close both clear showListener and activity, so later show
 * events for the same ad reach no show listener.
 */
package ads.pangle

import android.graphics.Bitmap
import android.util.Log
import ads.adapter3.RewardedVideoAd2
import ads.bidding.AuctionLossReason
import ads.bidding.BiddingListener
import ads.helper.AdInfo
import ads.mediation.AdEventListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.tools.android.custom.markdownview.CustomMarkdownView
import com.tools.android.custom.markdownview.ImageElement

/**
 * owner is a val, so one bridge serves exactly one object for its whole life.
 */
class PagAdEventBridge(val owner: Any) :
    BiddingListener,
    tn.b_2.c_2,
    AdEventListener
{

    override fun onInitMessage(message: String) {
        (owner as RewardedVideoAd2).listener?.onAdInitError(message)
    }

    override fun onPlayResult(platformId: Int, adUnitId: String, message: String, success: Boolean) {
        (owner as RewardedVideoAd2).listener?.onRequestResult(adUnitId, platformId, success)
    }

    override fun onShowResult(platformId: Int, subPlatformId: Int) {
        val ad = owner as RewardedVideoAd2

        // onAdLoaded runs before the show listener is told, and it also runs when showListener is
        // null.
        ad.onAdLoaded()

        ad.showListener?.let {
            val info = ad.toOptAdInfo()
            // The info starts from toOptAdInfo, then takes platformId and subPlatformId from the
            // callback arguments rather than from ad.adInfo.
            info.platformId = platformId
            info.subPlatformId = subPlatformId
            it.onAdShowSuccess(info)
        }
    }


    override fun onCodeReceived(statusCode: Int) {
        val ad = owner as RewardedVideoAd2
        ad.listener?.onPreloadError(statusCode, ad.requestId.toString())
    }

    override fun onImpression(adInfo: AdInfo) {
        val ad = owner as RewardedVideoAd2
        // The ecpm is reported on every impression, before the ping-back check and regardless of
        // its outcome.
        ad.reportEcpm(adInfo.ecpm)

        // The ping-back check mixes sources: the platform id comes from the ad's own adInfo and
        // the sub-platform id from the impression's AdInfo. It fires only when a show listener is
        // attached.
        if (ad.showListener != null &&
            OptAdPlatform.isAdmobSubPlatformForPingBack(ad.adInfo.platformId, adInfo.subPlatformId)
        ) {
            ad.showListener!!.onAdmobPingBack(ad.toOptAdInfo())
        }
    }

    override fun onLoadCode(code: Int) {
    }

    override fun onLoaded() {
        (owner as RewardedVideoAd2).markReady()
    }

    override fun onBidFailure(platformId: Int, placementId: String, extra: String) {
        (owner as RewardedVideoAd2).listener?.onNotify(platformId, placementId)
    }

    override fun onLoadResult(code: Int, placementName: String, reason: String) {
        (owner as RewardedVideoAd2).listener?.onMessage(placementName, reason)
    }

    // The adapter's load end (AdDisplayHelper.show reports status, then this): the ad is ready, so its
    // loader caches it (markReady: onAdLoaded2), as the first commit's listener.onShowStart(ad) did.
    override fun onShowStart() {
        val ad = owner as RewardedVideoAd2
        ad.markReady()
    }

    override fun onBidResponse(statusCode: Int, placementName: String, reason: String, hasAd: Boolean) {
        (owner as RewardedVideoAd2).listener?.onTimeoutResult(placementName, statusCode, hasAd)
    }

    override fun onPrice(price: Double, platformId: Int) {
        val ad = owner as RewardedVideoAd2
        ad.listener?.onBidResult(ad.requestId.toString(), platformId, price)
    }

    override fun onMessage(message: String) {
        (owner as RewardedVideoAd2).listener?.onPositionChanged(message)
    }

    override fun onRequestError(statusCode: Int, message: String, details: String) {
        (owner as RewardedVideoAd2).listener?.onReportError(statusCode, message, details)
    }

    override fun onRevenue(ecpm: Double) {
        val ad = owner as RewardedVideoAd2
        // Both pureEcpm and ecpm take the same value, overwriting any earlier ones.
        ad.adInfo.pureEcpm = ecpm
        ad.adInfo.ecpm = ecpm
    }

    override fun onBidWon(revenue: String, currency: String, price: Double, platformId: Int) {
        val ad = owner as RewardedVideoAd2
        // The listener gets price first, then revenue and currency; platformId is not forwarded.
        ad.listener?.onPaidEvent(price, revenue, currency)
    }

    override fun onError(code: Int, message: String) {
        (owner as RewardedVideoAd2).onLoadFailed(code, message)
    }

    override fun onFailure(code: Int, message: String?) {
        val ad = owner as RewardedVideoAd2

        // onExpired receives the message even when it is null; only the show listener gets the
        // empty-string fallback.
        ad.onExpired(code, message)

        ad.showListener?.let {
            it.onAdShowFailed(ad.toOptAdInfo(), OptAdError(code, 0, message ?: ""))
            // Clearing showListener after notifying it means a later failure or close for this ad
            // reaches no show listener.
            ad.showListener = null
        }

        // activity is released whether or not a show listener was attached.
        ad.activity = null
    }

    override fun onValue(value: Double) {
        val ad = owner as RewardedVideoAd2
        ad.listener?.let {
            ad.requestId.toString()
            it.onEcpmUpdate(value)
        }
    }

    override fun onAdClicked() {
        val ad = owner as RewardedVideoAd2

        // A click calls reportShow before the show listener hears of the click.
        ad.reportShow()
        ad.showListener?.onAdClicked(ad.toOptAdInfo())
    }

    override fun onAdClosed() {
        val ad = owner as RewardedVideoAd2

        // instanceId is reset before any listener runs, so listeners already see the ad as not
        // showing.
        ad.instanceId = 0
        // The general listener learns of availability before the show listener gets onAdClose.
        ad.listener?.onAdAvailable()

        ad.showListener?.let {
            it.onAdClose(ad.toOptAdInfo())
            // Because showListener is cleared, a repeated close callback does not reach the show
            // listener twice.
            ad.showListener = null
        }

        ad.activity = null
    }

    override fun onStatus(subPlatformId: Int) {
        val ad = owner as RewardedVideoAd2
        ad.adInfo.subPlatformId = subPlatformId
        // applyExpireDuration is called only after the new sub-platform id is stored.
        ad.applyExpireDuration()
    }

    override fun onBidWin(positionId: OptAdInfoInner?) {
        // The win goes to the owning PAGRewardedAd with price 0.0, and positionId is not read.
        // PagRewardedLoadListener builds this bridge with a PAGRewardedAd as owner, which both bid
        // methods need.
        val price = 0.0
        (owner as PAGRewardedAd).win(price)
    }

    override fun onBidLoss(
        winInfo: OptAdInfoInner?,
        lossInfo: OptAdInfoInner?,
        lossReason: AuctionLossReason?
    ) {
        // Maps the auction reason to a code string. BID_WIN_NOT_SHOW gives "2"; AD_LOAD_FAIL and
        // TIMEOUT give "1"; any other reason, including null, gives "102".
        val reason = when (lossReason) {
            AuctionLossReason.BID_WIN_NOT_SHOW -> "2"
            AuctionLossReason.AD_LOAD_FAIL,
            AuctionLossReason.TIMEOUT -> "1"
            else -> "102"
        }

        val pagAd = owner as PAGRewardedAd

        if (lossInfo != null) {
            val realPrice = lossInfo.ecpm
            val platformId = lossInfo.platformId
            val platformName = OptAdPlatform.getPlatFormName(platformId)

            // Ids 4 and 11 get fixed names. Other ids use getPlatFormName, and a null name becomes
            // an empty string. For example, TIMEOUT with lossInfo ecpm 1.2 and platformId 4 calls
            // loss(1.2, "1", "admob").
            val resolvedName = when (platformId) {
                4 -> "admob"
                11 -> "fan"
                else -> platformName
            }

            pagAd.loss(realPrice, reason, resolvedName ?: "")
        } else {
            // Without loss info the loss is still reported, with price 0.0 and an empty winner
            // name.
            pagAd.loss(0.0, reason, "")
        }
    }

    fun onImageLoaded(url: String, bitmap: Bitmap?) {
        val markdownView = owner as CustomMarkdownView

        // Every ImageElement whose src equals url is replaced by a copy, so several blocks sharing
        // one url update together. The list is reassigned rather than edited in place. bitmap may
        // be null and is stored as given.
        markdownView.elements = markdownView.elements.map { block ->
            if (block is ImageElement && block.src == url) {
                block.copy(
                    isLoading = false,
                    bitmap = bitmap
                )
            } else {
                block
            }
        }

        // invalidate requests a redraw so the updated blocks are drawn.
        markdownView.invalidate()
    }

    // Blocks for a failed url get isLoading = false, hasError = true and no bitmap, so they draw
    // as an error instead of loading.
    fun onImageLoadFailed(url: String, error: Throwable) {
        // If error.message is null, the log line shows the text null.
        Log.e("CustomMarkdownView", "Image load failed: $url, error: ${error.message}")

        val markdownView = owner as CustomMarkdownView

        markdownView.elements = markdownView.elements.map { block ->
            if (block is ImageElement && block.src == url) {
                block.copy(isLoading = false, hasError = true)
            } else {
                block
            }
        }

        markdownView.invalidate()
    }

    // Casts descriptor to tl.e_2 and walks the items of j().h(). For each item it keeps the value
    // reached through I0().l()?.a() only when that value is a tl.e_2. A kept value is swapped for
    // the owner's f result when f returns non-null. Any other item, including one whose chain
    // yields null, is dropped.
    override fun p(descriptor: Any): Iterable<Any> {
        val classDescriptor = descriptor as tl.e_2

        return classDescriptor
            .j()
            .h()
            .mapNotNull { type ->
                val declaration = type.I0().l()?.a()

                if (declaration is tl.e_2) {
                    (owner as sl.k_2).f(declaration) ?: declaration
                } else {
                    null
                }
            }
    }
}
