package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

/**
 * Rebuilds the topic page from discoverList when the topic request fails, and sets the topic feed
 * up to fetch again.
 */
class TopicNewsLocalUpdate(
    val it: NewsViewModel,
    val data: NewsLiveData
) {

    fun run() {
        val items = it.discoverList.map { news ->
            NewsModel.CommonNewsItem(news)
        }
        data.apply {
            // noNetWork is set exactly when there is nothing cached to show.
            noNetWork = items.isEmpty()
            this.news = items
        }.also { _ ->
            it.isFirstTopicLoad = true
            it.discoverLiveData.postValue(data)
        }
    }
}
