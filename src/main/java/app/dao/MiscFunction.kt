/*
 * Runs small callbacks chosen by type, each taking one untyped value. They cover a bulk
 * follow-status reset on a database connection, a paragraph-type test, NewsApi calls, an ad-item
 * factory, a location event and a regex group extractor. Each branch casts value before using it,
 * so a mismatched argument makes the cast throw.
 */
package app.dao

import android.view.View

import androidx.sqlite.SQLiteConnection

import app.chat.NewsApi

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel

import app.location.CityLocator

// Several small callbacks share this class; [type] selects which one runs.
class MiscFunction(val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val connection = value as SQLiteConnection
                // There is no WHERE clause, so follow_status is cleared on every row of the table.
                val statement = connection.prepare("UPDATE news_media_v2 SET follow_status = 0")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> {
                val model = value as ParagraphModel
                // Returns a Boolean that is true only for the AddNewsMelteVanTipModel subtype.
                return model is ParagraphModel.AddNewsMelteVanTipModel
            }
            2 -> {
                value as View
                return Unit
            }
            3 -> return (value as NewsApi).getCrimeTypes()
            4 -> {
                value as View
                CityLocator.sendLocationEvent(-1, "")
                return Unit
            }
            5 -> return (value as NewsApi).getFollowTagList()
            6 -> return (value as NewsApi).nordaTorCheck()
            7 -> {
                (value as Throwable).message
                return Unit
            }
            8 -> {
                val id = value as String
                return NewsModel.AdItem(id)
            }
            else -> {
                val result = value as MatchResult
                // Any type outside 0 to 8 expects a MatchResult and returns its first capture
                // group; a regex without a group makes groupValues[1] throw.
                return result.groupValues[1]
            }
        }
    }
}
