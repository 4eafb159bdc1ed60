package ads.bidding

import android.app.Application
import android.util.Pair
import app.ads.loader2.AdLoader2
import app.ads.loader2.LoadConfig
import app.ads.loader2.LoadEvents
import ads.adapter3.BaseAd
import bid.BidInfo
import com.jalvator.ads.ad.data.OptAdInfoInner
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bid cache of a placement's manager: bids expire, and the best recorded bid sets the price to beat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerBidCacheTest {
    private val losses = mutableListOf<kotlin.Pair<String, AuctionLossReason?>>()
    private val listener = object : BiddingListener {
        override fun onBidWin(winner: OptAdInfoInner) {}
        override fun onBidLoss(loser: OptAdInfoInner, winner: OptAdInfoInner?, reason: AuctionLossReason?) {
            losses += loser.adId to reason
        }
    }

    @Before
    fun clearRecords() = synchronized(EcpmRecord) { EcpmRecord.records.clear() }

    private fun bid(adId: String, price: Double) = OptAdInfoInner().apply {
        this.adId = adId
        bidInfo = BidInfo(price, "USD", "token-$adId", listener)
    }

    private fun managerOver(queue: CopyOnWriteArrayList<Pair<Long, OptAdInfoInner>>) = AdManager().apply {
        placementId = "feed_native"
        adContext = object : AdLoader2 {
            override fun getAdType() = 0
            override fun getAdQueue(): CopyOnWriteArrayList<*> = queue
            override fun startLoad(adInfo: OptAdInfoInner, price: Double, events: LoadEvents) {}
            override fun runLoadTask() {}
            override fun cacheResult(key: String, baseAd: BaseAd) {}
            override fun getCachedAds() = ArrayList<LoadConfig>()
            override fun isReady() = false
            override fun setError(code: Int, message: String) {}
            override fun isLoading() = false
            override fun getPriority() = 0
            override fun getPlacementId() = "feed_native"
        }
    }

    @Test
    fun bidsOlderThanFiftyMinutesAreDroppedToldTheyLostAndUnrecorded() = runBlocking {
        val now = System.currentTimeMillis()
        val old = bid("old", 2.0)
        val fresh = bid("fresh", 1.0)
        val queue = CopyOnWriteArrayList(listOf(Pair(now - 3_000_001L, old), Pair(now - 60_000L, fresh)))
        val manager = managerOver(queue)
        manager.recordBid(2.0, "old", old.bidInfo.hashCode().toString())

        manager.loadBidCache()

        assertEquals(listOf(fresh), queue.map { it.second })
        assertEquals(listOf<kotlin.Pair<String, AuctionLossReason?>>("old" to null), losses)
        assertEquals(0.0, AdManager.findHighestEcpm(manager), 0.0)
    }

    @Test
    fun aBidRecordedAgainKeepsItsHigherPriceAndTheBestRecordIsThePriceToBeat() {
        val manager = managerOver(CopyOnWriteArrayList())
        manager.recordBid(1.2, "a", "o1")
        manager.recordBid(0.4, "a", "o1")
        assertEquals(1, EcpmRecord.records.size)
        assertEquals(1.2, AdManager.findHighestEcpm(manager), 0.0)
        manager.recordBid(1.5, "b", "o2")
        assertEquals(1.5, AdManager.findHighestEcpm(manager), 0.0)
        manager.removeBid("b", "o2")
        assertEquals(1.2, AdManager.findHighestEcpm(manager), 0.0)
        assertTrue(EcpmRecord.records.none { it.adId == "b" })
    }
}
