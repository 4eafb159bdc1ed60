package com.telrenia.android.localnews.ui.video

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A video of the for-you feed opens the video pager against the stand-in: readable texts, the mp4 and then the YouTube page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDetailServerTest {
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aFeedsVideoOpensThePagerWhoseVideosPlay() {
        val main = Device.launch()
        Device.tapText(main.window.decorView, "Watch: the new park from above")
        val detail = Device.open(VideoDetailActivity::class.java)
        val root = detail.window.decorView
        // The opened video first, its title and media drawn light on the black page.
        val title = Device.shownWithText(root, "Watch: the new park from above") as TextView
        assertEquals(Color.WHITE, title.currentTextColor)
        Device.assertShows(root, "Springfield Daily")

        // The next video, a YouTube one, plays in the page of the shipped template.
        Device.shown(root).filterIsInstance<ViewPager2>().single().currentItem = 1
        fun page() = webViews(root).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL }
        assertTrue(StandIn.await { page() != null })
        assertEquals("https://video.example/", page()!!.baseUrl)
        assertTrue(page()!!.data.contains("videoId: 'yt10102'"))
    }
}
