/*
 * Base paging state for list view models: a subclass's loadMore requests with token and nextPage,
 * skips overlapping loads via checkLoading, and stores replies via applyPage.
 */
package app.loadmore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Job

abstract class PagingViewModel<T : Any> : ViewModel() {

    var isLoading = false
    var loadingJob: Job? = null
    val liveData: MutableLiveData<List<T>> = MutableLiveData()
    val items: ArrayList<T> = ArrayList()

    var token = ""
    var nextPage = 1
    var hasMore = true
    val pageNoKey = "page_no"

    abstract fun loadMore();

    open fun reset(token: String = "") {
        items.clear()
        nextPage = 1
        this.token = token
        isLoading = false
        hasMore = true
        loadingJob?.cancel()
        loadMore()
    }

    fun checkLoading(): Boolean {
        isLoading = loadingJob?.isActive == true
        return isLoading
    }

    fun applyPage(pageRsp: PageResponse<T>) {
        token = pageRsp.token
        // True if the server says so, or if it moved nextPage to a new non-zero page: from 1, a
        // reply of 2 keeps loading, while 1 or 0 stops.
        hasMore = pageRsp.hasNext() || nextPage != pageRsp.nextPage && pageRsp.nextPage != 0
        nextPage = pageRsp.nextPage
    }

}
