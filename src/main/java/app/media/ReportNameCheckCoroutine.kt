/*
 * Runs the report-name request through the client's retry helper and reduces its result to one
 * success flag.
 */
package app.media

import app.network.runWithRetry
import app.chat.ClientHolder
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

/**
 * 同步请求举报，并检查请求结果是否正确
 */
internal class ReportNameCheckCoroutine(private val activity: MediaHomeActivity) {

    suspend operator fun invoke(): Boolean {
        return ClientHolder.runWithRetry {
            ReportNameRequestCoroutine(activity)(it)
        }.let {
            // Success needs no error, a non-null body and a body code of 0.
            val response = it.data
            (it.error == null) && (response != null) && response.code == 0
        }
    }
}
