package com.telrenia.android.localnews.ui.news.detail

import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A link-mode article (not copyrighted), from the launcher on a device with a WebView: its for-you row opens it in the link page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkModeArticleTest {
    @Test
    fun aLinkModeRowOpensTheLinkPage() {
        val title = "Council publishes the minutes of its budget meeting"
        val root = Device.launch().window.decorView
        assertTrue(StandIn.await { Device.shown(root).any { it is RecyclerView && it.id == R.id.list } })
        val list = Device.shown(root).filterIsInstance<RecyclerView>().first { it.id == R.id.list }
        assertTrue(StandIn.await { Device.texts(list).contains(title) || false.also { list.scrollBy(0, list.height / 3); Device.settle() } })
        Device.tapText(list, title)
        val link = Device.open(NewsLinkActivity::class.java)
        assertTrue(StandIn.await { link.webView?.url?.endsWith("article/10202") == true })
    }
}
