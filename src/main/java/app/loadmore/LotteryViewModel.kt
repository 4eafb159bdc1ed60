package app.loadmore

import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder as ApiClient
import com.telrenia.android.localnews.model.LotteryData
import com.telrenia.android.localnews.network.req.PageResponse
import app.network.runWithRetry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util5.AppScopes
import java.util.HashMap

class LotteryViewModel(
    private val lotteryType: Int,
) : PagingViewModel<LotteryData>() {

    override fun loadMore() {
        // Only one load runs at a time, so a call while the previous job is active is dropped.
        if (checkLoading()) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            val map = HashMap<String, Any>()
            map["lottery_type"] = lotteryType
            // The token from the last applied page selects the next page. It is empty on the first
            // load and after reset.
            map["token"] = token
            val (rsp, err) = runWithRetry(ApiClient) { it.queryLotteryList(map) }
            var page: PageResponse<LotteryData>? = null
            if (rsp != null) {
                page = rsp.data
            }
            if (err == null && page != null) {
                applyPage(page)
                if (!page.list.isNullOrEmpty()) {
                    items.addAll(page.list!!)
                }
                liveData.postValue(items)
            } else {
                liveData.postValue(items)
            }
        }
    }

}
