/*
 * Runs one remind deletion off the main thread and reports the outcome through the view model's
 * LiveData. The wrapper class exposes it as a suspend function of a scope, and the extension calls
 * deleteRemind with retry on Dispatchers.IO, then posts a (remindId, success) pair to
 * unreadLiveData.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NoticeViewModel.deleteRemindCoroutine(remindId: Long) {
    loadingLiveData.postValue(true)
    val apiResult = withContext(Dispatchers.IO) {
        val paramsBuilder = HashMap<String, String>()
        paramsBuilder.put("remind_id", remindId.toString())
        paramsBuilder.put("delete_all", "0")
        FeatureManager.runWithRetry(ClientHolder.instance) {
            deleteRemind(paramsBuilder)
        }

    }
    val result = apiResult.response
    // Loading is cleared before the result is checked, so it turns off on success and failure
    // alike.
    loadingLiveData.postValue(false)
    val error = apiResult.error
    if (error == null && result != null) {
        // Success needs both code 0 and non-null data; code 0 with null data still posts false.
        if (result.code == 0 && result.data != null) {
            db.noticeDao().queryCommentBatch(remindId)
            unreadLiveData.postValue(Pair(remindId, true))
        } else {
            unreadLiveData.postValue(Pair(remindId, false))
        }
    } else {
        unreadLiveData.postValue(Pair(remindId, false))

    }
}

/** Deletes one comment remind and reports the result through unreadLiveData. */
class DeleteRemindCoroutine(private val viewModel: NoticeViewModel, private val remindId: Long, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteRemindCoroutine(remindId)
}
