package ad.novamob

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import ad.control.AdController
import ad.control.AdListener2
import app.util5.UpEventUtils
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.ad.OptAppOpen
import com.jalvator.ads.optAdApi.ad.OptBanner
import com.jalvator.ads.optAdApi.ad.OptInterstitial
import com.jalvator.ads.optAdApi.ad.OptNative
import com.jalvator.ads.optAdApi.ad.OptReward
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import com.jalvator.ads.optAdApi.bean.OptBannerType
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * The app's ad units (one per format, created on first use) and the ad events it reports.
 */
object AdAnalytics {
    const val PLACEMENT_NATIVE = "Native"
    const val PLACEMENT_BANNER = "Banner"
    const val PLACEMENT_INTERSTITIAL = "Interstitial"
    const val PLACEMENT_INTERSTITIAL_GUIDE = "Interstitial_Guide"
    const val PLACEMENT_REWARD = "Reward"
    const val PLACEMENT_APP_OPEN = "AppOpen"
    const val PLACEMENT_APP_OPEN_PRIMARY = "AppOpen_Primary"
    const val PLACEMENT_APP_OPEN_BACKUP = "AppOpen_Backup"

    val nativeAd: OptNative by lazy { OptNative(PLACEMENT_NATIVE) }
    val bannerAd: OptBanner by lazy { OptBanner(PLACEMENT_BANNER, OptBannerType.TYPE_BANNER_320_50) }
    val banner: OptBanner get() = bannerAd
    val interstitialAd: OptInterstitial by lazy { OptInterstitial(PLACEMENT_INTERSTITIAL) }
    /** The interstitial shown once to new users after the guide. */
    val interstitialAd2: OptInterstitial by lazy { OptInterstitial(PLACEMENT_INTERSTITIAL_GUIDE) }
    val adSource: OptInterstitial get() = interstitialAd2
    val rewardAd: OptReward by lazy { OptReward(PLACEMENT_REWARD) }
    val appOpenAd: OptAppOpen by lazy { OptAppOpen(PLACEMENT_APP_OPEN) }
    val defaultOpenAd: OptAppOpen get() = appOpenAd
    val primaryOpenAd: OptAppOpen by lazy { OptAppOpen(PLACEMENT_APP_OPEN_PRIMARY) }
    val backupOpenAd: OptAppOpen by lazy { OptAppOpen(PLACEMENT_APP_OPEN_BACKUP) }

    /** Lets native ad containers size themselves to their content. */
    @JvmField var adaptiveHeight = false
    /** Shows an empty placeholder where a native ad is still loading. */
    @JvmField var adPlaceholder = false

    fun init(application: Application) {
        AdController.initAds(application)
    }

    fun isInitialized(): Boolean = OptAdSdk.isInitialize()

    fun isEnabled(): Boolean = adaptiveHeight

    fun shouldShowAdPlaceholder(): Boolean = adPlaceholder

    fun shouldExpandAdLayout(): Boolean = adaptiveHeight

    /** Shows the guide interstitial; false when none is ready. */
    fun showAd(activity: Activity, scene: String, listener: AdListener2): Boolean {
        val ad = adSource
        if (ad.isReady(scene) == null) return false
        ad.show(activity, scene, OptAdSceneType.NORMAL, ShowForwarder(listener))
        return true
    }

    fun showNative(
        parent: ViewGroup,
        positionId: String,
        layoutId: Int,
        listener: OptAdRenderShowListener,
        sceneType: OptAdSceneType,
        checkPolicy: Boolean,
        ad: OptNative,
    ): IRenderView? {
        if (checkPolicy) ad.shouldShow(positionId)
        if (ad.isReady(positionId) == null) return null
        return ad.show(parent, positionId, sceneType, layoutId, listener)
    }

    fun logAdInfo(info: OptAdInfo) {
        info.logInfo()
    }

    fun reportShowSuccess(info: OptAdInfo) {
        UpEventUtils.logEventWithParams(
            "Sum_Ad_Show", "Location", info.positionId ?: "",
            "Platform", platformName(info.platformId)
        )
    }

    fun logShow(platformId: Int, positionId: String?, style: String, fromGuide: Boolean) {
        UpEventUtils.logEventWithParams(
            "Sum_${style}_Show", "Location", positionId ?: "",
            "Platform", platformName(platformId), "Guide", fromGuide.toString()
        )
    }

    fun logClick(platformId: Int, positionId: String?, style: String, fromGuide: Boolean) {
        UpEventUtils.logEventWithParams(
            "Sum_${style}_Click", "Location", positionId ?: "",
            "Platform", platformName(platformId), "Guide", fromGuide.toString()
        )
    }

    fun logRewardShow(platformId: Int, positionId: String?, style: String) {
        logShow(platformId, positionId, style, false)
    }

    fun logRewardClick(platformId: Int, positionId: String?, style: String) {
        logClick(platformId, positionId, style, false)
    }

    fun reportShow(platformId: Int, positionId: String, style: String, fromGuide: Boolean) {
        logShow(platformId, positionId, style, fromGuide)
    }

    fun reportPaid(precision: Int, positionId: String, style: String, fromGuide: Boolean) {
        UpEventUtils.logEventWithParams(
            "Sum_${style}_Paid", "Location", positionId,
            "Precision", precision.toString(), "Guide", fromGuide.toString()
        )
    }

    /** AdMob's revenue ping-back for an ad that a mediation platform filled with AdMob. */
    fun logAdmobPingBack(info: OptAdInfo?, fullScreen: Boolean) {
        if (info == null) return
        UpEventUtils.logEventWithParams(
            "Sum_Admob_PingBack", "Location", info.positionId ?: "",
            "Ecpm", info.ecpm.toString(), "FullScreen", fullScreen.toString()
        )
    }

    fun pingAdmob(info: OptAdInfo?, fullScreen: Boolean) {
        logAdmobPingBack(info, fullScreen)
    }

    fun recordRead(event: Any) {
        UpEventUtils.logAppsFlyerEvent(event.toString())
    }

    fun trackEvent(event: Any) {
        UpEventUtils.logAppsFlyerEvent(event.toString())
    }

    private fun platformName(platformId: Int): String =
        OptAdPlatform.getPlatFormName(platformId) ?: platformId.toString()

    /** Passes a full-screen show to an AdListener2. */
    class ShowForwarder(private val listener: AdListener2) : OptAdShowListener {
        override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
            listener.onShowSuccess(optAdInfo)
        }

        override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
            listener.onDismiss(false)
        }

        override fun onAdClicked(optAdInfo: OptAdInfo?) {
            listener.onClicked(optAdInfo?.ecpm ?: 0.0, optAdInfo?.platformId ?: -1)
        }

        override fun onAdClose(optAdInfo: OptAdInfo?) {
            listener.onAdClosed(optAdInfo)
            listener.onDismiss(true)
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
            listener.onAdReward(optAdInfo, i)
        }

        override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
            logAdmobPingBack(optAdInfo, true)
        }
    }
}
