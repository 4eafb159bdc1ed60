/*
 * Wraps a LoadAdListener so that each load, show, video, download and reward callback is passed on
 * to the wrapped origin listener through AdManager.invokeMethodByName, with the method's own name
 * as a string and the same arguments in the same order. Only onBiddingEnd adds logic. For
 * waterfall sources whose id is "1" or "2" it builds a TPAdInfo and hands it, with a TPAdError, to
 * the LoadAdEveryLayerListener read from the manager object. For every other source, or when that
 * path throws, it forwards to origin like the rest. The manager and adUnitId fields are read only
 * on that bidding path.
 */
package ads.adapter2

import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.common.NetworkSourceManager
import com.tradplus.ads.base.network.response.ConfigResponse
import com.tradplus.ads.core.cache.AdCache
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.core.track.LoadLifecycleCallback
import com.tradplus.ads.open.LoadAdEveryLayerListener
import ads.helper.AdManager

/**
 * Forwards every callback to [origin] by reflection. Bidding results for waterfall ids "1" and "2"
 * are delivered to the manager's layer listener instead.
 */
class AdListenerForwarder(
    val manager: Any,
    val adUnitId: String,
    val origin: LoadAdListener,
) : LoadAdListener() {
    /**
     * Each override below passes the string of its own method name. Overloads such as onAdClicked,
     * onReward and onPlayAgainReward share a name and differ only in how many arguments are
     * passed, so which overload origin receives depends on how invokeMethodByName matches those
     * arguments.
     */
    override fun onAdStartLoad() { AdManager.invokeMethodByName(origin, "onAdStartLoad") }
override fun oneLayerLoaded(cache: AdCache?) { AdManager.invokeMethodByName(origin, "oneLayerLoaded", cache) }
override fun oneLayerLoadFailed(adId: String?, cache: TPBaseAdapter?, errorMsg: String?) { AdManager.invokeMethodByName(origin, "oneLayerLoadFailed", adId, cache, errorMsg) }
override fun oneLayerLoadStart(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "oneLayerLoadStart", cache) }
override fun onAdLoaded(cache: AdCache?) { AdManager.invokeMethodByName(origin, "onAdLoaded", cache) }
override fun onAdLoadFailed(errorMsg: String?) { AdManager.invokeMethodByName(origin, "onAdLoadFailed", errorMsg) }
override fun onAdAllLoaded(isHas: Boolean, isMisMatchAd: Boolean) { AdManager.invokeMethodByName(origin, "onAdAllLoaded", isHas, isMisMatchAd) }
override fun onAdShow(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdShow", cache) }
override fun onAdTapped(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdTapped", cache) }
/**
 * The download callbacks pass the same five values in signature order, and onDownloadUpdate
 * appends percent last. The argument order must stay aligned with origin's declared parameters for
 * a by-name call to line up.
 */
override fun onDownloadStart(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) { AdManager.invokeMethodByName(origin, "onDownloadStart", cache, totalBytes, currBytes, fileName, appName) }
override fun onDownloadUpdate(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?, percent: Int) { AdManager.invokeMethodByName(origin, "onDownloadUpdate", cache, totalBytes, currBytes, fileName, appName, percent) }
override fun onDownloadPause(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) { AdManager.invokeMethodByName(origin, "onDownloadPause", cache, totalBytes, currBytes, fileName, appName) }
override fun onDownloadFinish(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) { AdManager.invokeMethodByName(origin, "onDownloadFinish", cache, totalBytes, currBytes, fileName, appName) }
override fun onDownloadFail(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) { AdManager.invokeMethodByName(origin, "onDownloadFail", cache, totalBytes, currBytes, fileName, appName) }
override fun onInstalled(cache: TPBaseAdapter?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) { AdManager.invokeMethodByName(origin, "onInstalled", cache, totalBytes, currBytes, fileName, appName) }
override fun onAdAgainShow(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdAgainShow", cache) }
override fun onAdClosed(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdClosed", cache) }
override fun onAdClicked(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdClicked", cache) }
override fun onAdClicked(cache: TPBaseAdapter?, msg: String?) { AdManager.invokeMethodByName(origin, "onAdClicked", cache, msg) }
override fun onAdVideoError(errorCode: String?, cache: TPBaseAdapter?, msg: String?) { AdManager.invokeMethodByName(origin, "onAdVideoError", errorCode, cache, msg) }
override fun onAdVideoStart(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdVideoStart", cache) }
override fun onAdVideoEnd(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdVideoEnd", cache) }
/**
 * The name string is spelled exactly like the overridden method, as with onAdSkiped further down,
 * because origin is looked up by this string.
 */
override fun onLoadBefor(callback: LoadLifecycleCallback?, tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onLoadBefor", callback, tp) }
override fun onReward(cache: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onReward", cache) }
override fun onReward(cache: TPBaseAdapter?, map: MutableMap<*, *>?) { AdManager.invokeMethodByName(origin, "onReward", cache, map) }
override fun onReward(cache: TPBaseAdapter?, type: String?, amount: Int) { AdManager.invokeMethodByName(origin, "onReward", cache, type, amount) }
override fun onZoomOutStart(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onZoomOutStart", tp) }
override fun onZoomOutEnd(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onZoomOutEnd", tp) }
override fun onPlayAgainReward(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onPlayAgainReward", tp) }
override fun onPlayAgainReward(cache: TPBaseAdapter?, map: MutableMap<*, *>?) { AdManager.invokeMethodByName(origin, "onPlayAgainReward", cache, map) }
override fun onPlayAgainReward(cache: TPBaseAdapter?, type: String?, amount: Int) { AdManager.invokeMethodByName(origin, "onPlayAgainReward", cache, type, amount) }
override fun onAdAgainVideoStart(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdAgainVideoStart", tp) }
override fun onAdAgainVideoEnd(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdAgainVideoEnd", tp) }
override fun onAdAgainVideoClicked(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdAgainVideoClicked", tp) }
override fun onClickSkip(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onClickSkip", tp) }
override fun onAdPause(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdPause", tp) }
override fun onAdResume(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdResume", tp) }
override fun onAdProgress(tp: TPBaseAdapter?, progress: Float, duration: Double) { AdManager.invokeMethodByName(origin, "onAdProgress", tp, progress, duration) }
override fun onCountDown(tp: TPBaseAdapter?, progress: Int) { AdManager.invokeMethodByName(origin, "onCountDown", tp, progress) }
override fun onShowSkip(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onShowSkip", tp) }
override fun onAdSkiped(tp: TPBaseAdapter?) { AdManager.invokeMethodByName(origin, "onAdSkiped", tp) }
override fun onBiddingStart(netWorkSource: ConfigResponse.WaterfallBean?, msg: String?) { AdManager.invokeMethodByName(origin, "onBiddingStart", netWorkSource, msg) }
/**
 * Bidding results for ids "1" and "2" go to the manager's layer listener as a TPAdInfo plus
 * TPAdError. All others go to origin unchanged.
 */
override fun onBiddingEnd(netWorkSource: ConfigResponse.WaterfallBean?, curEcpm: Long, succeed: Boolean, errMsg: String?, msg: String?) {
    val manager = manager
    val origin = origin
    try {
        // A null netWorkSource gives a null id, which differs from both strings, so a missing
        // source is forwarded. For example, id "3" is forwarded, while id "1" takes the
        // layer-listener branch.
        if (netWorkSource?.id != "2" && netWorkSource?.id != "1") {
            AdManager.invokeMethodByName(origin, "onBiddingEnd", netWorkSource, curEcpm, succeed, errMsg, msg)
        } else {
            // The ecpm string comes from NetworkSourceManager.getNetworkValue for this source
            // rather than from curEcpm. That one string fills both ecpmExact and ecpm, while
            // curEcpm only goes into the constructor.
            val ecpm = NetworkSourceManager.getNetworkValue(netWorkSource).toString()
            val info = TPAdInfo(adUnitId, netWorkSource, curEcpm, msg, succeed)
            info.ecpmExact = ecpm
            info.ecpm = ecpm
            // The manager keeps its per-layer listener in the private field "j"
            val declaredField = manager.javaClass.getDeclaredField("j")
            // Without this, reading a private field through reflection throws
            // IllegalAccessException.
            declaredField.isAccessible = true
            // A null field value or an object of another type makes this cast throw, which also
            // leads to the fallback.
            val layerListener = declaredField.get(manager) as LoadAdEveryLayerListener
            // When this returns normally, origin gets no onBiddingEnd at all for ids "1" and "2".
            layerListener.onBiddingEnd(info, TPAdError(errMsg))
        }
    } catch (e: Exception) {
        // Any exception on the special path lands here, including one thrown inside
        // layerListener.onBiddingEnd itself, and origin is then called as well.
        AdManager.invokeMethodByName(origin, "onBiddingEnd", netWorkSource, curEcpm, succeed, errMsg, msg)
    }
}
}
