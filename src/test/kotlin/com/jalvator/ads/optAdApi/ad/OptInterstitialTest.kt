package com.jalvator.ads.optAdApi.ad

import adsdk.AdAppManager
import android.app.Application
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptInterstitialTest {
    @Test
    fun loadBeforeTheSdkIsInitializedFailsAtOnceToTheListener() {
        AdAppManager.getInstance().sdkConfig = null
        val ends = mutableListOf<Pair<OptStatus?, OptAdError?>>()
        val ad = OptInterstitial("itl_article_exit")
        ad.loadAd(false, object : OptAdLoadListener {
            override fun cannotConcurrencyLoadByPlacementIsLoading() {}
            override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {}
            override fun onAdLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
                ends += optStatus to optAdError
            }
        })
        assertEquals(OptStatus.STATUS_FAILED, ends.single().first)
        assertEquals(OptAdErrorEnum.ERROR_LOAD_NO_SDK_INIT.code, ends.single().second!!.errorCode)
    }
}
