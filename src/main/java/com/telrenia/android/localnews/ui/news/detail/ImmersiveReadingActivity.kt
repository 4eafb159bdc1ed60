/*
 * Shows one news article in a reading page: a styled WebView for the body and a title view, with
 * an error view when loading fails. initViews sets up the toolbar, dark mode and text size from
 * the stored level, sets a listener on the error stub, and then starts loadNews. loadNews fetches
 * the details on the IO dispatcher, then switches to Main. There it either shows the error view
 * and hides the scroll view, or fills in the title, loads the templated HTML and reveals
 * actionMore. errorView decides whether a failure inflates stubError or reuses a view that is
 * already there, and onDestroy releases the WebView before the base teardown.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.chat.ClientHolder
import app.loadmore.BaseActivity
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import ui.binding.RefreshButtonBinding
import ui.binding.WebPageBinding
import app.network.runWithRetry as requestJson1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.detail.ImmersiveReadingInflateListener as ImmersiveReadInflateListener
import app.callbacks.CallbackDispatcher3
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.applyWebDarkMode
import app.util5.setDebouncedClickListener
import util.setScaledTextSize
import app.appconfig.NewsTemplateLoader

class ImmersiveReadingActivity : BaseActivity<ViewBinding>() {

    /**
     * While this is null, a failed load inflates stubError; once it is set, later failures only
     * make its root visible again.
     */
    var errorView: RefreshButtonBinding? = null

    /**
     * The rest of the class casts binding back to WebPageBinding, so this must stay the binding
     * type that is returned.
     */
    override fun createBinding(root: ViewGroup?): ViewBinding {
        return WebPageBinding.inflate(layoutInflater, root, false)
    }

    override fun initViews() {
        val title = getString(R.string.App_VIP_Tip19)
        setToolbarTitle(title)
        UpEventUtils.logSimpleEvent("VIP_ReadingModePage_Show")
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        (binding as WebPageBinding).apply {
            // Font size 19 is the base that the text zoom below scales.
            webView.settings.setDefaultFontSize(19)
            applyWebDarkMode(this@ImmersiveReadingActivity, webView)
            // Reads the stored level from news_content_font_gear, falling back to 2 when the key
            // is unset or MMKV throws; the same level drives both the body zoom and the title
            // size.
            val textLevel = try {
                MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
            } catch (e: Exception) {
                e.toString()
                2
            }

            NewsWebView.applyTextZoom(textLevel, webView)
            // The title is scaled from a base of 22 by the same level, so the title and body sizes
            // change together.
            tvTitle.setScaledTextSize(textLevel, 22)
        }
        resetToolbarAlpha()

        (binding as WebPageBinding).stubError.setOnInflateListener(
            ImmersiveReadInflateListener(this)
        )

        // Called last, after the stub's inflate listener is set, because a failed load may inflate
        // stubError.
        loadNews()
    }

    override fun initListeners() {
        (binding as WebPageBinding).actionMore.setDebouncedClickListener {
            CallbackDispatcher3(this, 2)(it)
        }
    }

    override fun onLayoutReady() {
        UpEventUtils.logSimpleEvent("VIP_ReadingModePage_Close")
    }

    fun loadNews() {
        // A missing extra gives id 0, which is still sent as news_id.
        val newsId = intent.getLongExtra("immersive_news_id", 0L)

        // The request runs on IO with AppScopes.handler added to the context; all view changes
        // happen inside the withContext(Main) block below.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            val response = ClientHolder.instance.requestJson1 { client ->
                val params = hashMapOf<String, Any>()
                params["news_id"] = newsId
                client.getPureDetails(params)
            }
            // res is null when either level of data is null, and the code below treats that the
            // same as a non-null error.
            val res = response.data?.data
            val e = response.error
            // An ApiException with code -6000 posts finish(), but the Main block still runs
            // afterwards, so the error view can still be shown.
            if (e is ApiException && e.code == -6000) {
                e.message
                runOnUiThread {
                    finish()
                }
            }
            withContext(Dispatchers.Main) {
                // Failure path: the first failure inflates the stub, and a later one only shows
                // the existing error root; the article scroll view is hidden either way.
                if (e != null || res == null) {
                    e?.message
                    val errorBinding = errorView
                    if (errorBinding == null) {
                        (binding as WebPageBinding).stubError.inflate()
                    } else {
                        errorBinding.root?.visibility = View.VISIBLE
                    }
                    (binding as WebPageBinding).scrollView.visibility = View.GONE
                } else {
                    res.toString()
                    // When info is null, neither content nor the error view is shown.
                    res.info?.let {
                        (binding as WebPageBinding).apply {
                            tvTitle.text = it.title
                            // Links inside the article are rendered as plain, non-clickable text
                            var content = NewsTemplateLoader.templateHtml?.replace(
                                "{CONTENT}",
                                it.content
                            )?.replace(
                                "{CustomCSS}",
                                "a { \n                        color: inherit; \n                        text-decoration: none; \n                        pointer-events: none; \n                        cursor: default; \n                    }"
                            ) ?: ""
                            // If templateHtml is null, the WebView gets an empty string; otherwise
                            // {CONTENT} holds the article body. Both URL arguments are null.
                            webView.loadDataWithBaseURL(
                                null,
                                content,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            // The read-more button shows 400 ms after the content is handed to the
                            // WebView.
                            actionMore.postDelayed({ actionMore.visibility = View.VISIBLE }, 400)
                        }
                    }
                }
            }
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy, and any exception is caught so the base
     * teardown still runs.
     */
    override fun onDestroy() {
        try {
            (binding as WebPageBinding).webView.destroy()
        } catch (e: Exception) {
            try {
                e.message
            } catch (e: Exception) {
                e.message
            }
        }
        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
