/*
 * Turns callbacks from JavaScript running in a news article's WebView into events on the shared
 * event bus, each tagged with this article's id. Each @JavascriptInterface method builds one
 * event: image loaded, image clicked, link clicked, or video play clicked. It posts the event
 * under the event class's fully qualified name, so listeners subscribe by that name. The bus is
 * fetched again on every call, and a null bus drops the event. These methods are called on a
 * WebView background thread, not the main thread.
 */
package app.news.detail2

import android.os.Build
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import org.json.JSONArray
import java.util.ArrayList
import java.util.Locale

/**
 * newsId is fixed per page; the click handlers treat -1 as "no article" and post nothing.
 */
class HtmlJsBridge(val newsId: Long) {

    @JavascriptInterface
    fun loadedImage(currentImageLink: String, index: Int) {
        try {
            val brand = Build.BRAND.lowercase(Locale.US)
            // On devices whose brand contains "fujitsu" or "fcnt", image-load events are not
            // posted at all.
            val isVendorPassAB = (brand.contains("fujitsu", ignoreCase = true)
                    || brand.contains("fcnt", ignoreCase = true))
            if (!isVendorPassAB) {
                val event = HtmlImageLoadEvent(newsId, index)
                // events are posted on the shared bus, keyed by the event class name
                val bus = SharedViewModels.createViewModel()
                bus?.postEvent(false, HtmlImageLoadEvent::class.java.name, event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun onImageClick(currentImageLink: String, index: Int, allImageLinksJson: String) {
        try {
            // A malformed JSON string throws here, the catch below swallows it, and no click event
            // is posted.
            val allImageLinks = JSONArray(allImageLinksJson)
            val allImage = ArrayList<String>()
            for (i in 0 until allImageLinks.length()) {
                allImage.add(allImageLinks.getString(i))
            }
            // Unlike loadedImage, the click paths check for the -1 id before posting.
            if (newsId != -1L) {
                val event = HtmlImageClickEvent(newsId, index, allImage)
                val bus = SharedViewModels.createViewModel()
                bus?.postEvent(false, HtmlImageClickEvent::class.java.name, event)
            }
            allImage.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("unused")
    @JavascriptInterface
    fun onLinkClick(url: String) {
        // An empty url or the -1 id means nothing is posted; this method has no try/catch around
        // the post.
        if (!TextUtils.isEmpty(url) && newsId != -1L) {
            val event = HtmlLinkClickEvent(url, newsId, HtmlLinkEnum.HtmlLink)
            val bus = SharedViewModels.createViewModel()
            bus?.postEvent(false, HtmlLinkClickEvent::class.java.name, event)
        }
    }

    @JavascriptInterface
    fun onPlayClick(youtubeLink: String, index: Int) {
        if (!TextUtils.isEmpty(youtubeLink) && newsId != -1L) {
            // Video plays reuse HtmlLinkClickEvent, marked with HtmlLinkEnum.Youtube, so listeners
            // on that class receive both links and videos.
            val event = HtmlLinkClickEvent(youtubeLink, newsId, HtmlLinkEnum.Youtube)
            val bus = SharedViewModels.createViewModel()
            bus?.postEvent(false, HtmlLinkClickEvent::class.java.name, event)
        }
    }
}
