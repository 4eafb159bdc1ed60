package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.db.NewsRepository
import com.telrenia.android.localnews.model.News

class MyContentViewModel : ViewModel() {
    private val newsRepository = NewsRepository.instance
    /**
     * First is the next page number (-1 on failure), second the loaded list, never null.
     */
    val postsResult = MutableLiveData<Pair<Int, List<News>>>()
    val refreshing = MutableLiveData<Boolean>()
    val selectedNews = MutableLiveData<News>()
}
