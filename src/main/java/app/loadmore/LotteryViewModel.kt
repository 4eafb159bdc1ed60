/*
 * Loads pages of one lottery type's list into the shared paging items, sending the token saved
 * from the previous page.
 */
package app.loadmore

import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.network.req.PageResponse
import app.network.runWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.AppScopes
import java.util.HashMap

class LotteryViewModel(
    private val lotteryType: Int,
) : PagingViewModel<LotteryData>() {

    override fun loadMore() {
        // An active job means a request is in flight, so overlapping calls are dropped.
        if (checkLoading()) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            val map = HashMap<String, Any>()
            map["lottery_type"] = lotteryType
            map["token"] = token
            val (rsp, err) = runWithRetry(ApiClient) { it.queryLotteryList(map) }
            var page: PageResponse<LotteryData>? = null
            if (rsp != null) {
                page = rsp.data
            }
            // A page counts only when there is no error and the response carried data.
            if (err == null && page != null) {
                val list = page.list
                // LiveData.value must be set on the main thread, so the page is applied there.
                withContext(Dispatchers.Main) {
                    applyPage(page)
                    if (!list.isNullOrEmpty()) {
                        items.addAll(list)
                    }
                    liveData.value = items
                }
            } else {
                // On failure, posts the unchanged list from this background thread so observers
                // still hear back.
                liveData.postValue(items)
            }
        }
    }

}
