package ad.loader

import android.app.Application
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlacementLoaderV2Test {
    @Test
    fun placementMissingFromTheAdConfigEndsTheLoadWithNoConfigAndFreesTheLoader() {
        val done = CountDownLatch(1)
        var status: OptStatus? = null
        var error: OptAdError? = null
        val loader = PlacementLoaderV2("placement_not_in_config")
        loader.startAutoLoad(false, object : OptAdLoadListener {
            override fun cannotConcurrencyLoadByPlacementIsLoading() {}
            override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {}
            override fun onAdLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
                status = optStatus
                error = optAdError
                done.countDown()
            }
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(OptStatus.STATUS_FAILED, status)
        assertEquals(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.code, error!!.errorCode)
        assertTrue(loader.isLoadComplete)
        assertFalse(loader.isLoading)
    }
}
