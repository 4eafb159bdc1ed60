/*
 * Runs one of two actions chosen by branch. Branch 0 prepares query on the SQLite connection
 * passed to invoke, applies the RoomRawQuery's bindings and maps every row to FcmPush through
 * FcmPushDao. Any other branch sends a city feedback map, built from query, arg1 and arg2, through
 * the NewsApi passed to invoke.
 */
package app.dao

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import app.util.MapUtils
import com.telrenia.android.localnews.model.FcmPush

class DbQueryFunction(val branch: Int, val arg1: Any?, val arg2: Any?, val query: String) : Function1<Any?, Any?> {


    override fun invoke(it: Any?): Any? =
        when (branch) {
            0 -> {
                val bindRequest = arg1 as RoomRawQuery
                val dao = arg2 as FcmPushDao
                val st = (it as SQLiteConnection).prepare(query)
                try {
                    bindRequest.getBindingFunction().invoke(st)
                    val results = mutableListOf<FcmPush>()
                    while (st.step()) {
                        results.add(FcmPushDao.cursorToFcmPush(st))
                    }
                    results
                } finally {
                    // Closing in finally releases the statement even when binding or row mapping
                    // throws.
                    st.close()
                }
            }
            else -> (it as NewsApi).cityFeedback(
                hashMapOf(
                    "admin_name" to query,
                    "content" to arg1 as String,
                    "postal_code" to arg2 as String
                )
            )
        }
}
