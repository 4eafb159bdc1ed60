/*
 * Takes over every navigation in the view it serves and loads nothing itself. The URL goes into a
 * News object and is handed to NewsLinkActivity when NewsWebView's flag is on. Otherwise it goes
 * to a system ACTION_VIEW intent in a new task.
 */
package com.telrenia.android.localnews.widget.webview.video

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class ExternalLinkWebViewClient(private val webView: WebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL is still consumed, so the view never loads anything.
        val url = url ?: return true
        val news = News().apply { linkUrl = url }
        val context = webView.context
        if (NewsWebView.WebViewSettingsHelper.isFlagEnabled()) {
            context.startActivity(NewsLinkActivity.Launcher.createIntent(context, news, true))
        } else {
            try {
                // Set before launching so the lifecycle listener can tell that the app is being
                // left for an external viewer.
                ActivityLifecycleListener.adLaunch = true
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(news.linkUrl))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }
}
