/*
 * Takes a string delivered to a WebView ValueCallback for a video holder. Empty, state-matching
 * and other values all lead to the same onlyIdTitle call on its news.
 */
package app.news.adapter

import android.text.TextUtils
import android.webkit.ValueCallback

class PageTitleCallbackAlt(
    id: Int,
    val callback: VideoPagerAdapter.WebViewVideoViewHolder
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        if (TextUtils.isEmpty(value)) {
            callback.news?.onlyIdTitle()
        } else if (value == callback.playbackState.toString()) {
            callback.news?.onlyIdTitle()
        } else {
            callback.news?.onlyIdTitle()
        }
    }
}
