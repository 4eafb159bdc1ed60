/*
 * Bundles several one-argument callbacks selected by index. Each branch casts v to the type it
 * expects, so a mismatched argument throws ClassCastException.
 */
package app.dao

import android.view.View
import app.chat.NewsApi
import app.bonus.taskDescription
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.network.rsp.EarthquakeAffectedArea
import app.location.CityLocator
import app.redemption.ui.BonusAdapter

// Runs one of several single-argument callbacks, chosen by index.
class UnaryDispatcher(
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? =
        when (index) {
            0 -> (v as SQLiteConnection).prepare("SELECT COUNT(*) FROM pop_recommend_news").use {
                // Returns 0 if the COUNT query yields no row. use closes the statement afterwards.
                if (it.step()) it.getLong(0).toInt() else 0
            }
            1 -> (v as NewsApi).voteFinal()
            2 -> {
                (v as View)
                CityLocator.sendLocationEvent(-1, "")
            }
            // Trims each value, collapses inner whitespace and joins with single spaces. For
            // example, " x  y " and "z" become "x y z".
            3 -> (v as Map<String, String>).values.joinToString(" ") { it.trim().replace(Regex("\\s+"), " ") }.trim()
            // Returns the first capture group. A regex without a group throws
            // IndexOutOfBoundsException here.
            4 -> (v as MatchResult).groupValues.get(1)
            5 -> {
                (v as String)
                Unit
            }
            else -> {
                val item = v as BonusAdapter.EarnTaskUiModel
                "${item.task.taskId.taskDescription()}: claimable ${item.isClaimable}"
            }
        }
}
