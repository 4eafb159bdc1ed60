package com.telrenia.android.localnews.ui.video

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Video, from the launcher against the stand-in: a medium's Video tab opens its short videos, whose texts read white on black; the mp4 plays, and a swipe shows the next one, the YouTube short, which plays; in a medium with two pages of videos, swipes go through both. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDetailServerTest {
    /** The video screen opened from this row of the Video tab. */
    private fun open(videos: View, title: String): VideoDetailActivity {
        Device.tapText(videos, title)
        return Device.open(VideoDetailActivity::class.java)
    }

    /** From the launcher, the Video tab of the medium Springfield Daily (Me → settings → Discover). */
    private fun videoTab(): MediaHomeActivity {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        Device.tap(Device.open(AppSettingActivity::class.java).findViewById(R.id.menu_find))
        val discovery = Device.open(DiscoveryMediaActivity::class.java).window.decorView
        Device.assertShows(discovery, "Springfield Daily")
        Device.tapText(discovery, "Springfield Daily")
        val home = Device.open(MediaHomeActivity::class.java)
        // Its tabs come with the medium's info.
        Device.assertShows(home.window.decorView, main.getString(R.string.App_Video))
        Device.tapText(home.window.decorView, main.getString(R.string.App_Video))
        return home
    }

    /** A finger's swipe up on the video pager. */
    private fun swipe(pager: ViewPager2) {
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.height * 0.6f)
        pager.endFakeDrag()
    }

    @Test
    fun aMediumsVideoTabOpensItsVideosAndBothPlay() {
        val home = videoTab()
        val videos = Device.fragment(home, MediaVideoFragment::class.java).requireView()
        Device.assertShows(videos, "Watch: the riverside market opens")
        // The News page has moved off the screen (its page stays alive beside it).
        assertFalse(home.supportFragmentManager.fragments.filterIsInstance<MediaHomeFragment>().single().requireView().getGlobalVisibleRect(Rect()))

        // The mp4 plays in the page's player.
        val firstScreen = open(videos, "Watch: the new park from above")
        val first = firstScreen.window.decorView
        // Its title, medium and counts are drawn white on the black page.
        Device.assertShows(first, "Watch: the new park from above")
        val texts = Device.shown(Device.shownView(first, R.id.common_action)).filterIsInstance<TextView>().filter { it.text.isNotBlank() }
        assertTrue(texts.map { it.text.toString() }.containsAll(listOf("Watch: the new park from above", "Springfield Daily", "5")))
        texts.forEach { assertEquals("\"${it.text}\" drawn", Color.WHITE, it.currentTextColor) }
        assertTrue(StandIn.await {
            Device.shown(first).filterIsInstance<PlayerView>().any { view ->
                view.player?.let { it.playWhenReady && it.currentMediaItem?.localConfiguration?.uri.toString().endsWith("video/placeholder.mp4") } == true
            } || false.also { Device.settle() }
        })

        // A swipe up shows the medium's next video: the YouTube short, which plays in the page of the shipped template.
        val pager = Device.shown(first).filterIsInstance<ViewPager2>().single()
        swipe(pager)
        assertTrue(StandIn.await { pager.currentItem == 1 })
        fun page() = Device.shown(first).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL }
        assertTrue(StandIn.await { page() != null })
        assertEquals("https://video.example/", page()!!.baseUrl)
        assertTrue(page()!!.data.contains("videoId: 'yt10102'"))
    }

    /** The medium has two pages of videos (12): its second video opens the player on it, and swipes go on through the other videos of both pages. */
    @Test
    fun aMediumsSecondVideoOpensAmongItsVideosOfBothPages() {
        val videos = Device.fragment(videoTab(), MediaVideoFragment::class.java).requireView()
        Device.assertShows(videos, "Clip 2")
        val screen = open(videos, "Watch: the riverside market opens").window.decorView
        val pager = Device.shown(screen).filterIsInstance<ViewPager2>().single()
        // The views of the page the pager shows: the YouTube short's player, then the clips' titles.
        fun page() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.let { Device.shown(it) }.orEmpty()
        assertTrue(StandIn.await { page().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("videoId: 'yt10102'") == true } })
        for (clip in 1..10) {
            swipe(pager)
            assertTrue("Clip $clip", StandIn.await { page().any { it is TextView && it.text.toString() == "Clip $clip" } })
        }
    }
}
