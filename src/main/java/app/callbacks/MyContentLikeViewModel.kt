package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * State of the "liked" lists on the user's page: news and short videos.
 */
class MyContentLikeViewModel : ViewModel() {
    /** (next page or -1, page items), posted by UserLikeNewsListFetcher / UserLikeVideoListFetcher. */
    val userLikeNewsLiveData = MutableLiveData<Pair<Int, List<News>>>()
    val userLikeVideoLiveData = MutableLiveData<Pair<Int, List<News>>>()

    /** Every liked video loaded so far; a failed first page posts null. */
    val listLiveData = MutableLiveData<List<UserContent>?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /** true asks the screen to reload from page 1. */
    val refreshLiveData = MutableLiveData<Boolean>()

    private val likedVideos = ArrayList<UserContent>()

    /**
     * Loads one page of the user's liked short videos (userId 0 is the signed-in user); page 1
     * starts the list again.
     */
    suspend fun loadLikeVideos(userId: Long, page: Int) {
        loadingLiveData.postValue(true)
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        params["short_video"] = 1
        val data = ClientHolder.runWithRetry { it.userLikeList(params) }.data?.data
        if (data == null) {
            listLiveData.postValue(if (page <= 1) null else synchronized(likedVideos) { ArrayList(likedVideos) })
        } else {
            synchronized(likedVideos) {
                if (page <= 1) likedVideos.clear()
                likedVideos.addAll(data.list ?: emptyList())
                listLiveData.postValue(ArrayList(likedVideos))
            }
        }
        loadingLiveData.postValue(false)
    }
}
