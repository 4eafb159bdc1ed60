package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent

/**
 * Observable state for user content screens; each list in the pairs may be null.
 */
class UserContentViewModel : ViewModel() {
    val contentPairs = MutableLiveData<Pair<Int, List<UserContent>?>>()
    val postPairs = MutableLiveData<Pair<Int, List<UserContent>?>>()
    val loadingState = MutableLiveData<Boolean>()
    val newsPair = MutableLiveData<Pair<Int, News?>>()
}
