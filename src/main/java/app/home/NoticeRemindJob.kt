/*
 * Asks the server for notice reminders using a sequence stored in MMKV. It then saves the returned
 * unread count, stores the returned sequence in lastCheckTime and refreshes the badge. The request
 * is built from NoticeDeleteClosure and runs through the shared client's collectResult, with an
 * error filter that matches CancellationException.
 */
package app.home

import api.ErrorFilter
import api.RequestOptions
import app.callbacks.CallbackDispatcher
import app.chat.ClientHolder
import app.dao.NoticeDeleteClosure
import app.network.createRequestFlow
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

suspend fun MeViewModel.noticeRemind() {
    // Falls back to 0 when the stored sequence cannot be read
    val seq = try {
        MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
    } catch (e: Exception) {
        e.toString()
        0L
    }
    val client = ClientHolder.instance
    client.collectResult(
        client.createRequestFlow(NoticeDeleteClosure(seq, 2)),
        RequestOptions(true, object : ErrorFilter {
            override fun filter(e: Throwable): Boolean = e is CancellationException
        }),
        CallbackDispatcher(this@noticeRemind, 24)
    ) { response: CheckRemindResponse ->
        val count = response.count
        try {
            // A failed write is swallowed, so the sequence update and badge refresh below still
            // run.
            MMKV.defaultMMKV().encode("unread_notice_count", count)
        } catch (e: Exception) {
            e.toString()
        }
        lastCheckTime = response.seq
        refreshNoticeBadge()
    }
}
