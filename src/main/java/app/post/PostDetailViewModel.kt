/*
 * Holds one News in LiveData for observers, alongside an optional coroutine Job reference.
 */
package app.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Job

class PostDetailViewModel : ViewModel() {
    var loadJob: Job? = null

    val newsLiveData = MutableLiveData<News>()
}
