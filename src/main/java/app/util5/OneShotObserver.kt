package app.util5

import androidx.lifecycle.Observer
import androidx.lifecycle.b0_2
import app.news.detail.RelatedNewsObserver

class OneShotObserver(
    private val observer: RelatedNewsObserver,
    private val liveData: b0_2<Any>
) : Observer<Any?> {
    /**
     * Forwards the first value, then detaches, so later changes are ignored.
     */
    override fun onChanged(news: Any?) {
        observer.onChanged(news)
        liveData.removeObserver(this)
    }
}
