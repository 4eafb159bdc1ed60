/*
 * Receives TopOn native load results for a NativeAdAdapter and turns them into price, error,
 * revenue and status reports. On success it reads the top ad info from the adapter's loader,
 * reports a price, and rejects an adId that the shared TopOn initializer already holds. It also
 * rejects ads tagged custom "admob". Otherwise it adds the adapter's unit id to that set and
 * reports revenue, status and shown.
 */
package app.ads5

import ads.helper.AdManager
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener

class NativeAdLoadListener(val listener: NativeAdAdapter, val adId: String) : ATNativeNetworkListener {

    override fun onNativeAdLoadFail(e: AdError?) {
        listener.reportValue(0.0)
        // A missing error gives 100, and so does a code that toInt cannot parse, such as "abc".
        val code = try {  e?.code?.toInt() ?: 100 } catch (_: Exception) { 100 }
        val msg = e?.desc
        listener.reportError(code, msg)
    }

    override fun onNativeAdLoaded() {
        val nativeAdLoader = listener.nativeLoader
        val offerInfo = nativeAdLoader?.checkAdStatus()?.getATTopAdInfo()
        val priceEstimate = if (offerInfo != null) {
            val rawPrice = offerInfo.getEcpm()
            val sourceTag = AdManager.mapNetworkFirmId(offerInfo.getNetworkFirmId())
            // Platform 4 uses a stored price, estimated once from the placement id
            if (sourceTag == 4) {
                // The negated test also treats NaN as unset; once a positive price is stored it is
                // reused, so later loads keep the same estimate.
                if (!(listener.ecpm > 0.0)) {
                    listener.ecpm = AdManager.randomInRange( offerInfo.getPlacementId(), 2.5, 20.5)
                }
                listener.ecpm
            } else rawPrice
        } else 0.0
        // The price is reported before the duplicate check, so even a rejected load reports a
        // value.
        listener.reportValue( priceEstimate )
        val sdkInit = AdManager.getBiddingTokenProvider(26)
        // The set lives on the initializer registered under 26, so every listener that looks it up
        // there sees the same ids.
        if (sdkInit is TopOnSdkInitializer && sdkInit.loadedAdIds.contains(adId)) {
            listener.reportError(-2009, "load twice")
            return
        }
        if (offerInfo != null) {
            val extMap = offerInfo.getExtInfoMap()
            val sourceStr = extMap?.get("custom")?.toString()
            if (sourceStr == "admob") {
                listener.reportMessage("")
                // The ext map is read again from the loader, and getNativeAd is called only if the
                // tag is still admob; the load is reported as failed with code 3 either way.
                val currentExt = listener.nativeLoader?.checkAdStatus()?.getATTopAdInfo()?.getExtInfoMap()
                val sourceStr2 = currentExt?.get("custom")?.toString()
                if (sourceStr2 == "admob") {
                    listener.nativeLoader?.getNativeAd()
                }
                listener.reportError(3, "load failed custom")
                return
            }
            val sdkInit2 = AdManager.getBiddingTokenProvider(26)
            if (sdkInit2 is TopOnSdkInitializer) sdkInit2.loadedAdIds.add(listener.adUnitId)
            // For firm id 2, the stored listener.ecpm is used and reported on the next line; other
            // firms report their own eCPM here through also.
            val ecpmValue = if (offerInfo.getNetworkFirmId() == 2) listener.ecpm else offerInfo.getEcpm().also { listener.reportRevenue(it) }
            if (offerInfo.getNetworkFirmId() == 2) listener.reportRevenue(ecpmValue)
            listener.tracker.recordLoad( 3, offerInfo, ecpmValue )
            val adTypeCode = AdManager.mapNetworkFirmId(offerInfo.getNetworkFirmId())
            listener.reportStatus( adTypeCode )
            listener.reportShown()
        } else {
            listener.reportError(2, "load failed")
            return
        }
    }
}
