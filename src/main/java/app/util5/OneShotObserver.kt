/*
 * Forwards the first LiveData emission, cast to a list of News, to a RelatedNewsObserver. It then
 * removes itself, so later changes are ignored.
 */
package app.util5

import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData
import app.news.detail.RelatedNewsObserver
import com.telrenia.android.localnews.model.News

class OneShotObserver(
    private val observer: RelatedNewsObserver,
    private val liveData: LiveData<Any>
) : Observer<Any?> {
    override fun onChanged(news: Any?) {
        @Suppress("UNCHECKED_CAST")
        observer.onChanged(news as List<News>?)
        liveData.removeObserver(this)
    }
}
