/*
 * Loads read news for a ReadMode into readNewsList and picks the ids of selected list rows; the
 * repository is the shared NewsRepository instance, which MarkUnReadTask also uses to delete
 * records.
 */
package app.readnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.db.NewsRepository
import app.news.ui.ReadMode
import app.util5.AppScopes
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.model.SmallNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadNewsViewModel : ViewModel() {

    val repository: NewsRepository = NewsRepository.instance

    val readNewsList: MutableLiveData<List<ReadNews>> = MutableLiveData()
    val markUnReadResult: MutableLiveData<Boolean> = MutableLiveData()

    fun getReadNewList(mode: ReadMode) {
        // Runs on the IO dispatcher, with AppScopes.handler added to the coroutine context.
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val loadedNews = repository.loadNewsByType(mode)
            // Null and empty both post an empty list, so observers never get null from this path.
            if (!loadedNews.isNullOrEmpty()) {
                readNewsList.postValue(loadedNews)
            } else {
                readNewsList.postValue(arrayListOf())
            }
        }
    }

    /** The news ids of the selected rows in list. */
    fun getDelIds(list: List<SmallNews>): List<Long> =
        list.filterIsInstance<SmallNews.Item>().filter { it.select }.map { it.news.newsId }
}
