package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent

class NewsFullContentViewModel : ViewModel() {

    val contentsLiveData = MutableLiveData<Pair<Int, List<UserContent>>>()

    val moreContentsLiveData = MutableLiveData<Pair<Int, List<UserContent>>>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val fullContentNewsLiveData = MutableLiveData<Pair<Int, News?>>()


    init {
        // Touches the repository's companion so it is initialized along with the view model
        NewsRepository
    }

    /**
     * Turns loading on first; the callback clears it and posts code 0 with the news. postValue
     * makes both updates safe from any thread.
     */
    fun loadFullContent(type: Int, newsId: Long) {
        loadingLiveData.postValue(true)
        NewsLoadService.getFullContentNews(newsId, type) { news ->
            loadingLiveData.postValue(false)
            fullContentNewsLiveData.postValue(
                0 to news
            )
        }
    }
}
