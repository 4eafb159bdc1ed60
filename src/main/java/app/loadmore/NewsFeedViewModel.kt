/*
 * Holds a news feed's observed list, current loading job, refresh flag and channel; resetFeed
 * cancels any running load and restores the flag and channel to their initial values.
 */
package app.loadmore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Job

open class NewsFeedViewModel : ViewModel() {

    val newsLiveData = MutableLiveData<List<NewsModel>>()

    val logTag = "NewsFeed"

    var loadingJob: Job? = null
    var needRefresh = true
    var channel = ""

    init {
        NewsDb.getDatabase(NewsApplication.getInstance())
    }

    fun resetFeed() {
        loadingJob?.cancel()
        needRefresh = true
        channel = ""
    }
}
