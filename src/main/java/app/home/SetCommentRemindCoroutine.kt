/*
 * Sends a remind or report request for a notice and reports the outcome to the view model. It
 * posts loading true, then builds a form map and calls the API through runWithRetry off the main
 * thread, then posts loading false. countsLiveData then receives Triple(success, newsId,
 * commentId). Success needs no error, a non-null result, code 0 and non-null data. Every failure
 * path posts the same ids, so observers can still match the answer to its request.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

internal class SetCommentRemindCoroutine(private val viewModel: NoticeViewModel, private val newsId: Long, private val commentId: Long, private val objType: Int, private val replyType: Int, private val replyId: Long, private val noticeFlag: Boolean, private val completion: Any? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            viewModel.loadingLiveData.postValue(true)
            // runWithRetry's result is destructured into a result and an error, and both are
            // checked below.
            val (result, error) = withContext(Dispatchers.Default) {
                // Types 1 to 3 also carry the comment and reply ids
                val data = if (objType == 1 || objType == 2 || objType == 3) {
                    // The keys take values from differently named parameters: obj_type gets
                    // replyType, news_id gets replyId, comment_id gets newsId and reply_id gets
                    // commentId.
                    val map = HashMap<String, String>()
                    map["obj_type"] = replyType.toString()
                    map["news_id"] = replyId.toString()
                    map["comment_id"] = newsId.toString()
                    map["reply_id"] = commentId.toString()
                    // The boolean is sent as the string "1" or "0".
                    map["notice_flag"] = if (noticeFlag) {
                        "1"
                    } else {
                        "0"
                    }
                    FeatureManager.runWithRetry(ClientHolder.instance) { it.setRemind(map) }
                } else {
                    val map = HashMap<String, String>()
                    map["obj_type"] = replyType.toString()
                    map["news_id"] = replyId.toString()
                    map["notice_flag"] = if (noticeFlag) {
                        "1"
                    } else {
                        "0"
                    }
                    // Other objType values call noticeReport with only obj_type, news_id and
                    // notice_flag.
                    FeatureManager.runWithRetry(ClientHolder.instance) { it.noticeReport(map) }
                }
                data
            }
            viewModel.loadingLiveData.postValue(false)
            if (error != null || result == null) {
                viewModel.countsLiveData.postValue(Triple(false, newsId, commentId))
                return
            }
            if (result.code == 0 && result.data != null) {
                viewModel.countsLiveData.postValue(Triple(true, newsId, commentId))
            } else {
                viewModel.countsLiveData.postValue(Triple(false, newsId, commentId))
            }
    }
}
