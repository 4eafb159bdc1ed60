package app.webview

/** Page-load events of a NewsWebView; onLoadFinished gets whether an error was seen since the page started. */
fun interface WebViewListener {
    fun onLoadStart() {}

    fun onLoadError(errorCode: Int, msg: String) {}

    fun onLoadFinished(hasError: Boolean)

    fun onContentDetected() {}

    fun onWebVisibleChanged(isVisible: Boolean) {}
}
