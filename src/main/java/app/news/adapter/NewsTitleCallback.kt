/*
 * Receives a string through Android's ValueCallback and, on every branch (null, empty, equal to
 * playWhenReadyValue, or other), calls onlyIdTitle on the holder's news when it is non-null.
 */
package app.news.adapter

import android.text.TextUtils
import android.webkit.ValueCallback
import com.telrenia.android.localnews.model.News

class NewsTitleCallback(private val detail: VideoPagerAdapter.WebViewVideoViewHolder) : ValueCallback<String> {

	override fun onReceiveValue(title: String?) {
		if (TextUtils.isEmpty(title)) {
			detail.news?.onlyIdTitle()
		} else {
			if (title == detail.playWhenReadyValue) {
				detail.news?.onlyIdTitle()
			} else {
				detail.news?.onlyIdTitle()
			}
		}
	}
}
