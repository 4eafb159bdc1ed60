/*
 * Configures a WebView for news pages and embedded video, and reports each load's outcome to one
 * load listener. The hasError flag is shared by the WebViewClient and the WebChromeClient. It is
 * cleared when a page starts, set by main-request errors, render crashes, error pages and listed
 * titles, and handed to onLoadFinished. currentUrl, recorded by loadUrl, decides whether an error
 * belongs to the main request. Fullscreen video enters through onShowCustomView and leaves through
 * exitCustomView, which restores the saved window state. setProgressListener must be called to
 * install the chrome client, and destroy detaches both listeners before teardown.
 */
package com.telrenia.android.localnews.widget.webview.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.view.ActionMode
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.telrenia.android.localnews.R

import app.home.callbacks.WebViewAvailability
import androidx.core.view.ViewCompat
import app.util5.CrashReporter
import webview.CodeBlock
import app.webview.ConsumeLongClickListener
import app.webview.WebViewListener as WebViewLoadListener
import app.webview.ProgressCallback as WebViewProgressListener

open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Window state captured on entering fullscreen video and restored by exitCustomView; null
     * means nothing was saved.
     */
    private var savedSystemUiVisibility: Int? = null
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var savedOrientation: Int? = null
    /**
     * Page titles that mark a load as failed, filled from the web_page_no_domain array and matched
     * exactly in onReceivedTitle.
     */
    private val noDomainUrls = mutableListOf<String?>()
    private var loadListener: WebViewLoadListener? = null
    /**
     * True once the current load has failed; reset in onPageStarted and reported by
     * onPageFinished.
     */
    private var hasError = false

    init {
        noDomainUrls.clear()
        noDomainUrls.addAll(resources.getStringArray(R.array.web_page_no_domain))
        // Long presses are consumed, the view is not long-clickable and no context menu listener
        // is set, so a long press opens no menu.
        setOnLongClickListener(ConsumeLongClickListener())
        isLongClickable = false
        setOnCreateContextMenuListener(null)
        // Accessibility is off for this view and its descendants; the overrides further down also
        // swallow every accessibility event and node query.
        ViewCompat.setAccessibilityDelegate(this, null)
        importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        isFocusable = true
        isFocusableInTouchMode = true
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        // JavaScript, DOM and database storage, popup windows and autoplay without a user gesture
        // are enabled so embedded players can run and open windows through onCreateWindow.
        settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            defaultTextEncodingName = "UTF-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            loadWithOverviewMode = true
            databaseEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Each page starts clean so an earlier failure isn't carried into the new load.
                hasError = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // view.url is the URL actually shown, while url is the one that finished loading.
                val currentUrl = view?.url
                val errorState = hasError
                val ts = System.currentTimeMillis()
                // An error page rendered for the requested URL counts as a failed load
                if (currentUrl?.startsWith("data:text/html") == true && url == this@NewsWebView.currentUrl) {
                    hasError = true
                    loadListener?.onLoadError(404, "HttpError")
                }
                // Called on every finish with the final state, even when onLoadError was already
                // sent for this load.
                loadListener?.onLoadFinished(hasError)
            }

            // Defers to the default, so links navigate inside this view; window.open requests
            // reach onCreateWindow in the chrome client instead.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                detail?.didCrash()
                // Returning true tells the system the loss was handled, so the app process is not
                // killed; the crash is recorded and sent to the listener as error -1.
                hasError = true
                // Reporting failures are caught so they can't stop the listener call below.
                try {
                    CrashReporter.recordThrowable(
                        "WebViewRenderProcessGone",
                        Exception("Render process crashed on URL: ${currentUrl}")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadListener?.onLoadError(-1, "RenderProcessGone")
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only an error for the URL last passed to loadUrl marks the load as failed, so
                // subresource failures are ignored; onPageFinished reports the state.
                val currentUrl = this@NewsWebView.currentUrl
                val requestUrl = request?.url?.toString()
                if (currentUrl == requestUrl) {
                    hasError = true
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Uses the same main-request rule as onReceivedError, but reports at once with the
                // HTTP status, or 0 when no response is given.
                if (view != null) {
                    val currentUrl = this@NewsWebView.currentUrl
                    val requestUrl = request?.url?.toString()
                    if (currentUrl == requestUrl) {
                        hasError = true
                        loadListener?.onLoadError(
                            errorResponse?.statusCode ?: 0,
                            "HttpError"
                        )
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // The default handling cancels the request, so pages with certificate errors do
                // not load.
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setLoadListener(listener: WebViewLoadListener) {
        this.loadListener = listener
    }

    /**
     * Installs a new WebChromeClient on each call, replacing any earlier one; until then,
     * progress, titles, fullscreen video and popups get platform default handling.
     */
    fun setProgressListener(listener: WebViewProgressListener?) {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                listener?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // On an exact title match the listener gets onContentDetected and then onLoadError
                // with 404 and the title; isReady follows for every title.
                if (title != null && noDomainUrls.contains(title)) {
                    hasError = true
                    loadListener?.onContentDetected()
                    loadListener?.onLoadError(404, title)
                }
                listener?.isReady()
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // A second show request while a video is fullscreen closes the current one and
                // does not show the new view.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                customView = view
                // Fullscreen needs an Activity context; otherwise customView is kept, but nothing
                // is added or saved.
                if (context is Activity) {
                    savedSystemUiVisibility =
                        (context as Activity).window.decorView.systemUiVisibility
                    savedOrientation = (context as Activity).requestedOrientation
                    customViewCallback = callback
                    val decorView = (context as Activity).window.decorView
                    // The video is laid over the whole window on the decor view. The flags below
                    // hide the status and navigation bars in sticky immersive mode, and the screen
                    // is locked to landscape.
                    if (decorView is FrameLayout) {
                        decorView.addView(
                            customView, FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    (context as Activity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }

            override fun onHideCustomView() {
                exitCustomView()
            }

            override fun onCreateWindow(
                view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
            ): Boolean {
                if (view == null) return super.onCreateWindow(
                    null, isDialog, isUserGesture, resultMsg
                )
                // A bare WebView is returned through WebViewTransport to act as the popup. Its
                // ExternalLinkWebViewClient intercepts navigations and sends the URL out, so the
                // popup never displays a page.
                val childView = WebView(view.context)
                childView.webViewClient = ExternalLinkWebViewClient(view)
                // When the message carries no transport, the child view is dropped, but true is
                // still returned.
                if (resultMsg?.obj is WebViewTransport) {
                    (resultMsg.obj as WebViewTransport).webView = childView
                    resultMsg.sendToTarget()
                }
                return true
            }

            // Gives the poster shown before a video plays only while a custom view is showing;
            // null leaves the poster to the WebView.
            override fun getDefaultVideoPoster(): Bitmap? {
                if (customView == null) {
                    return null
                }
                return BitmapFactory.decodeResource(
                    context.applicationContext.resources, R.drawable.video_loading_bg
                )
            }

            // Returning true marks console messages as handled, so they are not logged.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return true
            }
        }
    }

    /**
     * Events whose actionIndex is outside 0 until pointerCount are swallowed. For example,
     * actionIndex 2 with pointerCount 2 returns true without dispatch. An exception from dispatch
     * is recorded and also reported as handled.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return runCatching {
            val actionIndex = event.actionIndex
            if (actionIndex in 0 until event.pointerCount) super.dispatchTouchEvent(event) else true
        }.onFailure {
            CrashReporter.recordThrowable("NewsWebView", it)
        }.getOrDefault(true)
    }

    /**
     * Holds the URL of the last loadUrl call, empty until then; other loads do not change it, and
     * the error callbacks compare against it.
     */
    private var currentUrl: String = ""
    public override fun loadUrl(url: String) {
        this.currentUrl = url
        super.loadUrl(url)
    }

    /**
     * A non-null callback is replaced by a CodeBlock. The original callback is used only if that
     * throws or returns null, and a null callback goes straight to the platform.
     */
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        val mode = if (callback != null) {
            runCatching {
                super.startActionMode(CodeBlock())
            }.onFailure {
                CrashReporter.recordThrowable("NewsWebView", it)
            }.getOrNull()
        } else {
            null
        }
        return mode ?: super.startActionMode(callback)
    }

    /**
     * Applies the same replacement as the one-argument overload; the type is passed only on
     * fallback.
     */
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        val mode = if (callback != null) {
            runCatching {
                super.startActionMode(CodeBlock())
            }.onFailure {
                CrashReporter.recordThrowable("NewsWebView", it)
            }.getOrNull()
        } else {
            null
        }
        return mode ?: super.startActionMode(callback, type)
    }

    /**
     * Ignoring every delegate keeps the null delegate set in init in place.
     */
    override fun setAccessibilityDelegate(delegate: AccessibilityDelegate?) {
        // NOT ALLOWED TO USE ACCESSIBILITY
    }

    @SuppressLint("MissingSuperCall")
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        // DO NOTHING
    }

    @SuppressLint("MissingSuperCall")
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        // DO NOTHING
    }

    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent?) {
        // DO NOTHING
    }

    override fun sendAccessibilityEvent(eventType: Int) {
        // DO NOTHING
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        // DO NOTHING
        return false
    }

    override fun notifySubtreeAccessibilityStateChanged(
        child: View, source: View, changeType: Int
    ) {
        // DO NOTHING
    }

    /**
     * Reverses onShowCustomView: it removes the overlay, restores the saved UI flags and
     * orientation, clears the fullscreen flag and then notifies the chrome callback. Saved values
     * are not cleared, so a later call restores them again.
     */
    fun exitCustomView() {
        if (context is Activity) {
            val decorView = (context as Activity).window.decorView
            if (decorView is FrameLayout) {
                if (customView != null) {
                    decorView.removeView(customView)
                }
                customView = null
            }
            if (savedSystemUiVisibility != null) {
                decorView.systemUiVisibility = savedSystemUiVisibility!!
            }
            if (savedOrientation != null) {
                (context as Activity).requestedOrientation = savedOrientation!!
            }
            (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (customViewCallback != null) {
            customViewCallback?.onCustomViewHidden()
        }
        // Cleared here too, for a non-Activity context or a decor view that is not a FrameLayout.
        customView = null
    }

    /**
     * The chrome client and listener are detached first so no callbacks arrive during teardown. If
     * any step throws, super.destroy is tried again and its own failure is ignored.
     */
    override fun destroy() {
        try {
            webChromeClient = null
            loadListener = null
            stopLoading()
            onPause()
            removeAllViews()
            super.destroy()
        } catch (e: Exception) {
            try {
                super.destroy()
            } catch (e: Exception) {
            }
        }
    }

    companion object WebViewSettingsHelper {
        @JvmField
        val enabledFlag: Lazy<Boolean> = lazy { WebViewAvailability(1).invoke() as Boolean }

        fun applyTextZoom(fontSizeIndex: Int, webView: NewsWebView?) {
            webView?.settings?.let {
                // Index 0 maps to 75 percent, and each step above 1 adds 10 to 100: index 1 gives
                // 100, and index 3 gives 120.
                val textZoom = if (fontSizeIndex == 0) 75 else (fontSizeIndex - 1) * 10 + 100
                it.textZoom = textZoom
            }
        }

        fun isFlagEnabled() = enabledFlag.value

        fun isWebViewAvailable(): Boolean = enabledFlag.value
    }
}
