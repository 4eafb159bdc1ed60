package ad.control

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import ad.novamob.AdAnalytics
import app.chat.UserCenter
import app.util5.UpEventUtils
import com.jalvator.ads.optAdApi.OptAdSdk
import com.telrenia.analysis.AnalysisConfig
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's entry to its ads: starts the SDK, shows full-screen, reward and native ads, inserts
 * native ad items into feeds, and keeps the ad-free state (VIP, or a reward that blocks ads for
 * a while).
 */
object AdController {
    private const val TAG = "AdController"
    const val EX_KEY_REWARD_TYPE = "ex_key_reward_type"
    const val REWARD_BLOCK_TYPE_MARQUEE = 1
    /** How long a watched reward ad keeps ads away. */
    const val REWARD_BLOCK_DURATION_MS = 30 * 60 * 1000L
    private const val KEY_REWARD_BLOCK_END = "mmkv_key_reward_block_ads_end_time"
    private const val DEFAULT_FIRST_POSITION = 2
    private const val DEFAULT_INSERT_INTERVAL = 5

    enum class CompareMode { AD_POSITION_1, AD_POSITION_2 }

    /** Receives a mediation adapter's show events. */
    interface TrackingAdListener : AdListener2

    /** Told when the user leaves a reward offer without watching. */
    interface AppOpenRetryTask {
        fun onCancel()
        /** Told to show the held ad again, after the offer closed or its reward ad failed. */
        fun retryShow()
    }

    val isInitialized = AtomicBoolean(false)
    val initialized: Boolean get() = isInitialized.get()
    val interstitialsPreloaded = AtomicBoolean(false)
    val openAdRequested = AtomicBoolean(false)
    var compareMode = CompareMode.AD_POSITION_1
    /** Native ads still to skip since a full-screen ad was shown. */
    var insertShowCount = 0
    /** Feed items between two inserted native ads. */
    @JvmField var insertInterval = DEFAULT_INSERT_INTERVAL
    private var lastShowEcpm = 0.0
    private var lastAppOpenShownAt = 0L

    fun initAds(application: Application) {
        if (!isInitialized.compareAndSet(false, true)) return
        // Ad events are reported to the app's event host, as its analysis events are.
        val config = OptAdSdkConfig().apply { language = Locale.getDefault().language; adEventUrl = AnalysisConfig.BASE_URL }
        OptAdSdk.initialize(application, config, OptAdPlatformConfig())
    }

    // ---- ad-free state ----

    fun isVip(): Boolean = UserCenter.isVip()

    fun isAdsDisabled(): Boolean = isVip() || hasRewardBenefit()

    fun isAdDisabled(): Boolean = isAdsDisabled()

    fun isAdFree(): Boolean = isAdsDisabled()

    fun startRewardBlock(fromDialog: Boolean = true) {
        val end = System.currentTimeMillis() + REWARD_BLOCK_DURATION_MS
        MMKV.defaultMMKV().encode(KEY_REWARD_BLOCK_END, end)
        Log.d(TAG, "reward block until $end, from dialog $fromDialog")
    }

    fun getRewardBlockRemaining(): Long =
        (MMKV.defaultMMKV().decodeLong(KEY_REWARD_BLOCK_END, 0L) - System.currentTimeMillis()).coerceAtLeast(0L)

    fun getRewardCountdown(): Long = getRewardBlockRemaining()

    fun isRewardBlockExpired(): Boolean = getRewardBlockRemaining() <= 0L

    fun hasRewardBenefit(): Boolean = !isRewardBlockExpired()

    /** True when no ad may show in scene; with report set, the skipped show is logged. */
    fun checkAndReportShow(scene: String, report: Boolean): Boolean {
        val blocked = isAdsDisabled()
        if (blocked && report) {
            UpEventUtils.logEventWithParams("Sum_Ad_Skip", "Location", scene)
        }
        return blocked
    }

    // ---- native ads skipped after a full-screen ad ----

    fun countInsertShown(fromNative: Boolean) {
        insertShowCount++
        Log.d(TAG, "insert shown, native $fromNative, count $insertShowCount")
    }

    fun hasPendingInsertSkip(): Boolean = insertShowCount > 0

    fun shouldSkipAd(): Boolean = hasPendingInsertSkip()

    fun decrementInsertCount(reason: String = "", adId: String = reason) {
        if (insertShowCount > 0) insertShowCount--
        Log.d(TAG, "insert count $insertShowCount: $reason $adId")
    }

    fun noEcpmRecorded(reason: String) {
        decrementInsertCount(reason)
    }

    // ---- full-screen and reward ads ----

    fun showAppOpenAd(activity: Activity, scene: String, listener: AdListener2) {
        val ad = AdAnalytics.appOpenAd
        if (isAdsDisabled() || ad.isReady(scene) == null) {
            if (!isAdsDisabled()) ad.loadAd(false, null)
            listener.onDismiss(false)
            return
        }
        ad.show(activity, scene, OptAdSceneType.NORMAL, AdAnalytics.ShowForwarder(listener))
    }

    /** onDone runs once the ad is closed, or at once when none shows. */
    fun showAppOpenAd(activity: Activity, scene: String, onDone: () -> Unit) {
        showAppOpenAd(activity, scene, object : AdListener2 {
            override fun onDismiss(shown: Boolean) {
                onDone()
            }
        })
    }

    fun showRewardAd(activity: Activity, scene: String, listener: AdListener2) {
        val ad = AdAnalytics.rewardAd
        if (ad.isReady(scene) == null) {
            ad.loadAd(true, null)
            listener.onDismiss(false)
            return
        }
        ad.show(activity, scene, OptAdSceneType.NORMAL, AdAnalytics.ShowForwarder(listener))
    }

    fun isRewardReady(): Boolean = AdAnalytics.rewardAd.isReady() != null

    fun showRewardAd(activity: Activity, listener: AdListener2) {
        showRewardAd(activity, AdAnalytics.PLACEMENT_REWARD, listener)
    }

    /** onReward gets the ad's info and reward amount when the user earns it. */
    fun showRewardAd(activity: Activity, scene: String, onReward: (OptAdInfo?, Int) -> Unit) {
        showRewardAd(activity, scene, object : AdListener2 {
            override fun onAdReward(info: OptAdInfo?, amount: Int) {
                onReward(info, amount)
            }
        })
    }

    fun showRewardPlaceholder() {
        reloadRewardAd("placeholder")
    }

    fun reloadRewardAd(reason: String = "") {
        Log.d(TAG, "reload reward: $reason")
        AdAnalytics.rewardAd.loadAd(false, null)
    }

    /** Loads a fresh reward ad and shows it as soon as it has loaded. */
    fun loadRewardAdWithoutCache(activity: Activity, popupVideoDownloadOpt: Boolean, callback: AdListener2) {
        callback.onAdLoading()
        AdAnalytics.rewardAd.loadAd(true, object : OptAdLoadListener {
            override fun cannotConcurrencyLoadByPlacementIsLoading() {
                callback.onDismiss(false)
            }

            override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {
            }

            override fun onAdLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
                if (optStatus == OptStatus.STATUS_SUCCESS && !activity.isFinishing) {
                    callback.onAdLoaded(optAdInfo)
                    showRewardAd(activity, AdAnalytics.PLACEMENT_REWARD, callback)
                } else {
                    callback.onDismiss(false)
                }
            }
        })
        Log.d(TAG, "reward without cache, download popup $popupVideoDownloadOpt")
    }

    fun preloadInterstitials(reason: String) {
        if (isAdsDisabled() || !interstitialsPreloaded.compareAndSet(false, true)) return
        Log.d(TAG, "preload interstitials: $reason")
        AdAnalytics.interstitialAd.loadAd(false, null)
    }

    fun loadAppOpenAds(reason: String, force: Boolean) {
        if (isAdsDisabled()) return
        openAdRequested.set(true)
        Log.d(TAG, "load app open: $reason")
        AdAnalytics.appOpenAd.loadAd(force, null)
        // The splash's check (adCheckJob) counts the default and the primary open ads' caches.
        AdAnalytics.primaryOpenAd.loadAd(force, null)
    }

    fun requestPushOpen() {
        loadAppOpenAds("push", false)
    }

    fun saveAppOpenEcpm(ecpm: Double, fromAppOpen: Boolean) {
        lastShowEcpm = ecpm
        if (fromAppOpen) lastAppOpenShownAt = System.currentTimeMillis()
    }

    fun recordAppOpenShown() {
        lastAppOpenShownAt = System.currentTimeMillis()
    }

    fun getPlatformName(platformId: Int): String =
        OptAdPlatform.getPlatFormName(platformId) ?: platformId.toString()

    fun logAdPid(scene: String) {
        Log.d(TAG, "ad skipped in $scene")
    }

    // ---- native ads ----

    fun showNativeAd(container: ViewGroup, positionId: String, layoutId: Int, style: Int, listener: AdListener2?): IRenderView? {
        if (isAdsDisabled()) return null
        val ad = AdAnalytics.nativeAd
        // With none ready, show tells the listener it failed and keeps it for the ad this load brings (onDelayReady).
        if (ad.isReady(positionId) == null) ad.loadAd(false, null)
        Log.d(TAG, "native $positionId style $style")
        return ad.show(container, positionId, OptAdSceneType.NORMAL, layoutId, RenderForwarder(listener))
    }

    fun showDetailNativeAd(container: ViewGroup, scene: String, listener: AdListener2?): IRenderView? =
        showNativeAd(container, scene, R.layout.layout_ad_native_paragraph, 1, listener)

    fun showNativeAdNormal(container: ViewGroup, positionId: String, listener: AdListener2?, isGuide: Boolean): IRenderView? =
        showNativeAd(container, positionId, R.layout.layout_ad_native_card, if (isGuide) 1 else 0, listener)

    fun loadNativeAd(container: ViewGroup, positionId: String, layoutId: Int, style: Int, listener: AdListener2?): IRenderView? =
        showNativeAd(container, positionId, layoutId, style, listener)

    /** Shows the banner in container. */
    fun loadAd(container: ViewGroup, scene: String, listener: AdListener2?): IRenderView? {
        if (isAdsDisabled()) return null
        val banner = AdAnalytics.bannerAd
        if (banner.isReady(scene) == null) {
            banner.loadAd(false, null)
            listener?.setShowing(false)
            return null
        }
        return banner.show(container, scene, OptAdSceneType.BANNER, RenderForwarder(listener))
    }

    fun isShowResult(): Boolean = !isAdsDisabled() && AdAnalytics.nativeAd.isReady() != null

    // ---- feed insertion ----

    fun getInsertInterval(): Int = insertInterval

    /**
     * Copies source into target and puts an ad item before each item that lands on an ad slot:
     * the slot firstPos takes firstTag, every interval-th slot after it followupPrefix plus its
     * number. offset is the feed position of target's next item. adItem makes the item for a tag;
     * a null or Unit result adds none.
     */
    fun insertAdsInto(
        target: MutableList<NewsModel>,
        source: List<NewsModel>,
        offset: Int,
        firstTag: String,
        followupPrefix: String,
        firstPos: Int,
        interval: Int,
        adItem: (String) -> Any?,
    ) {
        if (isAdsDisabled()) {
            target.addAll(source)
            return
        }
        var pos = offset
        for (item in source) {
            val tag = when {
                pos == firstPos -> firstTag
                interval > 0 && pos > firstPos && (pos - firstPos) % interval == 0 ->
                    followupPrefix + (pos - firstPos) / interval
                else -> null
            }
            val ad = tag?.let(adItem)
            if (ad is NewsModel) {
                target.add(ad)
                pos++
            }
            target.add(item)
            pos++
        }
    }

    fun insertAds(target: MutableList<NewsModel>, source: List<NewsModel>, offset: Int, adTag: String, followUperPrefix: String) {
        insertAdsInto(target, source, offset, adTag, followUperPrefix, DEFAULT_FIRST_POSITION, insertInterval) {
            NewsModel.AdItem(it)
        }
    }

    fun insertAds(target: MutableList<NewsModel>, source: List<NewsModel>, offset: Int, placement: AdPlacement) {
        insertAds(target, source, offset, placement.firstTag, placement.followupPrefix)
    }

    /**
     * Appends the news to target as news items, with ad items on the placement's slots counted
     * from target's current end. A null list adds nothing.
     */
    fun insertAds(target: MutableList<NewsModel>, news: List<News>?, placement: AdPlacement) {
        insertAds(target, news.orEmpty().map { NewsModel.CommonNewsItem(it) }, target.size, placement)
    }

    fun insertAdsByPosition(target: MutableList<NewsModel>, source: List<NewsModel>, startPosition: Int, placement: AdPlacement) {
        insertAds(target, source, startPosition, placement)
    }

    fun buildAdList(source: List<NewsModel>, placement: AdPlacement, interval: Int): MutableList<NewsModel> {
        val list = ArrayList<NewsModel>()
        insertAdsInto(list, source, 0, placement.firstTag, placement.followupPrefix, DEFAULT_FIRST_POSITION, interval) {
            NewsModel.AdItem(it)
        }
        return list
    }

    /** Passes a rendered ad's show to an AdListener2. */
    private class RenderForwarder(private val listener: AdListener2?) : OptAdRenderShowListener {
        override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
            // A rendered ad is a loaded one: the slot's listener shows its guide and lines.
            listener?.onAdLoaded(optAdInfo)
            listener?.onShowSuccess(optAdInfo)
            listener?.setShowing(true)
        }

        override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
            listener?.setShowing(false)
        }

        override fun onAdClicked(optAdInfo: OptAdInfo?) {
            listener?.onClicked(optAdInfo?.ecpm ?: 0.0, optAdInfo?.platformId ?: -1)
        }

        override fun onAdClose(optAdInfo: OptAdInfo?) {
            listener?.onAdClosed(optAdInfo)
            listener?.onAdClosed()
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
            listener?.onAdReward(optAdInfo, i)
        }

        override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
            AdAnalytics.pingAdmob(optAdInfo, false)
        }

        override fun onAdDelayReady() {
            listener?.onDelayReady()
        }

        override fun onAdRefresh(optAdInfo: OptAdInfo?) {
        }
    }
}
