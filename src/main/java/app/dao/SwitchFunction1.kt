/*
 * Bundles several unrelated callbacks as one Function1 class. kind picks the branch and decides
 * what p1 must be, and a mismatched argument makes the cast throw.
 */
package app.dao

import android.view.View
import androidx.sqlite.SQLiteConnection
import app.chat.NewsApi
import app.markdown.image.TextLine
import com.telrenia.android.localnews.ui.MainActivity

// Shared callback class; `kind` selects the operation that runs.
class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as SQLiteConnection
                // With no WHERE clause, this removes every row of push_config.
                val _stmt = p1.prepare("DELETE FROM push_config ")
                try {
                    // A single step executes the DELETE, which yields no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            1 -> {
                p1 as View
                Unit
            }

            2 -> {
                val api = p1 as NewsApi
                // The request map carries only a token entry.
                val map = HashMap<String, Any>()
                map["token"] = ""
                return api.getUsScheduleNews(map)
            }

            3 -> {
                val line = p1 as TextLine
                return line.text
            }

            else -> {
                p1 as Boolean
                MainActivity.deepLinkHandled
                Unit
            }
        }
    }

}
