package com.telrenia.android.localnews.ui.news.detail

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.concurrent.thread

/**
 * An HTML article's body, from the launcher on a device with a WebView: its page's script reaches the app's bridge, so a
 * tapped picture opens in the picture viewer and a tapped link in the link page. (Robolectric's web views run no
 * script: the bridge is called as the page's script calls it, from a binder thread.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleWebBridgeTest {
    @Test
    fun theBodysPicturesAndLinksReachTheApp() {
        val root = Device.article("Museum shows photos of the town a century ago").window.decorView
        var body: WebView? = null
        assertTrue(StandIn.await {
            Device.layOut(root)
            body = Device.shown(root).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null }
            body != null || false.also { Device.settle() }
        })
        val page = shadowOf(body).lastLoadDataWithBaseURL.data
        val name = Regex("""(\w+)\.onImageClick\(""").find(page)!!.groupValues[1]
        val bridge = shadowOf(body).getJavascriptInterface(name) ?: throw AssertionError("the body's web view has no \"$name\"")
        fun call(name: String, vararg args: Any) {
            val method = bridge.javaClass.methods.single { it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) }
            thread { method.invoke(bridge, *args) }.join()
        }
        // A tap on the second picture: the viewer opens on it.
        val pictures = Regex("""<img src="([^"]+)"""").findAll(page).map { it.groupValues[1] }.toList()
        call("onImageClick", pictures[1], 1, JSONArray(pictures).toString())
        val viewer = Device.open(ImageViewerActivity::class.java)
        Device.assertShows(viewer.window.decorView, "2/2")
        val shown = viewer.adapter!!.imageModels[viewer.findViewById<ViewPager2>(R.id.view_pager).currentItem]
        assertEquals(pictures[1], (shown as ImageModel.ImageBean).imageUrl)
        Device.back(viewer)
        // A tap on the link: it opens in the link page.
        val href = Regex("""<a href="([^"]+)"""").find(page)!!.groupValues[1]
        call("onLinkClick", href)
        val link = Device.open(NewsLinkActivity::class.java)
        assertTrue(StandIn.await { link.webView?.url == href })
        Device.back(link)
    }
}
