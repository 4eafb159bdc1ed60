/*
 * Holds the state of one user's posts screen. loadPosts runs UserContentPostLoader on the IO
 * dispatcher inside viewModelScope; the loader posts a (next page, news list) pair to postsResult,
 * and refreshing is then set to false.
 */
package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util5.AppScopes
import app.news.db.NewsRepository
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentViewModel : ViewModel() {
    private val newsRepository = NewsRepository.instance
    val postsResult = MutableLiveData<Pair<Int, List<News>>>()
    val refreshing = MutableLiveData<Boolean>()
    var isLoading = false
    val selectedNews = MutableLiveData<News>()

    /**
     * Loads one page of the user's posts into postsResult, then ends the refresh.
     */
    fun loadPosts(userId: Long, page: Int) {
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            UserContentPostLoader(this@MyContentViewModel, userId, page).load(this)
            // Runs only after load returns, so refreshing clears after both a success and the
            // failure pair.
            refreshing.postValue(false)
        }
    }
}
