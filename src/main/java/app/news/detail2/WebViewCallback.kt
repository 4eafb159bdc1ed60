package app.news.detail2

import app.webview.WebViewListener

class WebViewCallback(private val webViewHolder: WebViewHolder):WebViewListener {
    override fun onLoadError(errorCode: Int, msg: String) {}

    override fun onLoadStart() {
    }

    override fun onLoadFinished(loadSuccess: Boolean) {
        // Drops every pending main-handler task, then signals page readiness directly, and tells the
        // body that its page has loaded.
        webViewHolder.mainHandler.removeCallbacksAndMessages( null)
        webViewHolder.onPageReady()
        webViewHolder.paragraph?.onLoadParagraph?.invoke()
    }

}
