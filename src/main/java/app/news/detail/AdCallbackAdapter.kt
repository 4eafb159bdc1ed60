/*
 * Routes ad-SDK, bidding and device-id callbacks to a single target object, and kind decides how
 * the shared listener methods treat that target. Kind 0 expects a NewsLinkActivity, kind 1 an
 * AdViewHolder, and any other value a NewGuideLocationActivity. The bidding, app-open and oaid
 * callbacks ignore kind and cast target to their own types. When an open ad shows, a last-show
 * time in seconds is saved to the default MMKV store and the guide activity is told to navigate
 * when it resumes.
 */
package app.news.detail

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.tencent.mmkv.MMKV
import com.tp.adx.sdk.util.InnerLog
import ad.control.AdController
import ad.control.AdListener2
import ads.adapter.NativeAdListenerImpl
import ads.pangle.AppOpenAdHolder
import news.holder.AdViewHolder
import oaid.OaidInfo
import ads.bidding.AuctionLossReason
import ads.bidding.BiddingListener

// kind selects which target type is held and which behaviour each callback runs
class AdCallbackAdapter(
    val target: Any,
    val kind: Int
) : AdListener2, PAGAppOpenAdInteractionListener, BiddingListener {

    /**
     * This constructor always pairs the holder with kind 1, so show and visibility events toggle
     * its cl view.
     */
    constructor(ad: AdViewHolder, tag: String) : this(ad, 1)

    override fun onAdShowing(info: OptAdInfo?) {
        when (kind) {
            0 -> (target as NewsLinkActivity).backHomeRequested = true
            1 -> {
                val holder = target as AdViewHolder
                // Hides cl while the ad is showing; onAdEnded, or a visibility change to hidden,
                // makes it visible again.
                holder.binding.cl.visibility = android.view.View.INVISIBLE
            }
            else -> {
                val activity = target as NewGuideLocationActivity
                activity.navigateOnResume = true
                val now = System.currentTimeMillis() / 1000
                // A failed MMKV write is swallowed, so the navigateOnResume flag set above still
                // stands.
                try {
                    val store = MMKV.defaultMMKV()
                    // Integer division by 1000 drops the milliseconds, so 12999 ms is stored as
                    // 12.
                    store.encode("key_ad_open_ad_show_last_time", now)
                } catch (ignored: Exception) {
                    ignored.toString()
                }
                AdController.getPlatformName(info?.platformId ?: 0)
                android.text.format.DateFormat.format("HH:mm:ss", now * 1000).toString()
            }
        }
    }

    override fun onAdVisibilityChanged(visible: Boolean) {
        when (kind) {
            0 -> {
                (target as NewsLinkActivity).goHome()
            }
            1 -> {
                if (!visible) {
                    val holder = target as AdViewHolder
                    holder.binding.cl.visibility = android.view.View.VISIBLE
                }
            }
            else -> {
                val activity = target as NewGuideLocationActivity
                val now = System.currentTimeMillis() / 1000
                // The catch stops a storage failure from skipping the navigateOnResume flag that
                // is set after it.
                try {
                    MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", now)
                } catch (ignored: Exception) {
                    ignored.toString()
                }
                android.text.format.DateFormat.format("HH:mm:ss", now * 1000).toString()
                activity.navigateOnResume = true
            }
        }
    }

    override fun onAdEnded() {
        when (kind) {
            // Kind 0 does nothing here, and any kind other than 0 or 1 matches no branch.
            0 -> {}
            1 -> {
                val holder = target as AdViewHolder
                holder.binding.cl.visibility = android.view.View.VISIBLE
            }
        }
    }

    override fun onAdReward(info: OptAdInfo?, status: Int) {
        when (kind) {
        }
    }

    override fun onPriceReported(price: Double, mapping: Int) {
        when (kind) {
        }
    }

    override fun onBidWin(inner: OptAdInfoInner?) {
        // target must be a PAGNativeAd, or the cast throws ClassCastException; the win is always
        // reported with a price of 0.0.
        val priceValue: Double = 0.0
        (target as PAGNativeAd).win(priceValue)
    }

    override fun onBidLoss(loser: OptAdInfoInner?, winner: OptAdInfoInner?, reason: AuctionLossReason?) {
        // Maps the loss reason to a code string: BID_WIN_NOT_SHOW gives "2", load failure and
        // timeout both give "1", and any other reason, null included, gives "102".
        val reasonCode = when (reason) {
            AuctionLossReason.BID_WIN_NOT_SHOW -> "2"
            AuctionLossReason.AD_LOAD_FAIL -> "1"
            AuctionLossReason.TIMEOUT -> "1"
            else -> "102"
        }
        val adapter = target as PAGNativeAd
        if (winner != null) {
            val ecpm = winner.ecpm
            // Ids 4 and 11 get fixed names; other ids are looked up, and a null lookup result is
            // sent as an empty string.
            val name = when (winner.platformId) {
                4 -> "admob"
                11 -> "fan"
                else -> OptAdPlatform.getPlatFormName(winner.platformId)
            }
            adapter.loss(ecpm, reasonCode, name ?: "")
        } else {
            // With no winner, the loss is reported at price 0.0 with an empty winner name.
            adapter.loss(0.0, reasonCode, "")
        }
    }

    fun onOaidError(message: String?) {
        InnerLog.i("tradplus", "oaid errMsg = $message")
    }

    fun onOaidReceived(isOaidTrackLimited: Boolean, oaid: String?) {
        InnerLog.i("tradplus", "oaid = $oaid isOaidTrackLimited = $isOaidTrackLimited")
        // target must be a NativeAdListenerImpl whose own target is an OaidInfo, or a cast throws
        // ClassCastException.
        val info = (target as NativeAdListenerImpl).target as OaidInfo
        info.oaid = oaid
        info.oaidTrackLimited = isOaidTrackLimited
    }

    /**
     * These three app-open callbacks require target to be an AppOpenAdHolder and pass straight to
     * its report methods.
     */
    override fun onAdClicked() {
        (target as AppOpenAdHolder).reportClick()
    }

    override fun onAdDismissed() {
        (target as AppOpenAdHolder).reportClose()
    }

    override fun onAdShowed() {
        (target as AppOpenAdHolder).reportShowResult(6, 6)
    }

    private fun onRewardStart(info: OptAdInfo?, status: Int) {}

    private fun onRewardEnd(info: OptAdInfo?, status: Int) {}

    private fun onRewardFailed(info: OptAdInfo?, status: Int) {}

    private fun onShowStart() {}

    private fun onHideStart() {}

    private fun onPriceStart(price: Double, mapping: Int) {}

    private fun onPriceEnd(price: Double, mapping: Int) {}

    private fun onPriceFailed(price: Double, mapping: Int) {}
}
