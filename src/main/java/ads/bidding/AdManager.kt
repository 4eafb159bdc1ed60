/*
 * Manages ad loading and bidding for one placement: it sorts incoming candidates into per-platform
 * lists, then runs one round of loads and auctions each time runOnReady is called. onListenerSet
 * binds the AdLoader2 context and reads the placement id, pool size and ad type. onAdsLoaded
 * splits the candidate list and computes loadLimit and hasCandidates. runOnReady compares the
 * number of active cached ads with the target size and, if more are needed, blocks while six
 * loaders run, then clears every list and flushes the collected notifications. Winning bid prices
 * are kept in the shared EcpmRecord.records (all access is synchronized on EcpmRecord), and
 * findHighestEcpm reads them as the price floor for later loads, so onListenerSet must run before
 * onAdsLoaded, and onAdsLoaded before runOnReady.
 */
package ads.bidding

import android.util.Pair
import com.telrenia.android.localnews.NewsApplication as AppHolder
import ads.bidding.AuctionLossReason
import ads.adapter3.BaseAd as CachedAd
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig
import consent.ConsentUtils
import device.DeviceLevel
import device.DeviceLevelDetector
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlin.coroutines.suspendCoroutine
import app.ads.loader2.LoadConfig as AdInfoData
import app.ads.loader2.AdLoader2
import java.util.concurrent.Semaphore
import ads.loader.AdRequestParams as TradplusNotify
import adrequest.AdRequestParams as ToponNotify
import remote.RemoteConfig
import adsdk.AdAppManager as SdkManager
import ads.lifecycle.TrackerHolder
import app.core.AdUtils

/**
 * 轮训或者竞争成功率最高的platform
 */
class AdManager : AdLoadListener {
    //广告类型定义了就不会变
    private var adType : Int =0
    /**
     * Set from the context in onListenerSet; it is part of every AdRequestKey and is passed to
     * loadCachedAds and AdBidLoader.
     */
    var placementId: String = ""
    /**
     * Read from context.getPriority(); runOnReady adds 5 to it while the tracker is paused.
     */
    private var poolSize: Int = 1 //runOnReady如果广告池不满，就会触发所有candidate加载

    /**
     * Assigned in onListenerSet; every load and cached-ad lookup in this class goes through it.
     */
    @JvmField var adContext : AdLoader2? = null
    /**
     * Computed in onAdsLoaded and used by runOnReady as a cap on the target pool size.
     */
    private var loadLimit = 0

    /**
     * Platform 4 candidates with slotType <= 0 and rankIndex <= 0; loadNextCandidate only uses the
     * first one.
     */
    private val directCandidates = ArrayList<AdCandidate>()

    /**
     * Platform 4 candidates with rankIndex > 0; loadIfNeeded loads the first one at the current
     * highest ecpm.
     */
    private val retryCandidates = ArrayList<AdCandidate>()

    /**
     * Filled only while the meta platform is enabled, and holds no persistent ads; loadBidCache
     * auctions these through AdBidLoader.
     */
    private val platform11Candidates = ArrayList<AdCandidate>()
    /**
     * Platform 26 waterfall entries (priority <= 0), sorted by ecpm in descending order and loaded
     * by loadCandidates.
     */
    private val platform26Candidates = ArrayList<AdCandidate>()
    /**
     * Platform 26 entries with priority > 0, auctioned by resolveBidResults.
     */
    val platform26BiddingCandidates = ArrayList<AdCandidate>()
    /**
     * In this class the platform 6 lists feed only the bidding-only loadLimit count, and they are
     * cleared after each round.
     */
    val platform6Candidates = ArrayList<AdCandidate>()
    val platform6BidCandidates = ArrayList<AdCandidate>()

    /**
     * Platform 22 waterfall entries sorted by ecpm; loadPlatform22Candidate loads only the first
     * one.
     */
    private val platform22Candidates = ArrayList<AdCandidate>()
    /**
     * Platform 22 entries with rankIndex > 0; loadIfNeeded reloads the first one at the highest
     * ecpm unless it is already cached.
     */
    private val platform22RetryCandidates = ArrayList<AdCandidate>()
    /**
     * Platform 22 entries with priority > 0, auctioned by resolveBidResults.
     */
    val platform22BidCandidates = ArrayList<AdCandidate>()

    val platform14BidCandidates = ArrayList<AdCandidate>()

    /**
     * Keyed by the notify's key(); runOnReady sends every value and then clears the map.
     */
    val toponNotifies = LinkedHashMap<String, ToponNotify>()
    /**
     * Filled by startLoading with no duplicate adIds; loadIfNeeded joins every entry before
     * reading the floor. It is copy-on-write because coroutines started in parallel add to it.
     */
    val pendingAdIds = CopyOnWriteArrayList<PendingAd>()

    /**
     * Keyed by requestId; the map is cleared at the end of each round and its entries are not
     * sent.
     */
    val tradplusNotifies = LinkedHashMap<String, TradplusNotify>()
    /**
     * Filled by loadPlatform22Candidate and cleared at the end of each runOnReady round.
     */
    val loadingAdIds = ArrayList<PendingAd>()

    private val lock = Semaphore(0)

    /**
     * False when onAdsLoaded finds only bidding candidates; while it is true, countActiveAds
     * leaves out autoLoad ads and ads of type 6 or 14.
     */
    var hasCandidates = true

    /**
     * An empty requestId resets the notify and does not store it; a later notify with the same id
     * replaces the earlier entry.
     */
    override fun onConfigLoaded(tradplusNotify: TradplusNotify) {
        val placementId = tradplusNotify.requestId
        if (placementId.isEmpty()) {
            tradplusNotify.reset()
        } else {
            tradplusNotifies[placementId] = tradplusNotify
        }
    }

    /**
     * Counts cached ads of type 4. At or above getConcurrencyLimit it returns (false, false) and
     * does not load; otherwise it loads with no floor and returns (true, loadResult). For example,
     * with a limit of 3 and three type-4 ads cached, the result is (false, false).
     */
    suspend fun checkCanLoad(adInfo:OptAdInfoInner): kotlin.Pair<Boolean, Boolean> {
        val adInfos: List<AdInfoData> = adContext?.getCachedAds()?: ArrayList()
        var showing = 0
        adInfos.forEach { adInfoData ->
            if (adInfoData.adType == 4) {
                ++showing
            }
        }
        if (showing >= getConcurrencyLimit()) {
            return kotlin.Pair(false, false)
        }
        val loadResult: Boolean = requestAdLoad(adInfo)
        return kotlin.Pair(true, loadResult)
    }

    /**
     * A blank key is dropped and stored nowhere.
     */
    override fun onSettingsLoaded(toponNotify: ToponNotify) {
        val apId = toponNotify.key().ifBlank { null }
        apId?.let {
            toponNotifies[it] = toponNotify
        }
    }

    /**
     * Must run before onAdsLoaded, because loads and cache checks go through adContext.
     */
    override fun onListenerSet(context: AdLoader2) {
        adContext = context
        placementId = context.getPlacementId()
        poolSize = context.getPriority()

        adType = context.getAdType()
    }

    override fun runOnReady(onComplete: Runnable) {
        val poolCap = if (TrackerHolder.tracker.paused) {
            poolSize + 5
        } else {
            poolSize
        }
        // Example: poolSize 2, loadLimit 4 and the tracker paused give min(7, 4) = 4.
        val targetSize: Int = kotlin.math.min(poolCap, loadLimit)

        // onComplete still runs when the pool is already full; it runs exactly once on either
        // path.
        if (countActiveAds() >= targetSize) {
            onComplete.run()
            return
        }

        // 阻塞直到本轮所有candidate加载完成
        runBlocking {
            launch { loadBidCache() }
            launch { loadNextCandidate() }
            launch { loadPlatform22Candidate() }
            launch { loadCandidates() }
            // Each bid list is auctioned in its own coroutine, so the two auctions can overlap.
            launch { resolveBidResults(platform26BiddingCandidates) }
            launch { resolveBidResults(platform22BidCandidates) }
        }

        // Clearing here means a later round loads nothing until onAdsLoaded refills the lists.
        directCandidates.clear()
        retryCandidates.clear()
        platform11Candidates.clear()
        platform26Candidates.clear()
        platform26BiddingCandidates.clear()
        platform6Candidates.clear()
        platform6BidCandidates.clear()
        platform22Candidates.clear()
        platform22RetryCandidates.clear()
        platform14BidCandidates.clear()

        // Topon notifies are sent before the map is cleared; tradplus notifies below are discarded
        // without being sent.
        val topOnMessages = toponNotifies.values
        topOnMessages.forEach {it.send()}
        toponNotifies.clear()
        pendingAdIds.clear()

        tradplusNotifies.clear()
        loadingAdIds.clear()

        onComplete.run()
    }

    override fun onAdsLoaded(adInfoCandidateList: ArrayList<AdCandidate>) {
        // Called on the full candidate list before any filtering.
        AdUtils.prioritizeCandidates(placementId, adInfoCandidateList)

        // Platform 4 splits only on rankIndex: <= 0 goes to the direct list and > 0 to the retry
        // list, both limited to slotType <= 0.
        val platform4Candidates: List<AdCandidate> = adInfoCandidateList.filter { it.adInfo.platformId == 4 }

        directCandidates.clear()
        directCandidates += platform4Candidates.filter { it.slotType <= 0 && it.rankIndex <= 0 }

        retryCandidates.clear()
        retryCandidates += platform4Candidates.filter { it.slotType <= 0 && it.rankIndex > 0 }

        platform11Candidates.clear()
        // Platform 11 is used only while the meta platform is enabled, and persistent ads are
        // excluded.
        if (SdkManager.getInstance().isMetaPlatEnabled()) {
            val filtered = adInfoCandidateList.filter { it.adInfo.platformId == 11 &&
                    !it.adInfo.isPersistent}
            platform11Candidates += filtered
        }

        // This local shadows the field; "this." marks the field that is being refilled.
        val platform26Candidates = adInfoCandidateList.filter { it.adInfo.platformId == 26 }
        this.platform26Candidates.clear()
        // 开启meta平台时优先使用只在meta平台开启时可用的candidate
        val platform26MetaCandidates = platform26Candidates.filter { it.priority <= 0 && it.adInfo.isOnlyUseWhenMetaPlatEnable }
        // Meta-only candidates replace the regular ones only when meta is enabled and at least one
        // exists, so the two kinds are never mixed. With meta enabled but no meta-only entries,
        // the regular entries are used.
        if (SdkManager.getInstance().isMetaPlatEnabled() && platform26MetaCandidates.isNotEmpty()) {
            this.platform26Candidates += platform26MetaCandidates
            // Sorting by ecpm in descending order makes loadCandidates try the highest-priced
            // entry first.
            if (this.platform26Candidates.size > 1) {
                this.platform26Candidates.sortWith(compareByDescending { it.adInfo.ecpm })
            }
        } else {
            this.platform26Candidates += platform26Candidates.filter { it.priority <= 0 && !it.adInfo.isOnlyUseWhenMetaPlatEnable }
            if (this.platform26Candidates.size > 1) {
                this.platform26Candidates.sortWith(compareByDescending { it.adInfo.ecpm })
            }
        }

        platform26BiddingCandidates.clear()
        // The same meta-or-regular rule applies to platform 26 entries with priority > 0.
        val platform26MetaBiddingCandidates = platform26Candidates.filter { it.priority > 0 && it.adInfo.isOnlyUseWhenMetaPlatEnable }
        if (SdkManager.getInstance().isMetaPlatEnabled() && platform26MetaBiddingCandidates.isNotEmpty()) {
            platform26BiddingCandidates += platform26MetaBiddingCandidates
        } else {
            platform26BiddingCandidates += platform26Candidates.filter { it.priority > 0 && !it.adInfo.isOnlyUseWhenMetaPlatEnable }
        }


        platform22Candidates.clear()
        // The waterfall needs priority <= 0, rankIndex <= 0 and a non-persistent ad; the
        // meta-or-regular choice works as it does for platform 26.
        val platform22MetaCandidates = adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                it.priority <= 0 && it.rankIndex <= 0 && !it.adInfo.isPersistent && it.adInfo.isOnlyUseWhenMetaPlatEnable }
        if (SdkManager.getInstance().isMetaPlatEnabled() && platform22MetaCandidates.isNotEmpty()) {
            platform22Candidates += platform22MetaCandidates
            if (platform22Candidates.size > 1) {
                platform22Candidates.sortWith(compareByDescending { it.adInfo.ecpm })
            }
        } else {
            platform22Candidates += adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                    it.priority <= 0 && it.rankIndex <= 0 && !it.adInfo.isPersistent && !it.adInfo.isOnlyUseWhenMetaPlatEnable }
            if (platform22Candidates.size > 1) {
                platform22Candidates.sortWith(compareByDescending { it.adInfo.ecpm })
            }
        }

        platform22RetryCandidates.clear()
        // Unlike the waterfall filter, the retry filter does not exclude persistent ads.
        val platform22MetaRetryCandidates = adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                it.priority <= 0 && it.rankIndex > 0 && it.adInfo.isOnlyUseWhenMetaPlatEnable }
        if (SdkManager.getInstance().isMetaPlatEnabled() && platform22MetaRetryCandidates.isNotEmpty()) {
            platform22RetryCandidates += platform22MetaRetryCandidates
        } else {
            platform22RetryCandidates += adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                    it.priority <= 0 && it.rankIndex > 0 && !it.adInfo.isOnlyUseWhenMetaPlatEnable }
        }

        platform22BidCandidates.clear()
        // Platform 22 bid entries are split by the same meta rule, with priority > 0.
        val platform22MetaBidCandidates = adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                it.priority > 0 && it.adInfo.isOnlyUseWhenMetaPlatEnable }
        if (SdkManager.getInstance().isMetaPlatEnabled() && platform22MetaBidCandidates.isNotEmpty()) {
            platform22BidCandidates += platform22MetaBidCandidates
        } else {
            platform22BidCandidates += adInfoCandidateList.filter { it.adInfo.platformId == 22 &&
                    it.priority > 0 && !it.adInfo.isOnlyUseWhenMetaPlatEnable }
        }

        // The country code is compared case-insensitively.
        val isUSC = "US".equals(
            ConsentUtils.getCountryCode(AppHolder.getInstance().applicationContext),
            ignoreCase = true
        )
        // 美国地区按远程配置决定是否跳过platform 6
        platform6Candidates.clear()
        // A missing restrictInUs value counts as 1, so in the US platform 6 is skipped unless the
        // remote config sets it to 0 explicitly.
        if (!isUSC || (RemoteConfig.getInstance().adSettings?.platformSettings?.restrictInUs ?: 1) == 0) {
            platform6Candidates += adInfoCandidateList.filter { it.adInfo.platformId == 6 && it.adInfo.bidType != 1 }
        }


        platform6BidCandidates.clear()
        if (!isUSC || (RemoteConfig.getInstance().adSettings?.platformSettings?.restrictInUs ?: 1) == 0) {
            // Only non-persistent platform 6 ads with bidType 1 go to the bid list; the list above
            // takes every other bidType and can include persistent ads.
            platform6BidCandidates += adInfoCandidateList.filter {
                it.adInfo.platformId == 6 && it.adInfo.bidType == 1 && !it.adInfo.isPersistent
            }
        }

        platform14BidCandidates.clear()
        // Platform 14 has no region or meta check.
        platform14BidCandidates += adInfoCandidateList.filter {
            it.adInfo.platformId == 14 && it.adInfo.bidType == 1 && !it.adInfo.isPersistent
        }

        // Platform 4 adds the full concurrency limit when either of its lists is non-empty, and
        // adds 0 otherwise.
        val unidLimit = if (directCandidates.isEmpty() && retryCandidates.isEmpty()) 0 else getConcurrencyLimit()
        // Platform 11 adds 2 on low-end devices with optimization enabled and 5 otherwise.
        val biddingLimit = if (platform11Candidates.isNotEmpty()) {
            val cfg: OptAdSdkConfig? = SdkManager.getInstance().sdkConfig
            if (cfg != null && cfg.isLowEndDeviceOptimizeEnable && DeviceLevelDetector.detect() == DeviceLevel.LOW) 2 else 5
        } else {
            0
        }
        // Example: one direct candidate (limit 3), no platform 11, two platform 26 entries, one
        // platform 22 entry and no retries give 3+0+2+1+0 = 6.
        loadLimit = unidLimit + biddingLimit + this.platform26Candidates.size +
                platform22Candidates.size + platform22RetryCandidates.size
        if (loadLimit == 0) {
            // 只有竞价类candidate时，每类最多占一个名额
            hasCandidates = false
            // Example: platform 26 bidders plus platform 14 bidders give 2; platform 6 bid and
            // platform 14 bid share a single slot.
            loadLimit = (if (platform26BiddingCandidates.isNotEmpty()) 1 else 0) +
                    (if (platform22BidCandidates.isNotEmpty()) 1 else 0) +
                    (if (platform6Candidates.isNotEmpty()) 1 else 0) +
                    (if (platform6BidCandidates.isNotEmpty() || platform14BidCandidates.isNotEmpty()) 1 else 0)
        } else {
            hasCandidates = true
        }

        // For each cached ad that CachedAdFilter matches, removeBid drops the EcpmRecord entry
        // keyed by the objectId from buildObjectId, so findHighestEcpm stops counting it.
        adContext?.loadCachedAds(placementId, CachedAdFilter())?.forEach {
            val optAdInfoInner = it.adInfo
            val objectId = buildObjectId(it,optAdInfoInner)
            removeBid(optAdInfoInner.adId,objectId)
        }
    }

    suspend fun loadIfNeeded() {
        // The platform 22 retry is skipped when an ad with its adId is already cached.
        val retryAd: AdCandidate? = platform22RetryCandidates.firstOrNull()
        val nextRetryAd: AdCandidate? =
            if (retryAd != null && adContext?.getCachedAds()?.any { it.placementId == retryAd.adInfo.adId } == true) null else retryAd

        val directAd: AdCandidate? = retryCandidates.firstOrNull()
        // The platform 4 retry is skipped when the number of cached type-4 ads has reached the
        // concurrency limit.
        val nextDirectCandidateData: AdCandidate? =
            if (directAd != null && (adContext?.getCachedAds()?.count { it.adType == 4 } ?: 0) >= getConcurrencyLimit()) null else directAd
        if (nextRetryAd == null && nextDirectCandidateData == null) {
            return
        }

        // The 1500 ms wait happens only when there is no platform 22 waterfall entry.
        if (platform22Candidates.isEmpty()) {
            delay(1500L)
        }

        // Waits for every pending load started by startLoading before the floor is read.
        pendingAdIds.joinAll()

        val bestBidPrice = findHighestEcpm(this)
        // Without a positive recorded price, for example with EcpmRecord empty and so a result of
        // 0.0, no retry load starts.
        if (bestBidPrice <= 0.0) return
        // supervisorScope keeps one failing load from cancelling the other, and it returns only
        // after both have finished.
        supervisorScope {
            nextRetryAd?.let { launch { requestAdLoad(it.adInfo, bestBidPrice) } }
            nextDirectCandidateData?.let { launch { requestAdLoad(it.adInfo, bestBidPrice) } }
        }
    }

    suspend fun loadCandidates() {
        // Platform 26
        if (platform26Candidates.isEmpty()) {
            return
        } else {
            // Loads run in parallel only when there are no active ads and the tracker is paused;
            // coroutineScope waits for all of them.
            if (hasNoActiveAds() && TrackerHolder.tracker.paused) {
                // Load all in parallel
                coroutineScope {
                    platform26Candidates.forEach { launch { startLoading(it.adInfo) } }
                }
            } else {
                // Load one at a time, skipping ads that are already loaded
                platform26Candidates.filter { candidate ->
                    adContext?.getCachedAds()?.firstOrNull { it.placementId == candidate.adInfo.adId } == null
                }.forEach {
                    startLoading(it.adInfo)
                }
            }
        }
    }

    /**
     * Suspends until TrackedLoadCallback resumes cont. The adId is added to pendingAdIds at most
     * once, so loadIfNeeded can wait on it.
     */
    suspend fun startLoading(adInfo:OptAdInfoInner) {
        suspendCoroutine<Unit> { cont ->
            val resumed = kotlin.jvm.internal.Ref.BooleanRef()
            val loadState = LoadState()
            if (pendingAdIds.none { it.adId == adInfo.adId }) {
                pendingAdIds.add(PendingAd(adInfo.adId))
            }
            adContext?.startLoad(adInfo,-1.0, TrackedLoadCallback(this, resumed, loadState, adInfo, cont))
        }
    }

    /**
     * Loads the first platform 22 waterfall entry unless it is already cached, then always runs
     * loadIfNeeded.
     */
    suspend fun loadPlatform22Candidate() {
        val candidate = platform22Candidates.firstOrNull()
        if (candidate != null) {
            val inner = candidate.adInfo
            val alreadyLoaded = adContext?.getCachedAds()?.any { it.placementId == inner.adId } == true
            val noActiveAds = hasNoActiveAds()
            if (!alreadyLoaded) {
                // With no active ads it loads with no floor (-1.0) and suspends on loadJob; join,
                // unlike await, does not rethrow a failure. Otherwise the load uses the highest
                // recorded ecpm as its floor.
                if (noActiveAds) {
                    val loadFlag = kotlin.jvm.internal.Ref.DoubleRef()
                    val loadResult = kotlin.jvm.internal.Ref.IntRef()
                    val done = AtomicBoolean(false)
                    loadingAdIds.add(PendingAd(inner.adId))
                    val loadJob = CompletableDeferred<Boolean>()
                    adContext?.startLoad(inner, -1.0, BidLoadCallback(this, done, loadJob, inner, loadResult, loadFlag))
                    loadJob.join()
                } else {
                    val maxEcpm = findHighestEcpm(this)
                    requestAdLoad(inner, maxEcpm)
                }
            }
        }
        loadIfNeeded()
    }

    fun hasNoActiveAds(): Boolean {
        return countActiveAds() == 0
    }

    /**
     * Counts the cached ads that occupy the pool; when hasCandidates is false, every cached ad
     * counts.
     */
    private fun countActiveAds(): Int {
        return adContext?.getCachedAds()?.filterNot {
            if (hasCandidates) {
                it.autoLoad || it.adType == 6 || it.adType == 14
            } else {
                false
            }
        }?.size?: 0
    }

    /**
     * If the first check allows a load, it waits 1000 ms and checks again with the same ad, which
     * loads it again only if the pool is still under the limit. The second result is ignored.
     */
    suspend fun loadNextCandidate() {
        val candidateData = directCandidates.firstOrNull()?: return
        if (!checkCanLoad(candidateData.adInfo).first) return
        delay(1000L)
        checkCanLoad(candidateData.adInfo)
    }

    suspend fun loadBidCache() {
        @Suppress("UNCHECKED_CAST")
        val bidCache = adContext?.getAdQueue() as CopyOnWriteArrayList<Pair<Long, OptAdInfoInner>>? ?: return
        // 缓存超过3000000ms的竞价结果作废
        val expired = bidCache.filter { System.currentTimeMillis() - it.first > 3000000L }
        for (pair in expired) {
            // remove returns true for only one caller, so each expired bid is dropped and reported
            // as lost once, with no reason given.
            if (bidCache.remove(pair)) {
                // The objectId is the string of bidInfo's hash code, or "null" when bidInfo is
                // null, matching buildObjectId for platform 11.
                removeBid(pair.second.adId, pair.second.bidInfo?.hashCode().toString())
                notifyLostBid(pair.second, null)
            }
        }
        // Without platform 11 candidates, only expired bids are removed.
        if (platform11Candidates.isEmpty()) return

        val bidResults = AdBidLoader.loadBiddedAds(platform11Candidates, placementId, adType)
        val currentTimeMillis = System.currentTimeMillis()
        for (inner in bidResults) {
            bidCache.add(Pair(currentTimeMillis, inner))
        }
        // Sorted by bid price in descending order; a missing price counts as 0.0.
        if (bidCache.size > 1) {
            bidCache.sortWith(compareByDescending { it.second.bidInfo?.price ?: 0.0 })
        }
        // With no active ads, the top bid wins without comparing against recorded prices.
        if (hasNoActiveAds()) {
            val winner = bidCache.firstOrNull()?.second ?: return
            bidCache.removeAt(0)
            winner.bidInfo?.biddingListener?.onBidWin(winner)
            recordWinningBid(winner)
            dropLosingBids(bidCache)
            requestAdLoad(winner)
        } else {
            val maxEcpm = findHighestEcpm(this)
            val top = bidCache.firstOrNull()?.second ?: return
            val price = top.bidInfo?.price ?: 0.0
            // The top bid loses when its price is not above maxEcpm, unless both are 0.0. Example:
            // 1.2 against 1.5 loses, 0.0 against 0.0 wins, and 2.0 against 1.5 wins.
            if (!(price > maxEcpm) && (price != 0.0 || maxEcpm != 0.0)) {
                // A losing top bid stays first in the cache, because dropLosingBids only removes
                // entries after it.
                dropLosingBids(bidCache)
            } else {
                bidCache.removeAt(0)
                top.bidInfo?.biddingListener?.onBidWin(top)
                recordWinningBid(top)
                dropLosingBids(bidCache)
                requestAdLoad(top)
            }
        }
    }

    // 保留缓存中的第一个，其余作为竞价失败移除
    private fun dropLosingBids(bidCache: CopyOnWriteArrayList<Pair<Long, OptAdInfoInner>>) {
        // drop(1) iterates over a copy, so removing from bidCache inside the loop does not affect
        // the iteration.
        for (pair in bidCache.drop(1)) {
            notifyLostBid(pair.second, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
            bidCache.remove(pair)
            removeBid(pair.second.adId, pair.second.bidInfo?.hashCode().toString())
        }
    }

    /**
     * Suspends until BidLoadCallback completes the deferred, and returns its Boolean result; the
     * default floor of -1.0 means no floor.
     */
    suspend fun requestAdLoad(adInfo:OptAdInfoInner, bidFloor:Double = -1.0):Boolean {
        val isDone = AtomicBoolean(false)
        val continuation = CompletableDeferred<Boolean>()
        adContext?.startLoad(adInfo, bidFloor, BidLoadCallback(this, isDone, continuation, adInfo, kotlin.jvm.internal.Ref.IntRef(), kotlin.jvm.internal.Ref.DoubleRef()))
        return continuation.await()
    }

    /**
     * Only the first bid result can win; every other result is reported as lost.
     */
    suspend fun resolveBidResults(candidates: List<AdCandidate>) {
        val bidResults = AdBidLoader.loadBiddedAds(candidates, placementId, adType)
        if (bidResults.isEmpty()) return

        val maxEcpm = findHighestEcpm(this@AdManager)
        val bidInner = bidResults[0]
        // Example: ecpm 1.0 against maxEcpm 1.0 loses, and 0.0 against 0.0 does not.
        val shouldLose = !(bidInner.ecpm > maxEcpm) && ! (bidInner.ecpm == 0.0 && maxEcpm == 0.0)
        if (!shouldLose) {
            val winningBid = bidInner.bidInfo
            winningBid?.biddingListener?.onBidWin(bidInner)
            recordWinningBid(bidInner)
            // The winner is removed so the loss notices below skip it; when the first result
            // loses, it is reported as lost too.
            bidResults.removeFirstOrNull()

            requestAdLoad(bidInner)
        }

        // Loss notices are sent only after the winner's load has finished, because requestAdLoad
        // is awaited.
        bidResults.forEach { notifyLostBid(it, AuctionLossReason.LOST_TO_HIGHER_BIDDER) }
    }

    private fun notifyLostBid(inner: OptAdInfoInner, reason: AuctionLossReason?) {
        inner.bidInfo?.biddingListener?.onBidLoss(inner, null, reason)
    }

    /**
     * Nothing is recorded when there is no bidInfo; the objectId is the bidInfo hash string, as
     * for platform 11 in buildObjectId.
     */
    private fun recordWinningBid(inner: OptAdInfoInner) {
        val bid = inner.bidInfo ?: return
        val adId = inner.adId
        val bidId = bid.hashCode().toString()
        recordBid(inner.bidInfo?.price ?: 0.0,adId, bidId)
    }

    /**
     * An existing equal record only has its price raised, never lowered; otherwise a new record is
     * appended. Lookup depends on AdRequestKey equality.
     */
    fun recordBid(ecpm: Double, adId: String, objectId: String) {
        val record = AdRequestKey(adType, adId, placementId, ecpm, objectId)
        synchronized(EcpmRecord) {
            val idx = EcpmRecord.records.indexOf(record)
            if (idx >= 0) {
                if (ecpm > EcpmRecord.records[idx].price) {
                    EcpmRecord.records[idx].price = ecpm
                }
            } else {
                EcpmRecord.records.add(record)
            }
        }
    }

    /**
     * Builds a key with price 0.0 and removes the record that equals it.
     */
    fun removeBid(adId: String, objectId: String) {
        val record = AdRequestKey(adType, adId, placementId, 0.0, objectId)
        synchronized(EcpmRecord) {
            EcpmRecord.records.remove(record)
        }
    }

    companion object {
        /**
         * Platform 4 uses the cached ad's hash; platform 11 uses the bidInfo hash; platforms 6 and
         * 14 use the bidInfo hash only for S2S ads. Every other case gives an empty string.
         */
        fun buildObjectId(
            selectedCandidate: CachedAd,
            optInner: OptAdInfoInner
        ): String {
            return when (optInner.platformId) {
                4 -> selectedCandidate.hashCode().toString()
                11 -> optInner.bidInfo?.hashCode().toString()
                6, 14 -> {
                    if (optInner.isS2S) {
                        optInner.bidInfo?.hashCode().toString()
                    } else {
                        ""
                    }
                }
                else -> ""
            }
        }

        /**
         * Finds the highest ECPM among recorded bids, optionally excluding the record
         * whose adId + placementId + objectId equals adId + the manager's placementId.
         * Records with rank 5 are skipped when not throttled and the ad type is 2.
         *
         * @param adId        The adId of the record to exclude (null = include all)
         * @return The highest ECPM found, or 0.0 if there is none
         */
        fun  findHighestEcpm(
            m: AdManager,
            adId: String? = null
        ): Double {
            // Records with rank 5 are left out only while the tracker is paused and the manager's
            // adType is 2.
            val excludeRank5 =
                TrackerHolder.tracker.paused &&
                        m.adType == 2
            // A record is excluded when its adId, placementId and objectId joined into one string
            // equal the given adId followed by the manager's placementId.
            adId?.let { searchId ->
                val placement = m.placementId
                synchronized(EcpmRecord) {
                    return EcpmRecord.records
                        .filter { record ->
                            record.adId + record.placementId + record.objectId != searchId + placement &&
                                    (!excludeRank5 || record.rank != 5)
                        }
                        .maxByOrNull { it.price }?.price ?: 0.0
                }
            }
            // Without an adId, every record is a candidate; when none remain, the result is 0.0.
            synchronized(EcpmRecord) {
                return EcpmRecord.records
                    .filter { record -> !excludeRank5 || record.rank != 5 }
                    .maxByOrNull { it.price }?.price ?: 0.0
            }
        }

        /**
         * Returns 2 on low-end devices when optimization is enabled; otherwise 6 while the tracker
         * is paused and 3 when it is not.
         */
        fun getConcurrencyLimit(): Int {
            val cfg: OptAdSdkConfig? = SdkManager.getInstance().sdkConfig
            if (((cfg != null && cfg.isLowEndDeviceOptimizeEnable) )) {
                if (DeviceLevel.LOW == DeviceLevelDetector.detect()) {
                    return 2
                }
            }
            return if (TrackerHolder.tracker.paused)
                6
            else
                3
        }
    }
}
