/*
 * Relays load, bid, show, click, close and revenue callbacks to the object passed as owner,
 * casting it separately in each method. Most methods treat owner as an InterstitialAd2 and update
 * its adInfo, listener or showListener, while a few cast it to AdCallbackAdapter, b_2 or Context
 * instead. Because each cast happens on call, an instance only serves the methods whose cast
 * matches its owner; any other call throws ClassCastException. The terminal show events, failure
 * and close, notify showListener once and then null it and the stored activity, so a later
 * terminal event has no show listener to reach. getOaid separately queries a content provider for
 * a device identifier.
 */
package ads.adapter

import ad.control.AdController
import ad.control.AdListener2
import ad.novamob.AdAnalytics
import ads.adapter3.InterstitialAd2
import ads.helper.AdInfo
import ads.mediation.AdEventListener
import javax.inject.Provider
import android.content.Context
import android.net.Uri
import app.news.detail.AdCallbackAdapter
import com.android.billingclient.api.b_2
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.tradplus.ads.base.util.PrivacyDataInfo

class AdEventForwarder(val owner: Any?) : Provider<String>, AdListener2, AdEventListener {

    /**
     * The adNative argument is dropped; only owner is kept.
     */
    constructor(owner: NativeAdOwner?, adNative: NativeAdSource) : this(owner)

    override fun onStatus(code: Int) {
        val e = owner as InterstitialAd2
        // The code is stored as the sub-platform id before applyExpireDuration is called.
        e.adInfo.subPlatformId = code
        e.applyExpireDuration()
    }

    override fun onPaid(d: Double, i: Int) {
        AdAnalytics.reportPaid(i, "NewUserGuid", "Interstitial", true)
    }

    /**
     * Provider contract: casts the b_2 owner's n to Context and returns its packageName, and the
     * elvis throws if that is null.
     */
    override fun get() = ((owner as b_2).n as Context).packageName
        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    override fun onLoadResult(code : Int, s:String, s2: String)
    {
        (owner as InterstitialAd2).listener?.onMessage(s, s2)
    }

    override fun onAdShowSuccessInfo(info: OptAdInfo?) {
        AdController.countInsertShown(false)
        // With a null info, the platform id reported to analytics falls back to 0.
        AdAnalytics.reportShow(info?.platformId ?: 0, "NewUserGuid", "Interstitial", true)
        (owner as AdCallbackAdapter).onAdShowing(info)
    }

    override fun onAdShowStart() {}

    override fun onAdReward(info: OptAdInfo, rewardType : Int) {}

    override fun onImpression(info: AdInfo) {
        val e = owner as InterstitialAd2
        e.reportEcpm(info.ecpm)
        e.showListener?.apply {
            // The AdMob ping-back fires only when a showListener is set and the adInfo platform id
            // paired with the impression's sub-platform id qualifies.
            if (OptAdPlatform.isAdmobSubPlatformForPingBack(e.adInfo.platformId, info.subPlatformId))
                onAdmobPingBack(e.toOptAdInfo())
        }
    }

    override fun onCodeReceived(code: Int) {
        val e = owner as InterstitialAd2
        e.listener?.onPreloadError(code, e.requestId.toString())
    }

    override fun onMessage(s: String) {
        (owner as InterstitialAd2).listener?.onPositionChanged(s)
    }

    // The adapter's load end: the ad is ready for its loader (the first commit's onAdReady).
    override fun onShowStart() {
        (owner as InterstitialAd2).markReady()
    }

    override fun onFailure(code: Int, s: String?) {
        val e = owner as InterstitialAd2
        // onExpired runs first, then the show listener gets an OptAdError built from the code, 0,
        // and the message, or "" when the message is null.
        e.onExpired(code, s)
        e.showListener?.let {
            it.onAdShowFailed(e.toOptAdInfo(), OptAdError(code, 0, s ?: ""))
            // The listener is cleared after notifying, so a later failure or close does not reach
            // it again.
            e.showListener= null
        }
        e.activity= null
    }

    override fun onShowResult(platformId: Int, subPlatformId: Int) {
        var e = owner as InterstitialAd2
        e.onAdLoaded()
        e.showListener?.let {
            // The platform ids on the OptAdInfo are replaced by the ones passed to this event
            // rather than taken from adInfo.
            val o= e.toOptAdInfo()
            o.platformId=platformId
            o.subPlatformId=subPlatformId
            it.onAdShowSuccess(o)
        }
    }

    override fun onAdClicked() {
        val e = owner as InterstitialAd2
        e.reportShow()
        e.showListener?.onAdClicked(e.toOptAdInfo())
    }

    override fun setMute(mute: Boolean) {
        (owner as AdCallbackAdapter).onAdVisibilityChanged(mute)
    }

    override fun onAdClosed() {
        val e = owner as InterstitialAd2
        // instanceId is reset to 0 before the load listener hears onAdAvailable and the show
        // listener hears onAdClose.
        e.instanceId= 0
        e.listener?.onAdAvailable()
        e.showListener?.let {
            it.onAdClose(e.toOptAdInfo())
            e.showListener= null
        }
        e.activity= null
    }

    override fun onValue(v: Double) {
        val e = owner as InterstitialAd2
        e.listener?.apply {
            e.requestId.toString()
            onEcpmUpdate(v)
        }
    }

    override fun onRevenue(value: Double) {
        val e = owner as InterstitialAd2
        // The reported revenue is written to both pureEcpm and ecpm, so the two hold the same
        // value afterwards.
        e.adInfo.pureEcpm = value
        e.adInfo.ecpm = value
    }

    override fun onPrepared() {
        var loadFuture = (owner as InterstitialAd2)
        // Same effect as onShowStart: both mark the owner ready.
        loadFuture.markReady()
    }

    override fun onPrice(value: Double, s: Int) {
        val e = owner as InterstitialAd2
        e.listener?.onBidResult(e.requestId.toString(), s, value)
    }

    override fun onBidWon(original: String, adm: String, price: Double, code: Int) {
        (owner as InterstitialAd2).listener?.onPaidEvent(price, original, adm)
    }

    override fun onInitMessage(s: String) {
        (owner as InterstitialAd2).listener?.onAdInitError(s)
    }

    override fun onBidResponse(type: Int, s: String, s2: String, issucc: Boolean) {
        (owner as InterstitialAd2).listener?.onTimeoutResult(s, type, issucc)
    }

    override fun onLoadCode(code: Int) {
    }

    override fun onError(code: Int, s: String) {
        var loadFuture = (owner as InterstitialAd2)
        // Load errors go to onLoadFailed, unlike onFailure, which expires the ad and notifies the
        // show listener.
        loadFuture.onLoadFailed(code, s)
    }

    override fun onPlayResult(type: Int, s: String, s2: String, issucc: Boolean) {
        (owner as InterstitialAd2).listener?.onRequestResult(s, type, issucc)
    }

    override fun onBidFailure(code: Int, s: String, s2: String) {
        (owner as InterstitialAd2).listener?.onNotify(code, s)
    }

    override fun onRequestError(code: Int, s: String, s2: String) {
        (owner as InterstitialAd2).listener?.onReportError(code, s, s2)
    }

    // Reads the OAID from the Nubia identity content provider.
    fun getOaid(): String? {
        // Both the URI parse and the osVersion lookup are guarded; any throwable there returns ""
        // before a query is attempted.
        val uri: Uri
        val os: Int
        try {
            uri = Uri.parse("content://cn.nubia.identity/identity")
            os = PrivacyDataInfo.getInstance().osVersion
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return ""
        }

        // A null owner makes both query branches below yield null, so the result is "".
        val context = owner as Context?
        try {
            // When osVersion is above 17, the query goes through an acquired
            // ContentProviderClient; otherwise ContentResolver.call is used directly.
            val ret = if (os > 17) {
                var provider = context?.contentResolver?.acquireContentProviderClient(uri)
                var extras = try {
                    provider?.call("getOAID", null, null)
                } finally {
                    // The finally block frees the client even when call throws, using release()
                    // when osVersion is below 24 and close() otherwise.
                    if (PrivacyDataInfo.getInstance().osVersion < 24)
                        provider?.release()
                    else
                        provider?.close()
                }
                extras
            } else {
                context?.contentResolver?.call(uri, "getOAID", null, null)
            }
            // The id is returned only when the bundle's code is 0. A missing bundle or key
            // defaults to -1 and gives "", so code 0 returns getString("id") and code 1 returns
            // "".
            return if ((ret?.getInt("code", -1) ?: -1) == 0) ret?.getString("id") else ""

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // Reached only after the query threw; the error is printed and not rethrown.
        return ""
    }

}
