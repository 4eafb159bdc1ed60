package app.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Job as o2_2

class PostDetailViewModel : ViewModel() {
    var loadJob: o2_2? = null

    /**
     * LiveData keeps only the latest News for new observers.
     */
    val newsLiveData = MutableLiveData<News>()
}
