package app.push

import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.util5.KvStore
import com.telrenia.android.localnews.model.PushResult
import network.apiFlow
import java.util.concurrent.CancellationException

/**
 * Sends all results in one event report, with show_count equal to the list size.
 */
suspend fun reportPushResult(pushResults: MutableList<PushResult>, needSave: Boolean) {
    val map = HashMap<String, Any>()
    map["show_count"] = pushResults.size
    map["show_news_list"] = pushResults

    val client = ClientHolder.instance
    client.request(
        client.apiFlow { api -> api.eventReport(map) },
        RequestOptions(true, errorFilter = ErrorFilter {
            it is CancellationException
        }),
        viewAction = {
            loading()
        }
    ) {
        // Only with needSave is the stored list replaced by an empty one.
        if (needSave) {
            KvStore.putList("key_push_result_list", emptyList<PushResult>())
        }
    }
}
