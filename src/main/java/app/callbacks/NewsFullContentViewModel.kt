package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.NewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.mycontent.Result
import app.chat.ClientHolder
import app.network.runWithRetry

class NewsFullContentViewModel : ViewModel() {

    /** (load state, page items) of the liked list; items are null unless the state is SUCCESS. */
    val contentsLiveData = MutableLiveData<Pair<Result.Status, List<UserContent>?>>()

    /** The item last opened from the list. */
    var news: UserContent? = null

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

    /**
     * Loads one page of the news the user liked (userId 0 is the signed-in user) into
     * contentsLiveData: LOADING first, then SUCCESS with the page or FAILURE.
     */
    suspend fun fetchUserLikeNews(userId: Long, page: Int) {
        contentsLiveData.postValue(Pair(Result.Status.LOADING, null))
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        params["short_video"] = 0
        val response = ClientHolder.runWithRetry { it.userLikeList(params) }.data
        if (response != null && response.code == 0) {
            contentsLiveData.postValue(Pair(Result.Status.SUCCESS, response.data?.list ?: emptyList()))
        } else {
            contentsLiveData.postValue(Pair(Result.Status.FAILURE, null))
        }
    }
}
