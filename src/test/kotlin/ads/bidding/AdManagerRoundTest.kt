package ads.bidding

import ads.adapter3.BaseAd
import app.ads.loader2.AdLoader2
import app.ads.loader2.LoadConfig
import app.ads.loader2.LoadEvents
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * One load round of a placement as its loader runs it (AdValidator.createListener's manager: onListenerSet, onAdsLoaded,
 * runOnReady): the configured waterfall ads load one after another, best ecpm first, and each fill goes to the loader's cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class AdManagerRoundTest {
    @Test
    fun waterfallAdsLoadBestEcpmFirstAndTheirFillsAreCached() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val started = mutableListOf<String>()
        val cached = mutableListOf<String>()
        val loader = object : AdLoader2 {
            override fun getAdType() = 0
            override fun getAdQueue(): CopyOnWriteArrayList<*>? = null
            override fun startLoad(adInfo: OptAdInfoInner, price: Double, events: LoadEvents) {
                started += adInfo.adId
                events.onAdLoaded(null, adInfo)  // the network fills at once
            }
            override fun runLoadTask() {}
            override fun cacheResult(key: String, baseAd: BaseAd?) { cached += key }
            override fun getCachedAds() = ArrayList<LoadConfig>()
            override fun isReady() = false
            override fun setError(code: Int, message: String) {}
            override fun isLoading() = false
            override fun getPriority() = 1
            override fun getPlacementId() = "feed_native"
        }
        fun waterfall(adId: String, ecpm: Double) = AdCandidate(OptAdInfoInner().apply {
            this.adId = adId
            platformId = 26
            this.ecpm = ecpm
        }, 0, 0, 0)

        val manager = AdManager()
        manager.onListenerSet(loader)
        manager.onAdsLoaded(arrayListOf(waterfall("low", 0.4), waterfall("high", 2.5), waterfall("mid", 1.1)))
        var done = false
        manager.runOnReady { done = true }

        assertTrue(done)
        assertEquals(listOf("high", "mid", "low"), started)
        assertEquals(listOf("feed_native", "feed_native", "feed_native"), cached)
    }
}
