/*
 * Loads bonus points a page at a time into the PagingViewModel's shared items list. loadMore
 * returns early while a load is running, and otherwise requests page nextPage on the IO
 * dispatcher. On success it switches to Main to apply the page, append its entries and then
 * publish items.
 */
package bonuspoint.viewmodel

import androidx.lifecycle.viewModelScope
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.util5.AppScopes
import app.loadmore.PagingViewModel
import app.network.createRequestFlow
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.points.BonusPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BonusPointViewModel : PagingViewModel<BonusPoint>() {
    override fun loadMore() {
        if (checkLoading()) return
        loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val params: HashMap<String, Any> = HashMap()
            params[pageNoKey] = nextPage
            ClientHolder.collectResult(
                ClientHolder.createRequestFlow { bonusPoints(params) },
                RequestOptions(true, object : ErrorFilter {
                    override fun filter(e: Throwable): Boolean {
                        return true
                    }
                }),
                { liveData.postValue(items) }
            ) { response: PageResponse<BonusPoint> ->
                withContext(Dispatchers.Main) {
                applyPage(response)

                if (!response.list.isNullOrEmpty()) {
                    items.addAll(response.list)
                }
                // Assigning value directly works here only because this block runs on Main; the
                // callback above uses postValue, which can be called from any thread.
                liveData.value = items
                }
            }
        }
    }

}
