package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import app.follow.LocalFollowCityRepository
import app.news.adapter.FollowCityAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment.LocationSettingType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.HomeTabsBinding

/** A medium is followed from its home, and a city from the followed-cities screen, both kept by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
// The sandbox of the other stand-in tests: its client is built once, on the stand-in's address.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowMediaAndCityTest {
    @Test
    fun aMediumAndACityAreFollowed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        MediaHomeActivity.start(host, 601, false)
        val media = Robolectric.buildActivity(MediaHomeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val header = (media.binding as HomeTabsBinding).includedPager
        assertTrue(StandIn.await { header.tvMediaName.text == "Springfield Community Radio" })
        assertEquals(app.getString(R.string.App_Common_Follow), header.tvFollow.text)
        tap(header.llyFollow)
        // The header is fetched again after the follow, and the stand-in now answers "following".
        assertTrue(StandIn.await { header.tvFollow.text == app.getString(R.string.App_Following) })

        LocalSettingActivity.start(host, LocationSettingType.FOLLOW_CITY)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LocalFollowCitySettingsActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(LocalFollowCitySettingsActivity::class.java, intent).setup()
        val cities = controller.get().binding.followedHistoryCity
        assertTrue(StandIn.await { cities.findViewHolderForAdapterPosition(0) != null })
        tap((cities.findViewHolderForAdapterPosition(0) as FollowCityAdapter.RecommendCityViewHolder).binding.actionAdd)
        val city = controller.get().recommendAdapter!!.followedCities.single()
        // Leaving the screen saves the follows.
        controller.pause().stop()
        assertTrue(StandIn.await { runBlocking { LocalFollowCityRepository.getFollowFromNet() }.any { it.id == city.id } })
    }

    /** The app drops a click within 500 ms of the last one, as a user's hand does not come that fast. */
    private fun tap(view: android.view.View) {
        Thread.sleep(550)
        view.performClick()
    }
}
