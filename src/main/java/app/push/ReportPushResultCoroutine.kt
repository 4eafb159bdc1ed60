/*
 * Sends a batch of push results to the server as a show count plus the list itself, through
 * ClientHolder. It does nothing when no service is available. In the trailing callback, it clears
 * the stored result list when needSave is set.
 */
package app.push

import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.util5.KvStore
import com.telrenia.android.localnews.model.PushResult
import java.util.concurrent.CancellationException

suspend fun reportPushResult(pushResults: MutableList<PushResult>, needSave: Boolean) {
    val map = HashMap<String, Any>()
    map["show_count"] = pushResults.size
    map["show_news_list"] = pushResults

    val service = ClientHolder.service ?: return
    ClientHolder.collectResult(
        service.reportPushMessage(map),
        RequestOptions(true, errorFilter = ErrorFilter {
            it is CancellationException
        }),
        null
    ) {
        if (needSave) {
            KvStore.putList("key_push_result_list", emptyList<PushResult>())
        }
    }
}
