/*
 * Acts as a one-argument function over read_news, where the constructor used fixes caseIndex and
 * thereby what the input must be. The one-argument constructor selects case 0, which takes a
 * SQLiteConnection and returns every ReadNews of the given obj_type, most recently read first. The
 * two-argument constructor selects case 1, which takes a NewsApi and sends the argument as the
 * user type.
 */
package app.dao

import app.chat.NewsApi
import com.telrenia.android.localnews.model.ReadNews
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/**
 * Private, so caseIndex can only be 0 or 1, set by the public constructors below.
 */
class ReadNewsListQuery private constructor(
    val caseIndex: Int,
    val argument: Int
) : Function1<Any?, Any?> {
    constructor(argument: Int) : this(0, argument)
    /**
     * flag is never read; choosing this overload alone selects case 1.
     */
    constructor(flag: Boolean, argument: Int) : this(1, argument)

    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val connection = input as SQLiteConnection
                // Rows come back ordered by last_read_time, newest first.
                val statement = connection.prepare("SELECT * FROM read_news where obj_type =? ORDER BY last_read_time DESC")
                try {
                    statement.bindLong(1, argument.toLong())
                    // Column indexes are resolved once by name, before the loop; a missing column
                    // throws.
                    val colId = getColumnIndexOrThrow(statement, "news_id")
                    val colTitle = getColumnIndexOrThrow(statement, "title")
                    val colType = getColumnIndexOrThrow(statement, "type")
                    val colOrgImg = getColumnIndexOrThrow(statement, "org_img_url")
                    val colImg = getColumnIndexOrThrow(statement, "img_url")
                    val colLink = getColumnIndexOrThrow(statement, "link_url")
                    val colCopyright = getColumnIndexOrThrow(statement, "copyrighted")
                    val colPublishTime = getColumnIndexOrThrow(statement, "publish_time")
                    val colObjType = getColumnIndexOrThrow(statement, "obj_type")
                    val colMediaId = getColumnIndexOrThrow(statement, "media_id")
                    val colMediaName = getColumnIndexOrThrow(statement, "media_name")
                    val colMediaIcon = getColumnIndexOrThrow(statement, "media_icon_url")
                    val colLastReadTime = getColumnIndexOrThrow(statement, "last_read_time")
                    val colAiFlag = getColumnIndexOrThrow(statement, "ai_rewrite_flag")
                    
                    val resultList = mutableListOf<ReadNews>()
                    // Each row is appended in cursor order. No match returns an empty list, not
                    // null.
                    while (statement.step()) {
                        resultList.add(
                            ReadNews(
                                statement.getLong(colId),
                                statement.getText(colTitle),
                                statement.getLong(colType).toInt(),
                                statement.getText(colOrgImg),
                                statement.getText(colImg),
                                statement.getText(colLink),
                                statement.getLong(colCopyright).toInt(),
                                statement.getLong(colPublishTime),
                                statement.getLong(colObjType).toInt(),
                                statement.getLong(colMediaId).toInt(),
                                statement.getText(colMediaName),
                                statement.getText(colMediaIcon),
                                statement.getLong(colLastReadTime),
                                statement.getLong(colAiFlag).toInt()
                            )
                        )
                    }
                    return resultList
                } finally {
                    // Closes the statement on both normal return and exception.
                    statement.close()
                }
            }
            else -> {
                val api = input as NewsApi
                val map = hashMapOf<String, Int>()
                // The same Int argument that filters obj_type in case 0 is sent here as user_type.
                map["user_type"] = argument
                return api.updateUserType(map)
            }
        }
    }
}
