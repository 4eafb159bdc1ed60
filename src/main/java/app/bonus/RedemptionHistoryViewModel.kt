/*
 * Pages exchange records from the server into the inherited items list and publishes a copy to
 * liveData after every attempt, even a failed one.
 */
package app.bonus

import androidx.lifecycle.viewModelScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.json.JsonUtil
import app.loadmore.PagingViewModel
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.points.ExchangeRecordItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedemptionHistoryViewModel :
	PagingViewModel<ExchangeRecordItem>()
{
	override fun loadMore()
	{
		if (checkLoading()) return
		loadingJob = viewModelScope.launch(
			Dispatchers.IO + AppScopes.handler
		) {
			try
			{
				val map = hashMapOf<String, Any>(
					pageNoKey to nextPage
				)
				val req = FeatureManager.runWithRetry(ClientHolder.instance) {
					it.exchangeRecordsQuery(map)
				}
				val resp = req.response?.data
				if (null == resp)
				{
					req.response?.code
					req.response?.msg()
					liveData.postValue(items.toList())
					return@launch
				}
				// Items and paging fields change on Main, while the failure paths only post the
				// unchanged list.
				withContext(Dispatchers.Main)
				{
				items.addAll(resp.list ?: emptyList())
				liveData.value = items.toList()
				// Paging stops when nextPageNo is 0 or equals the page just requested. For
				// example, nextPage 2 returning 3 keeps hasMore true and advances to 3.
				hasMore =
					resp.nextPageNo != 0 && resp.nextPageNo != nextPage
				if (hasMore)
				{
					nextPage = resp.nextPageNo
				}
				}
				JsonUtil.toJson(resp)
			} catch (e: Throwable)
			{
				e.message
				liveData.postValue(items.toList())
			}
		}
		
	}
}
