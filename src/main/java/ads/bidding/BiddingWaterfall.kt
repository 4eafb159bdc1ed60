/*
 * Runs one ad-loading round for a placement, mixing waterfall loads with a header-bidding step.
 * onListenerSet binds the loader and its placement settings, and onAdsLoaded sorts incoming
 * candidates into per-platform primary, fallback and bidding lists and flags. runOnReady reads
 * only those lists and flags, so onAdsLoaded must run first. runOnReady either completes at once
 * when the loader's cache already meets the fill rules, or issues loads in a fixed order while
 * blocking the calling thread on CountDownLatches. loadBidAd loads the first candidate of a list
 * or skips it, counting the shared latches down on each skip, and calculateBidPrice sets the
 * target price for dynamically priced candidates.
 */
package ads.bidding

import ads.adapter3.BaseAd
import ads.fillrate.FillRateTracker
import adextra.AdConfigResult
import app.ads.loader2.AdLoader2
import app.ads.loader2.LoadConfig as CachedAd
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.remoteconfig.AdConfigManager
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.admob.AdmobFillRateInstance
import consent.ConsentUtils
import adsdk.AdAppManager
import ads.loader.AdRequestParams as AdMessage
import adrequest.AdRequestParams
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class BiddingWaterfall : AdLoadListener {
    /**
     * Set back to 0.0 right after the first platform-4 step of runOnReady; it is the eCPM passed
     * to calculateBidPrice, and highestEcpm takes it when bidding leaves highestEcpm at 0.0.
     */
    var fallbackEcpm: Double = 0.0

    /** 广告上下文（加载器信息） */
    @JvmField var adContext: AdLoader2? = null
    /** 广告位ID */
    var placementId: String = ""
    /** 最小填充数量 */
    var minFillCount: Int = 1
    /** 广告类型 */
    var adType: Int = 0
    /** 竞价结果 */
    @JvmField var loadedAds: ArrayList<AdCandidate> = arrayListOf()
    /** 竞价候选广告列表 */
    @JvmField val bidCandidates: ArrayList<AdCandidate> = arrayListOf()
    /** 平台4广告列表 */
    val platform4Ads: ArrayList<AdCandidate> = arrayListOf()
    /** 平台6广告列表 */
    val platform6Ads: ArrayList<AdCandidate> = arrayListOf()
    /**
     * Cleared with the other lists in onAdsLoaded; cache counts in this class come from
     * adContext.getCachedAds(), not from this list.
     */
    val cachedAds: ArrayList<BaseAd> = arrayListOf()
    /** 平台26广告列表 */
    val platform26Ads: ArrayList<AdCandidate> = arrayListOf()
    /** 平台26降级广告列表 */
    val platform26FallbackAds: ArrayList<AdCandidate> = arrayListOf()
    /** 平台22广告列表 */
    val platform22Ads: ArrayList<AdCandidate> = arrayListOf()
    /** 平台22降级广告列表 */
    val platform22FallbackAds: ArrayList<AdCandidate> = arrayListOf()
    /** 平台4候选标记 */
    var hasPlatform4Candidate: Boolean = false
    /** 平台6候选标记 */
    var hasPlatform6Candidate: Boolean = false
    /** 平台22候选标记 */
    var hasPlatform22Candidate: Boolean = false
    /** 平台26候选标记 */
    var hasPlatform11Candidate: Boolean = false
    /** 加载锁 */
    var loadLatch: CountDownLatch? = null
    /** 竞价锁 */
    var bidLatch: CountDownLatch? = null
    /** 最高eCPM */
    @JvmField var highestEcpm: Double = 0.0

    override fun onSettingsLoaded(toponNotify: AdRequestParams) {
    }

    /**
     * The fill count comes from the loader's getPriority(), and a null placement id becomes an
     * empty string; both feed the cache checks and the extra info added to bid requests.
     */
    override fun onListenerSet(context: AdLoader2) {
        adContext = context
        placementId = context.getPlacementId() ?: ""
        minFillCount = context.getPriority()
        adType = context.getAdType()
    }

    override fun onConfigLoaded(tradplusNotify: AdMessage) {
    }

    /**
     * Starts from the first cached ad's eCPM (0.01 if none), which the first bid result's realEcpm
     * or ecpm replaces when higher, each bringing its own bid-up factor; the winning factor is
     * then applied. Example: cached 0.5 on platform 4 (factor 1.1), bid realEcpm 0.8 with factor
     * 1.2, ecpm 0.6: price is 0.8 × 1.2 = 0.96, then raised to a highPriceSeg of 1.0 if that is
     * higher.
     */
    @Synchronized
    fun calculateBidPrice(
        ads: ArrayList<AdCandidate>,
        bidAds: ArrayList<AdCandidate>,
        ecpm: Double,
        adInfo: OptAdInfoInner?,
    ): Double {
        var price: Double
        if (ads.isNotEmpty()) {
            val cachedAd: CachedAd? = (adContext?.getCachedAds() ?: emptyList()).firstOrNull()
            price = cachedAd?.ecpm ?: 0.01
            // A cached price keeps its own factor only for platform 26 with loadType 4 or platform
            // 11; every other case starts with 1.1.
            var factor = if (cachedAd != null && price > 0.01 &&
                (cachedAd.adType == 26 && cachedAd.loadType == 4 || cachedAd.adType == 11)
            ) {
                cachedAd.bidUpFactor
            } else {
                1.1
            }
            if (bidAds.isNotEmpty()) {
                val realEcpm = bidAds[0].adInfo.realEcpm
                if (realEcpm > price) {
                    factor = bidAds[0].adInfo.bidUpFactor
                    price = realEcpm
                }
            }
            // Only a strictly higher ecpm wins; on a tie the earlier source keeps both price and
            // factor.
            if (ecpm > price) {
                factor = adInfo?.bidUpFactor ?: 1.1
                price = ecpm
            }
            // Prices at or below 0.01 are left unscaled and fall through to the mid-price branch
            // below.
            if (price > 0.01) {
                price *= factor
            }
            if (price > 0.01) {
                val adId = ads[0].adInfo.adId
                // A missing fill-rate entry for the first candidate's adId is created and stored
                // in the tracker's map, so later calls reuse it.
                val instances = FillRateTracker.getInstance().rates
                val instance = if (instances.containsKey(adId)) {
                    instances[adId]
                } else {
                    AdmobFillRateInstance(adId).also { instances[adId] = it }
                }
                val highPriceSeg = instance?.highPriceSeg ?: 0.01
                if (highPriceSeg > price) {
                    price = highPriceSeg
                }
            } else {
                // No source gave more than 0.01, so the tracker's mid price for this adId decides.
                price = FillRateTracker.getInstance().getMidPrice(ads[0].adInfo.adId, 0.7)
            }
        } else {
            price = 0.01
        }
        // Clamped so callers never get less than 0.01.
        return if (price < 0.01) 0.01 else price
    }

    /**
     * Loads only the first candidate of ads, or skips it when the cache already satisfies that
     * platform. Every path that does not reach startLoad counts loadLatch down once, and bidLatch
     * too when releaseBid is set, except the two platform-11 skips, which leave bidLatch alone.
     * targetEcpm is passed on only for dynamic candidates; others load with -1.0.
     */
    fun loadBidAd(ads: ArrayList<AdCandidate>, targetEcpm: Double = -1.0, releaseBid: Boolean = false) {
        var ecpm = targetEcpm
        val context = adContext
        if (ads.isNotEmpty() && context != null && context.isReady()) {
            val adInfo = ads[0].adInfo
            if (adInfo.platformId == 11) {
                // Platform 11 is skipped only when its realEcpm does not beat the best cached
                // platform-11 eCPM (0.01 when none) and fill is met. Example: cached 0.4 and 0.7,
                // candidate 0.6 with fill met: skipped; candidate 0.9: loaded.
                val maxCachedEcpm = (adContext?.getCachedAds() ?: emptyList())
                    .filter { it.adType == adInfo.platformId }
                    .maxOfOrNull { it.ecpm } ?: 0.01
                if (adInfo.realEcpm <= maxCachedEcpm && isFillSatisfied(adInfo)) {
                    releaseLoadLatch()
                    return
                }
                val platformId = adInfo.platformId
                val cachedCount = (adContext?.getCachedAds() ?: emptyList()).count { it.adType == platformId }
                // Regardless of price, twelve or more cached platform-11 ads stop any further
                // platform-11 load.
                if (cachedCount >= 12) {
                    releaseLoadLatch()
                    return
                }
            } else if (isFillSatisfied(adInfo)) {
                releaseLoadLatch()
                if (releaseBid) {
                    releaseBidLatch()
                }
                return
            }
            if (!adInfo.isDynamic) {
                ecpm = -1.0
            }
            // adContext is a var and is read again; if it is now null the latches are released as
            // on the other early exits.
            val loader = adContext
            if (loader == null) {
                releaseLoadLatch()
                if (releaseBid) {
                    releaseBidLatch()
                }
                return
            }
            loader.startLoad(adInfo, ecpm, BidResultListener(ads, this, adInfo, loader))
            return
        }
        releaseLoadLatch()
        if (releaseBid) {
            releaseBidLatch()
        }
    }

    /**
     * Runs onComplete once on every return path, including after a caught Exception; no load
     * starts when the cache already meets the rules below.
     */
    override fun runOnReady(onComplete: Runnable) {
        val cachedPlatform4Count = adContext?.getCachedAds()?.count { it.adType == 4 } ?: 0
        val cachedPlatform11Count = adContext?.getCachedAds()?.count { it.adType == 11 } ?: 0
        val cachedPlatform26Count = adContext?.getCachedAds()?.count { it.adType == 26 && !it.autoLoad } ?: 0
        val cachedPlatform6Count = adContext?.getCachedAds()?.count { it.adType == 6 } ?: 0
        val cachedPlatform22Count = adContext?.getCachedAds()?.count { it.adType == 22 } ?: 0
        // Platform 11 must be cached only when loadedAds, filled by an earlier bidding round,
        // holds a platform-11 candidate.
        val needsPlatform11Preload = loadedAds.any { it.adInfo.platformId == 11 }
        val platform11CountSatisfied = !needsPlatform11Preload || cachedPlatform11Count >= minFillCount
        val platform4CountSatisfied = !hasPlatform4Candidate || cachedPlatform4Count >= minFillCount
        val platform6CountSatisfied = !hasPlatform6Candidate || cachedPlatform6Count >= minFillCount
        // Same as at least min(minFillCount, 1) non-auto-loaded platform-26 ads: one is enough
        // even when minFillCount is larger.
        val platform26CountSatisfied = if (hasPlatform11Candidate) {
            cachedPlatform26Count >= minFillCount || cachedPlatform26Count >= 1
        } else {
            true
        }
        val platform22CountSatisfied = if (hasPlatform22Candidate) {
            cachedPlatform22Count >= 1
        } else {
            true
        }
        // 只有平台22/26候选时只看这两个平台的缓存数量
        val onlyBuoyCandidates = loadedAds.isEmpty() && !hasPlatform4Candidate && !hasPlatform6Candidate
        // With no loaded bids and no platform-4 or platform-6 candidates, only the platform-22/26
        // counts decide. Example otherwise: minFillCount 2, candidates on platforms 4 and 26,
        // cache with two platform-4 ads and one platform-26 ad, none auto-loaded: every rule holds
        // and 3 ≥ 2, so nothing loads.
        val conditionsSatisfied = when {
            onlyBuoyCandidates && hasPlatform22Candidate && !hasPlatform11Candidate -> platform22CountSatisfied
            onlyBuoyCandidates && !hasPlatform22Candidate && hasPlatform11Candidate -> platform26CountSatisfied
            onlyBuoyCandidates && hasPlatform22Candidate && hasPlatform11Candidate ->
                platform22CountSatisfied && platform26CountSatisfied
            // Also reached when no candidate flag is set at all; then only the total
            // non-auto-loaded cache size is checked.
            platform4CountSatisfied && platform11CountSatisfied && platform6CountSatisfied &&
                platform26CountSatisfied && platform22CountSatisfied -> {
                val cached = adContext?.getCachedAds() ?: emptyList()
                cached.size - cached.count { it.autoLoad } >= minFillCount
            }
            else -> false
        }
        if (conditionsSatisfied) {
            onComplete.run()
            return
        }
        // Seven counts match the seven loadBidAd calls made before the wait on loadLatch: one
        // platform-4 load (now or after bidding, never both), platform 26, platform 22, the bid
        // pool, the platform-22 fallback, the platform-26 fallback and platform 6.
        loadLatch = CountDownLatch(7)
        bidLatch = CountDownLatch(1)
        var targetPlatform4Ads = arrayListOf<AdCandidate>()
        var backupPlatform4Ads = arrayListOf<AdCandidate>()
        if (platform4Ads.size >= 1) {
            targetPlatform4Ads.add(platform4Ads[0])
        }
        if (platform4Ads.size >= 2) {
            backupPlatform4Ads.add(platform4Ads[1])
        }
        try {
            // An absent or non-dynamic first platform-4 candidate is handled now, the empty case
            // only counting loadLatch down; a dynamic one waits for a price from bidding.
            if (targetPlatform4Ads.isEmpty() || !targetPlatform4Ads[0].adInfo.isDynamic) {
                loadBidAd(targetPlatform4Ads)
            }
            fallbackEcpm = 0.0
        } catch (e: Exception) {
            onComplete.run()
            return
        }
        val maxPriorityBidPrice: Double
        val platform26DefaultEcpm: OptAdInfoInner?
        try {
            // The first platform-26 candidate's info supplies the bid-up factor when fallbackEcpm
            // wins in calculateBidPrice.
            platform26DefaultEcpm = if (platform26Ads.isNotEmpty()) platform26Ads[0].adInfo else null
            // releaseBid is true here, so a skipped platform-26 load also releases bidLatch and
            // the later 9-second waits end early.
            loadBidAd(platform26Ads, -1.0, true)
            loadBidAd(platform22Ads)
            highestEcpm = 0.0

            val bidRequests = ArrayList<OptAdInfoInner>()
            for (cand in bidCandidates) {
                bidRequests.add(cand.adInfo)
            }

            // 给请求填充 extra info
            for (info in bidRequests) {
                // Requests without extra info get a new AdConfigResult with this placement and ad
                // type; existing extra info is kept.
                if (info.adExtraInfo == null) {
                    val extra = AdConfigResult()
                    extra.placementId = placementId
                    extra.adType = adType
                    info.adExtraInfo = extra
                }
            }

            // bidResultLatch goes only to the callback; the wait below returns after at most 15
            // seconds and the pool is read as it stands then.
            val bidResultLatch = CountDownLatch(1)
            val finalBidPool = ArrayList<AdCandidate>()

            BidLoader.loadBids(
                PushTimeUtils.buildRequest(adType, placementId),
                bidRequests,
                CountDownBidCallback(bidRequests, finalBidPool, this, bidResultLatch)
            )
            bidResultLatch.await(15, TimeUnit.SECONDS)

            val sortedBidPool = ArrayList(finalBidPool)
            // A copy of the pool is loaded, and loadBidAd uses only its first entry.
            loadBidAd(sortedBidPool)

            // loadedAds takes the pool itself, not the copy, only when nothing has filled it since
            // the last onAdsLoaded.
            if (loadedAds.isEmpty()) {
                loadedAds = finalBidPool
            }

            // When the tracker's mid price for the dynamic candidate is exactly 0.01, wait up to 9
            // seconds for bidLatch and drain it to zero so later waits return at once; otherwise
            // release it now. The candidate then loads at the calculateBidPrice result.
            if (targetPlatform4Ads.isNotEmpty() && targetPlatform4Ads[0].adInfo.isDynamic) {
                val adManager = FillRateTracker.getInstance()
                if (adManager.getMidPrice(targetPlatform4Ads[0].adInfo.adId, 0.7) == 0.01) {
                    try {
                        bidLatch?.await(9, TimeUnit.SECONDS)
                        while ((bidLatch?.count ?: 0L) > 0L) {
                            bidLatch?.countDown()
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } else {
                    releaseBidLatch()
                }
                if (highestEcpm == 0.0) {
                    highestEcpm = fallbackEcpm
                }
                loadBidAd(
                    targetPlatform4Ads,
                    calculateBidPrice(targetPlatform4Ads, loadedAds, fallbackEcpm, platform26DefaultEcpm)
                )
            }
        } catch (e: Exception) {
            onComplete.run()
            return
        }
        try {
            // The platform-22 fallback price is computed only when such candidates exist, after
            // the same bounded wait and drain; an interrupt makes it 0.0.
            maxPriorityBidPrice = if (platform22FallbackAds.isNotEmpty()) {
                try {
                    bidLatch?.await(9, TimeUnit.SECONDS)
                    while ((bidLatch?.count ?: 0L) > 0L) {
                        bidLatch?.countDown()
                    }
                    calculateBidPrice(
                        platform22FallbackAds,
                        loadedAds,
                        fallbackEcpm,
                        platform26DefaultEcpm
                    )
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    0.0
                }
            } else {
                0.0
            }
            loadBidAd(platform22FallbackAds, maxPriorityBidPrice)
            loadBidAd(platform26FallbackAds)
            loadBidAd(platform6Ads)

            try {
                // No timeout: returns only when all seven counts are used up or the thread is
                // interrupted.
                loadLatch?.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // 检查是否成功加载任何广告
            val count = adContext?.getCachedAds()?.count { !it.autoLoad } ?: 0
            // With no non-auto-loaded ad cached, one more platform-4 load runs at 0.01 with its
            // own one-count loadLatch: the second candidate when there are two or more, else a
            // lone dynamic first candidate. A lone non-dynamic candidate gets no retry.
            if (count == 0) {
                // 没有缓存广告时，用平台4的第二个候选（或动态的第一个候选）再加载一次
                if (platform4Ads.size >= 2) {
                    backupPlatform4Ads.clear()
                    backupPlatform4Ads.add(platform4Ads[1])
                    loadLatch = CountDownLatch(1)
                    loadBidAd(backupPlatform4Ads, 0.01)
                    try {
                        loadLatch?.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } else if (platform4Ads.size >= 1 && platform4Ads[0].adInfo.isDynamic) {
                    targetPlatform4Ads.clear()
                    targetPlatform4Ads.add(platform4Ads[0])
                    loadLatch = CountDownLatch(1)
                    loadBidAd(targetPlatform4Ads, 0.01)
                    try {
                        loadLatch?.await()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
        }
        onComplete.run()
    }

    /**
     * Filters the passed list in place, dropping null entries and candidates whose platform has no
     * entry in the remote config map; walking backwards keeps removals from shifting unvisited
     * indices, and an empty or missing map keeps all. loadedAds is only cleared here.
     */
    @Synchronized
    override fun onAdsLoaded(adInfoCandidateList: ArrayList<AdCandidate>) {
        if (adInfoCandidateList.isNotEmpty()) {
            val remoteConfigMap = AdConfigManager.getInstance().sparseValues
            if (remoteConfigMap != null && remoteConfigMap.size() != 0) {
                for (i in adInfoCandidateList.size - 1 downTo 0) {
                    val adInfo = adInfoCandidateList[i]
                    if (adInfo != null) {
                        val remotePlatformId = adInfo.adInfo.platformId
                        if (remoteConfigMap.get(remotePlatformId) == null) {
                            adInfoCandidateList.removeAt(i)
                        }
                    } else {
                        adInfoCandidateList.removeAt(i)
                    }
                }
            }
        }
        AdUtils.prioritizeCandidates(placementId, adInfoCandidateList)
        loadedAds.clear()
        cachedAds.clear()
        bidCandidates.clear()
        platform4Ads.clear()
        platform6Ads.clear()
        platform26Ads.clear()
        platform26FallbackAds.clear()
        platform22Ads.clear()
        platform22FallbackAds.clear()
        hasPlatform22Candidate = false
        hasPlatform11Candidate = false
        hasPlatform4Candidate = false
        hasPlatform6Candidate = false

        // -------------------------
        // 1. 整理平台 26 候选广告
        // -------------------------
        var priority26Ads: ArrayList<AdCandidate>? = null
        var priority26MetaAds: ArrayList<AdCandidate>? = null
        var priority26FallbackAds: ArrayList<AdCandidate>? = null
        var priority26FallbackMetaAds: ArrayList<AdCandidate>? = null

        // Platform-26 candidates split by priority (above 0 means fallback) and by
        // isOnlyUseWhenMetaPlatEnable.
        for (candidate in adInfoCandidateList) {
            if (candidate.adInfo.platformId == 26) {
                if (candidate.priority > 0) {
                    if (candidate.adInfo.isOnlyUseWhenMetaPlatEnable) {
                        if (priority26FallbackMetaAds == null) priority26FallbackMetaAds = ArrayList()
                        priority26FallbackMetaAds.add(candidate)
                    } else {
                        if (priority26FallbackAds == null) priority26FallbackAds = ArrayList()
                        priority26FallbackAds.add(candidate)
                    }
                } else {
                    if (candidate.adInfo.isOnlyUseWhenMetaPlatEnable) {
                        if (priority26MetaAds == null) priority26MetaAds = ArrayList()
                        priority26MetaAds.add(candidate)
                    } else {
                        if (priority26Ads == null) priority26Ads = ArrayList()
                        priority26Ads.add(candidate)
                    }
                }
            }
        }

        platform26Ads.clear()
        // Meta-only candidates replace the regular ones only when the meta platform is enabled and
        // one exists; with it off they are dropped. Example: meta on, one meta-only and two
        // regular: platform26Ads gets just the meta-only one.
        if (AdAppManager.getInstance().isMetaPlatEnabled() && priority26MetaAds != null && priority26MetaAds.isNotEmpty()) {
            platform26Ads.addAll(priority26MetaAds)
        } else if (priority26Ads != null) {
            platform26Ads.addAll(priority26Ads)
        }
        if (platform26Ads.isNotEmpty()) {
            // Follows the primary platform-26 list only; fallback-only platform-26 candidates
            // leave the flag false.
            hasPlatform11Candidate = true
        }

        platform26FallbackAds.clear()
        if (AdAppManager.getInstance().isMetaPlatEnabled() && priority26FallbackMetaAds != null && priority26FallbackMetaAds.isNotEmpty()) {
            platform26FallbackAds.addAll(priority26FallbackMetaAds)
        } else if (priority26FallbackAds != null) {
            platform26FallbackAds.addAll(priority26FallbackAds)
        }

        // -------------------------
        // 2. 整理平台 22 候选广告
        // -------------------------
        var priority22Ads: ArrayList<AdCandidate>? = null
        var priority22MetaAds: ArrayList<AdCandidate>? = null
        var priority22FallbackAds: ArrayList<AdCandidate>? = null
        var priority22FallbackMetaAds: ArrayList<AdCandidate>? = null

        for (candidate in adInfoCandidateList) {
            if (candidate.adInfo.platformId == 22) {
                // Platform 22 separates fallbacks by rankIndex instead of priority, then applies
                // the same meta selection.
                if (candidate.rankIndex > 0) {
                    if (candidate.adInfo.isOnlyUseWhenMetaPlatEnable) {
                        if (priority22FallbackMetaAds == null) priority22FallbackMetaAds = ArrayList()
                        priority22FallbackMetaAds.add(candidate)
                    } else {
                        if (priority22FallbackAds == null) priority22FallbackAds = ArrayList()
                        priority22FallbackAds.add(candidate)
                    }
                } else {
                    if (candidate.adInfo.isOnlyUseWhenMetaPlatEnable) {
                        if (priority22MetaAds == null) priority22MetaAds = ArrayList()
                        priority22MetaAds.add(candidate)
                    } else {
                        if (priority22Ads == null) priority22Ads = ArrayList()
                        priority22Ads.add(candidate)
                    }
                }
            }
        }

        platform22Ads.clear()
        if (AdAppManager.getInstance().isMetaPlatEnabled() && priority22MetaAds != null && priority22MetaAds.isNotEmpty()) {
            platform22Ads.addAll(priority22MetaAds)
        } else if (priority22Ads != null) {
            platform22Ads.addAll(priority22Ads)
        }

        platform22FallbackAds.clear()
        if (AdAppManager.getInstance().isMetaPlatEnabled() && priority22FallbackMetaAds != null && priority22FallbackMetaAds.isNotEmpty()) {
            platform22FallbackAds.addAll(priority22FallbackMetaAds)
        } else if (priority22FallbackAds != null) {
            platform22FallbackAds.addAll(priority22FallbackAds)
        }

        // Unlike platform 26, either the primary or the fallback platform-22 list sets the flag.
        if (platform22Ads.isNotEmpty() || platform22FallbackAds.isNotEmpty()) {
            hasPlatform22Candidate = true
        }

        // -------------------------
        // 3. 分类其余平台
        // -------------------------

        val isUsa = "US".equals(ConsentUtils.getCountryCode(AdsContextHolder.getInstance().getAppContext()), ignoreCase = true)

        // Platforms other than 4, 6, 11 and 14 match no branch; 22 and 26 were grouped above.
        for (candidate in adInfoCandidateList) {
            when (candidate.adInfo.platformId) {
                4 -> {
                    platform4Ads.add(candidate)
                    hasPlatform4Candidate = true
                }
                11 -> {
                    // Platform 11 goes to bidding only while the meta platform is enabled;
                    // otherwise it is dropped.
                    if (AdAppManager.getInstance().isMetaPlatEnabled()) {
                        bidCandidates.add(candidate)
                    }
                }
                6 -> {
                    // Platform 6 is dropped in the US unless restrictLinkBidInUs is 0; a missing
                    // config or setting counts as 1.
                    val currentConfig = AdConfigManager.getInstance().currentConfig
                    val delayLinkBidWhenInitFail = currentConfig?.settings?.restrictLinkBidInUs ?: 1
                    if (delayLinkBidWhenInitFail != 0 && isUsa) {
                        continue
                    }
                    // bidType 1 sends the candidate to bidding; any other value keeps it as a
                    // waterfall load.
                    if (candidate.adInfo.bidType == 1) {
                        bidCandidates.add(candidate)
                    } else {
                        platform6Ads.add(candidate)
                        hasPlatform6Candidate = true
                    }
                }
                14 -> {
                    if (candidate.adInfo.bidType == 1) {
                        bidCandidates.add(candidate)
                    }
                }
            }
        }
    }

    /**
     * Only cached ads whose autoLoad equals the candidate's isSubstitute count, so substitutes and
     * regular ads are tallied apart. Example: minFillCount 2 and one matching platform-4 ad gives
     * false; one platform-22 ad gives true.
     */
    fun isFillSatisfied(adInfo: OptAdInfoInner): Boolean {
        val platformId = adInfo.getPlatformId()
        var cachedCount = adContext?.getCachedAds()?.count {
            it.adType == platformId && it.autoLoad == adInfo.isSubstitute()
        } ?: 0

        if (platformId == 26 || platformId == 22) {
            return cachedCount >= 1
        }
        return cachedCount >= minFillCount
    }

    /**
     * Does nothing before a round creates bidLatch, and countDown past zero has no effect.
     */
    fun releaseBidLatch() {
        bidLatch?.countDown()
    }

    fun releaseLoadLatch() {
        loadLatch?.countDown()
    }
}
