package app.webview

/** Load progress (0..100) of a NewsWebView; isReady comes once the page title is received. */
fun interface ProgressCallback {
    fun onProgressChanged(progress: Int)

    fun isReady() {}
}
