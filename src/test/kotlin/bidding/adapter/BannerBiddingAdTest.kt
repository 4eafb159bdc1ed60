package bidding.adapter

import ads.loader.AdLoader2
import ads.loader.AdRequestParams
import ads3.AdLoaderManager
import android.app.Application
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerBiddingAdTest {
    private val results = mutableListOf<ATBiddingResult>()
    private val listener = ATBiddingListener { result, _ -> results += result }

    @Test
    fun readyLoaderAnswersTheBidAndAWinMakesTheBannerReady() {
        var asked: AdRequestParams? = null
        AdLoaderManager.getInstance().loaders["banner_home"] = object : AdLoader2 {
            override fun isReady() = true
            override fun requestBidding(params: AdRequestParams) { asked = params }
        }
        val ad = BannerBiddingAd("r1")
        ad.startBiddingRequest(RuntimeEnvironment.getApplication(), emptyMap(), mapOf("a7Gd1nM4qX" to "banner_home"), listener)
        assertTrue(results.isEmpty())
        asked!!.onSuccess(1.5)
        assertTrue(results.single().isSuccess)
        assertEquals(1.5, results.single().price, 0.0)
        assertTrue(ad.isAdReady)
        assertNotNull(ad.bannerView)
    }

    @Test
    fun bidFailsAtOnceWithoutALoaderForThePlacement() {
        val ad = BannerBiddingAd("r2")
        ad.startBiddingRequest(null, emptyMap(), mapOf("a7Gd1nM4qX" to "unknown"), listener)
        assertFalse(results.single().isSuccess)
        assertFalse(ad.isAdReady)
        assertEquals("unknown", ad.networkPlacementId)
    }
}
