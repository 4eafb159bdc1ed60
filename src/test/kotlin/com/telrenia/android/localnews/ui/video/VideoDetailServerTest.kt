package com.telrenia.android.localnews.ui.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.util.GsonProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A video card opens the video pager against the stand-in; a YouTube item plays in the page of the shipped template. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class VideoDetailServerTest {
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aYouTubeVideoOpensItsPlayerPage() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val news = GsonProvider.getGson().fromJson(
            """{"news_id":10102,"obj_type":3,"type":3,"title":"Watch: the riverside market opens","video_url":"https://www.youtube.com/embed/yt10102"}""",
            News::class.java
        )
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoDetailActivity.Launcher.start(host, news, "Feed")
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()

        fun page() = webViews(detail.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL }
        assertTrue(StandIn.await { page() != null })
        assertEquals("https://video.example/", page()!!.baseUrl)
        assertTrue(page()!!.data.contains("videoId: 'yt10102'"))
    }
}
