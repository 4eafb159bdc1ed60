/*
 * Callback chosen by caseIndex. Case 0 deletes resident_push_v2 rows whose batch_code is strictly
 * below batchCode, so 5 removes batches up to 4 and keeps 5. Other values request news content.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import com.telrenia.android.localnews.network.req.NewsLoadService

internal class ResidentPushCleanupFunction(
    private val batchCode: Long,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> (p0 as SQLiteConnection).run {
            val _stmt = prepare("DELETE FROM resident_push_v2 WHERE batch_code < ?")
            try {
                _stmt.bindLong(1, batchCode)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        else -> NewsLoadService.requestNewsContent(batchCode, p0 as NewsApi)
    }
}
