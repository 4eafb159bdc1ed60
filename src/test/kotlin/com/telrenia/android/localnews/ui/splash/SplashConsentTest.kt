package com.telrenia.android.localnews.ui.splash

import ad.control.AdController
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import ads.lifecycle.TrackerHolder
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher asks for consent (UMP, "not required" here); its end loads the open ads, then the main screen follows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class SplashConsentTest {

    @Test
    fun theConsentStepRunsBeforeTheOpenAdsLoad() {
        StandIn.start()
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // The ad SDK starts once a process (the app's start, BackgroundInitCoroutine); each test has a new
        // application, whose activities its foreground tracker must follow too.
        if (AdController.initialized) application.registerActivityLifecycleCallbacks(TrackerHolder.tracker.observer)
        else AdController.initAds(application)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(StandIn.await { ConsentManager.getInstance(application).loaded && AdController.openAdRequested.get() })
        // The open ad shows once the default and primary open ads are cached; its close (ArgSupplier case 9) hands on.
        assertTrue(StandIn.await { splash.isJumped })
        assertTrue(splash.isAdShown)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
