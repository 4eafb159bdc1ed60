package app.ads5

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.helper.AdManager
import ads.mediation.AdAdapter
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.sdk.AdType
import bidding.AdCallbackBridge
import com.anythink.banner.api.ATBannerView
import qk.MapUtils

class BannerAdapter2(iAdsAction: AdCallbackBridge) : AdAdapter(iAdsAction) {
    var bannerView: ATBannerView? = null
    var bannerHeight: Int = 0
    var ecpm: Double = 0.0
    var adUnitId: String = ""
    var placementId: String = ""
    var customData: String = ""

    val stats = AdEcpmStats()
    val gate = AdLoadController(1, AdType.TYPE_BANNER)

    override fun onReward(code: Int, adId: String, exMap: HashMap<String, Any?>) {
        AdUtils.updateForbiddenNetworks(adId, false)
        adUnitId = adId
        this.customData = exMap["e2Hj9vR3kT"]?.toString() ?: ""
        this.placementId = exMap["a7Gd1nM4qX"] as? String ?: adId

        if (!gate.checkBlocked(adId, placementId, this)) return

        // The top activity is preferred, and the holder's context is used when there is none.
        val context = if (AdsContextHolder.getInstance().getTopActivity() == null) AdsContextHolder.getInstance()
            .getContext() else AdsContextHolder.getInstance().getTopActivity()
        if (context == null) {
            reportError(-2006, "context null")
            return
        }
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The height is width / 6.4, truncated. For example, 1080 px gives 168 px.
        bannerHeight = (screenWidth / 6.4f).toInt()

        // The view and its listeners are created once, and the width settings come from that first
        // call. Later calls only reload.
        if (bannerView == null) {
            bannerView = ATBannerView(context)
            bannerView!!.setPlacementId(adId)
            var layoutParams = FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            bannerView!!.layoutParams = layoutParams
            // A per-unit offset narrows the adaptive width, for example 1080 with offset 40 gives
            // 1040. A missing entry counts as 0.
            val offset = MapUtils.getWidthOffsets()[adId] ?: 0
            var localMap = HashMap<String, Any>()
            localMap["adaptive_type"] = 0
            localMap["adaptive_orientation"] = 0
            localMap["adaptive_width"] = screenWidth - offset
            bannerView!!.setLocalExtra(localMap)
            bannerView!!.setAdSourceStatusListener(RewardBiddingListener(this, adId))
            bannerView!!.setBannerAdListener(BannerEventListener(this, adId))
        }
        // Only an explicit false unregisters. A null status leaves the id registered.
        if (bannerView!!.checkAdStatus()?.isReady == false) {
            unregisterAdId()
        }

        bannerView!!.loadAd()
    }

    override fun showBanner(nativeAdView: ViewGroup): Boolean {
        reportMessage("")
        unregisterAdId()
        if (bannerView != null) {
            // An Android view can have only one parent, so it is detached first. Otherwise addView
            // throws.
            if (bannerView!!.getParent() is ViewGroup) {
                (bannerView!!.getParent() as ViewGroup).removeView(bannerView)
            }
            nativeAdView.visibility = View.VISIBLE
            nativeAdView.removeAllViews()
            // The width is MATCH_PARENT. The height is the bannerHeight computed at
            // the last load.
            nativeAdView.addView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight))
            return true
        } else {
            return false
        }
    }

    override fun destroy() {
        // The listener is cleared before the view is destroyed and released.
        bannerView?.setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null
    }

    fun unregisterAdId() {
        var customAdapter = AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer
        if (customAdapter != null) {
            customAdapter!!.loadedAdIds.remove(this.adUnitId)
        }
    }
}
