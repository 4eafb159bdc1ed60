/*
 * Builds and loads a TradPlus reward ad for an ad unit and shows it when ready. showAd gets the
 * app context and, when AdHelper asks for it, a local strategy string, then hands both to
 * loadRewardAd. loadRewardAd reads the extras, asks loadGuard whether loading may go on, and
 * builds one TPReward the first time it runs. On that first build it attaches a default config,
 * auto-load and listeners, then calls loadAd on every pass. canHandleBack shows the ad once it is
 * ready, and destroy detaches and releases it.
 */
package ads.adapter2

import android.app.Activity
import app.ads4.AdsContextHolder
import app.sdk.AdType
import ads.adapter.AdShowListener
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import com.tradplus.ads.open.reward.TPReward
import java.util.HashMap

/**
 * TradPlus 激励广告适配器
 */
class RewardAd(iAdsAction: ads.mediation.AdEventListener) : AdAdapter(iAdsAction) {

    /**
     * Clears the listener before onDestroy, then nulls the field so the next loadRewardAd builds a
     * new TPReward.
     */
    override fun destroy() {
        rewardAd?.setAdListener(null)
        rewardAd?.onDestroy()
        rewardAd = null
    }

    /**
     * Created in loadRewardAd and reused by later loads until destroy.
     */
    var rewardAd: TPReward? = null

    /**
     * Holds the id of the latest loadRewardAd call; removeFromCache uses it as the key.
     */
    var adUnitId = ""

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        // Without an app context this returns and reports nothing, unlike loadRewardAd, which
        // reports -2006.
        val context = AdsContextHolder.getInstance().getAppContext() ?: return
        // A null strategy here means loadRewardAd skips setDefaultConfig.
        val strategyStr = if (AdHelper.shouldUseLocalStrategy(adId)) {
            AdHelper.readStrategyFile(context, adId)
        } else {
            null
        }
        loadRewardAd(adId, strategyStr, exMap)
    }

    /**
     * Returns true only after it shows a ready ad; a null activity, no instance or an ad that
     * isn't ready gives false.
     */
    override fun canHandleBack(activity: Activity?): Boolean {
        activity ?: return false
        rewardAd?.let { ad ->
            if (ad.isReady) {
                ad.showAd(activity, null)
                return true
            }
        }
        return false
    }

    var price = 0.0
    var extraData = ""
    var placementId = ""

    /**
     * adUnitId is set before any removeFromCache call so that the right id is removed.
     */
    fun loadRewardAd(id: String, strategy: String?, options: HashMap<String, Any?>) {
        AdValidator.validate(id)
        adUnitId = id

        // Any value is turned into text, but placementId is kept only when it is a String;
        // otherwise it is empty.
        extraData = (options["e2Hj9vR3kT"])?.toString() ?: ""
        placementId = options["a7Gd1nM4qX"] as? String ?: ""

        // 检查是否阻塞
        if (!loadGuard.checkNotBlocked(id, placementId, this)) return

        // Once a context exists, rewardAd is always non-null below, so loadAd runs and the method
        // returns.
        AdsContextHolder.getInstance().getAppContext()?.let {
            // 创建广告实例
            if (rewardAd == null) {
                // Config and listeners are attached only here; later calls reuse this instance
                // even when they pass a different id.
                rewardAd = TPReward(it, id)

                // 设置策略
                val validStrategy = strategy?.takeIf{it.isNotBlank()}
                // A null or blank strategy, such as "  ", leaves the SDK default config in place.
                if (validStrategy != null) {
                    rewardAd?.setDefaultConfig(validStrategy)
                }
                // 未就绪时从已加载缓存中移除
                if (rewardAd?.isReady == false){
                    // An ad that isn't ready must not stay listed as loaded in the initializer's
                    // set.
                    removeFromCache()
                }
                // 设置自动加载回调
                rewardAd?.setAutoLoadCallback(true)
                //设置单个广告的加载监听
                rewardAd?.setAdListener(AdShowListener(id,this))
                //设置全局广告加载监听
                rewardAd?.setAllAdLoadListener(ImageBlock(id, placementId))
            }else if (rewardAd?.isReady == false){
                removeFromCache()
            }

            // 加载广告
            rewardAd?.let { ad ->
                ad.loadAd()
                return
            }
        }
        // Reached only when getAppContext returns null.
        reportError(-2006, "context null")
    }

    val impressionTracker = EcpmReporter()
    /**
     * Checked before each load with the id, the placement and this adapter.
     */
    val loadGuard = AdLoadHelper(4,AdType.TYPE_REWARD)

    /**
     * Does nothing when provider 22 isn't a TradPlusInitializer or its loadedAdIds is null.
     */
    fun removeFromCache() {
        (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)
            ?.loadedAdIds
            ?.remove(adUnitId)
    }


}
