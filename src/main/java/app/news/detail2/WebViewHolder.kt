/*
 * Shows an article's HTML body in a web view built from the page template, then asks the page for
 * ads once. Ads wait for two independent signals: pageLoaded, set by onPageReady (called by
 * WebViewCallback when loading finishes, or through renderTask), and scriptReady, set by
 * scriptReadyTask. Whichever arrives second makes tryLoadAds call loadAds. bind clears all three
 * flags, so a reused holder waits for both signals again for each article.
 */
package app.news.detail2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ad.control.AdController
import app.news.detail.JsResultCallback
import app.appconfig.NewsTemplateLoader
import app.news.detail.NewsActionListener
import app.util5.dpToPx
import app.util5.getPlaceholderDrawable
import app.util5.getScreenSize
import app.util5.applyWebDarkMode
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import ui.binding.WebViewBinding3

open class WebViewHolder(
    val context: FragmentActivity,
    val binding: WebViewBinding3,
    val onClickLister: NewsActionListener
) :
    RecyclerView.ViewHolder(binding.root) {

    private var pendingState: ScrollChangeListener? = null
    var lastTime = 0L
    var adsLoaded = false
    /**
     * Screen width in dp minus 36, scaled by 1.238: a 1080px screen at density 3 gives (360 - 36)
     * * 1.238, about 401.1.
     */
    private val adWidth: Float =
        ((getScreenSize(context).x.toFloat() / dpToPx(1)).toInt() - 36) * 1.238f
    private val adHeight: Int = 72

    private val pageLoaded = AtomicBoolean(false)
    val scriptReady = AtomicBoolean(false)
    private val adsRequested = AtomicBoolean(false)

    /**
     * Runs renderTask and scriptReadyTask on the main thread; WebViewCallback clears every pending
     * task on it when a load finishes.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val renderTask = Runnable { onPageReady() }
    val scriptReadyTask = Runnable {
        scriptReady.set(true)
        tryLoadAds()
    }

    fun onPageReady() {
        // Once ads are requested, later calls do nothing; before that, each call sends _LN.init()
        // again.
        if (adsRequested.get()) return
        binding.webView.evaluateJavascript(
            "javascript:_LN.init()",
            WebValueCallback()
        )
        // Set after init is sent; tryLoadAds then checks whether scriptReady is already true.
        pageLoaded.set(true)
        tryLoadAds()
    }

    /**
     * Synchronized so that the check and set of adsRequested happen together; loadAds runs at most
     * once per bound article.
     */
    @Synchronized
    fun tryLoadAds() {
        if (pageLoaded.get() && scriptReady.get() && !adsRequested.get()) {
            adsRequested.set(true)
            loadAds()
        }
    }

    /** The body shown, told once its page has loaded (WebViewCallback). */
    var paragraph: ParagraphModel.HtmlParagraph? = null

    /** Shows the article's HTML in the page template (assets/news_template.html), at the reader's font size. */
    fun bind(paragraph: ParagraphModel.HtmlParagraph) {
        this.paragraph = paragraph
        // Reset before loading, so the new page must raise both flags again.
        pageLoaded.set(false)
        scriptReady.set(false)
        adsRequested.set(false)
        applyFontGear()
        applyWebDarkMode(context, binding.webView)
        // Fresh listeners on each bind: the load callback, a JS bridge named "Android" keyed by
        // the news id, and a progress listener whose two flags both start true.
        binding.webView.setLoadListener(WebViewCallback(this))
        binding.webView.addJavascriptInterface(HtmlJsBridge(paragraph.news.newsId), "Android")
        binding.webView.setProgressListener(WebProgressListener(this, Ref.BooleanRef().apply { element = true }, Ref.BooleanRef().apply { element = true }))
        NewsTemplateLoader.loadTemplate()
        // Fills {CONTENT} with the news content and removes {CustomCSS}; without a loaded
        // template, the raw content is loaded instead.
        val page = NewsTemplateLoader.templateHtml?.replace("{CustomCSS}", "")?.replace("{CONTENT}", paragraph.news.content) ?: paragraph.news.content
        // A null base URL makes the page load as about:blank.
        binding.webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
    }

    fun applyFontGear() {
        var contentFontSize = 1
        try {
            // The gear defaults to 1 and stays 1 if MMKV throws.
            contentFontSize = MMKV.defaultMMKV().decodeInt(
                "news_content_font_gear",
                1
            )
        } catch (e: Exception) {
            e.toString()
        }
        NewsWebView.applyTextZoom(contentFontSize, binding.webView)
    }

    fun loadAds() {
        // Nothing is sent when ads are disabled, yet adsRequested stays set, so this article won't
        // ask again.
        if (AdController.isAdsDisabled()) return
        binding.webView.evaluateJavascript(
             "javascript:_LN.getAds('"+adWidth+"', '"+(adWidth + adHeight)+"')", JsResultCallback(adWidth,(adWidth + adHeight),this)
        )

    }


    /**
     * 将占位符图片编码为 Base64 Data URI。
     */
    object LogoEncoder {
        var logoDataUri: String = ""

        fun getLogoDataUri(context: Context): String {
            // Cached after the first successful encode; while it is still empty, each call tries
            // again.
            if (logoDataUri.isEmpty()) {
                val placeholder = getPlaceholderDrawable(context)
                if (placeholder != null) {
                    val w = placeholder.intrinsicWidth
                    val h = placeholder.intrinsicHeight
                    val bmp = if (w != 0 && h != 0) {
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmap ->
                            val canvas = Canvas(bitmap)
                            placeholder.setBounds(0, 0, canvas.width, canvas.height)
                            placeholder.draw(canvas)
                        }
                    } else {
                        null
                    }
                    bmp?.let {
                        val bos = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.PNG, 100, bos)
                        logoDataUri = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
                    }
                }
            }
            // Base64.DEFAULT wraps long output across lines, so newlines are removed to keep the
            // data URI on one line.
            return "data:image/png;base64,${logoDataUri.replace("\n", "")}"
        }
    }

    companion object {

        const val TAG = "WebViewHolder"

        val initialized = AtomicBoolean(false)

    }

}
