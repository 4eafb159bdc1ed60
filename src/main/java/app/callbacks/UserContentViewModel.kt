package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import app.network.runWithRetry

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

    /**
     * Loads one page of the user's comments (userId 0 asks for the signed-in user's own) into
     * postPairs as (next page, list), then ends the loading state.
     */
    suspend fun loadUserCommentContents(userId: Long, page: Int) {
        val params = HashMap<String, Any>()
        if (userId > 0) params["user_id"] = userId
        params["page_no"] = page.toString()
        val data = ClientHolder.runWithRetry { it.userCommentList(params) }.data?.data
        postPairs.postValue(Pair(data?.nextPage ?: -1, data?.list))
        loadingState.postValue(false)
    }

    /** Loads one page of the user's plain (not video) comments into contentPairs. */
    suspend fun loadComments(userId: Long, page: Int) =
        UserCommentNormalLoader(this, userId, page).load(viewModelScope)
}
