/*
 * Wraps the view model's city news as common news items, fills the shared data holder with them,
 * then posts that holder through the view model.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class FollowNewsSuspend(
    val it: NewsViewModel,
    val data: NewsLiveData
) {

    fun run() {
        val println = it.cityNewsList.map { news ->
            NewsModel.CommonNewsItem(news)
        }
        data.apply {
            this.loadKey = 2
            // Only an empty city list sets noNetWork; no connectivity check happens here.
            noNetWork = println.isEmpty()
            this.news = println
        }.also { _ ->
            it.isFirstLocalLoad = true
            it.cityNewsLiveData.postValue(data)
        }
    }

}
