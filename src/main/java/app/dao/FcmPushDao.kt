/*
 * Reads and writes the fcm_push table through Room's connection API: each method prepares its SQL,
 * runs it inside performSuspending on the given database, and closes the statement in a finally
 * block. Writes run in a transaction on a writable connection, while reads use a read-only
 * connection without one. Inserts are handed to FcmPushInsertionAdapter, whose bound column list
 * matches the columns that the companion's cursorToFcmPush reads back into an FcmPush. loadPage is
 * the one query shaped by outside state: it reads a notice_type priority list from AppConfigUtils
 * and the app's notification switch from NotificationManager, then returns at most one row.
 */
package app.dao

import android.app.NotificationManager
import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import app.appconfig.AppConfigUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush

/**
 * fcm_push表相关操作
 */
class FcmPushDao(__db: RoomDatabase) : NewsRepository {
    /**
     * Database that every method runs against; it is passed to performSuspending, which supplies
     * the connection each statement is prepared on.
     */
    val db: RoomDatabase = __db

    /**
     * One adapter is reused for every insert; it owns the INSERT OR REPLACE text and the binding
     * of all FcmPush fields, so a new column has to be added there and in cursorToFcmPush
     * together.
     */
    val insertAdapter: FcmPushInsertionAdapter = FcmPushInsertionAdapter()

    /**
     * 插入单条推送
     */
    override suspend fun insert(fcmPush: FcmPush) {
        // Runs as a write (not read-only) inside a transaction; because the adapter's SQL is
        // INSERT OR REPLACE, a push whose key collides with a stored row replaces that row instead
        // of failing.
        performSuspending(db, false, true) { connection ->
            insertAdapter.insert(connection, fcmPush)
        }
    }

    /**
     * 清数据
     */
    override suspend fun clearCache() {
        // Deletes every row with no condition, unlike clearCleanable, which only removes rows
        // marked allow_clean = 1.
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM fcm_push")
            try {
                // A DELETE yields no result rows, so a single step executes it and its return
                // value is not needed.
                statement.step()
            } finally {
                // Closing in finally releases the prepared statement even when step throws, so the
                // connection is not left holding it; every method here follows the same pattern.
                statement.close()
            }
        }
    }

    /**
     * 按notice_type列表加载数据
     */
    override suspend fun updateNewsIds(newsIds: ArrayList<String>): MutableList<FcmPush> {
        // The IN list is built at call time because its length follows the size of newsIds; the
        // values go in as bound parameters, not as text spliced into the SQL. The ids are matched
        // against notice_type.
        val push = StringBuilder("SELECT * from fcm_push WHERE notice_type in (")
        // Appends one '?' per element, comma separated: for three ids the text becomes
        // 'notice_type in (?,?,?'. With an empty list nothing is appended and the clause reads 'in
        // ()'.
        appendPlaceholders(push, newsIds.size)
        // Newest pushes come first, so index 0 of the result holds the largest timestamp.
        val sql = push.append(") ORDER BY timestamp DESC").toString()
        // Read-only and outside a transaction; the block's last expression, the collected list,
        // becomes the method's return value.
        return performSuspending(db, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite parameters are 1-based and ids are bound in list order, so the i-th
                // element fills the i-th placeholder.
                var argIndex = 1
                for (newsId in newsIds) {
                    statement.bindText(argIndex, newsId)
                    argIndex++
                }
                // A fresh list is returned on each call; with no matching rows it is empty, never
                // null.
                val result = mutableListOf<FcmPush>()
                // step returns true while a row is available, so every matching row is collected,
                // not just the first.
                while (statement.step()) {
                    // Maps the row the statement is currently on; column indexes are looked up
                    // again for each row.
                    result.add(cursorToFcmPush(statement))
                }
                result
            } finally {
                statement.close()
            }
        }
    }

    /**
     * 清理允许清理的数据
     */
    override suspend fun clearCleanable() {
        // Removes only rows stored with allow_clean equal to 1; rows holding 0 or any other value
        // stay until clearCache or a targeted delete removes them.
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM fcm_push WHERE allow_clean = 1")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * 按notice_type删除数据
     */
    override suspend fun deleteByNoticeType(noticeType: String) {
        // Removes every row sharing this notice_type, so several pushes of one type disappear
        // together; a type with no rows deletes nothing.
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM fcm_push WHERE notice_type = ?")
            try {
                // The type is bound as a parameter, so its text is never parsed as SQL.
                statement.bindText(1, noticeType)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * 按news_id删除数据
     */
    override suspend fun deleteByNewsId(newsId: String) {
        // Removes every row with this news_id, whatever notice types those rows carry; an id with
        // no rows changes nothing.
        performSuspending(db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM fcm_push WHERE news_id = ?")
            try {
                statement.bindText(1, newsId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * 按通知优先级和screenStatus加载数据
     */
    override suspend fun loadPage(screenStatus: Int, hasScreenStatusZero: Boolean): FcmPush? {
        // Assigned exactly once by whichever branch runs; null means no row matched.
        val data: FcmPush?
        val caseBuild = StringBuilder()
        // An empty priority list selects a plain newest-first query; otherwise notice types are
        // ranked by their position in this list.
        val pushPriorityList = AppConfigUtils.getPushPriorityList()
        if (pushPriorityList.isEmpty()) {
            // In this branch neither hasScreenStatusZero nor the notification switch is consulted:
            // only rows whose screen_status equals the argument are considered, newest first.
            data = performSuspending(db, true, false) { connection ->
                val statement =
                    connection.prepare("SELECT * FROM fcm_push WHERE screen_status = ? ORDER BY timestamp DESC")
                try {
                    statement.bindLong(1, screenStatus.toLong())
                    // Only the first row is read, which after the ORDER BY is the most recent one;
                    // if there is no row the branch yields null.
                    if (statement.step()) cursorToFcmPush(statement) else null
                } finally {
                    statement.close()
                }
            }
        } else {
            //用数据库order by case排序
            val priorityArgs = ArrayList<Any?>()
            // Each list entry becomes one WHEN arm whose rank is its index. For a list [A, B, C]
            // the CASE body reads 'WHEN ? THEN 0', 'WHEN ? THEN 1', 'WHEN ? THEN 2' with arguments
            // A, B, C, so a B push sorts before a C push.
            AppConfigUtils.getPushPriorityList().mapIndexed { index, noticeType ->
                caseBuild.append("WHEN ? THEN $index").append("\n")
                // Each type's string form is queued as an argument in the same order as its WHEN
                // arm; only the index is written into the SQL text.
                priorityArgs.add(noticeType.toString())
            }
            // Chosen from four variants by two flags: the notification switch decides whether
            // is_float = 1 is required, and hasScreenStatusZero decides whether rows with
            // screen_status 0 are accepted alongside the requested status.
            var sql: String
            // The application instance serves as the context because this DAO holds none of its
            // own.
            val context: Context = NewsApplication.Utils.getInstance()
            // The notification switch is read at call time, so the same arguments can select
            // different rows after the user changes that setting.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 通知关闭时只取悬浮推送
            if (notificationManager.areNotificationsEnabled()) {
                // With notifications on, rows of any is_float value qualify. Listed types rank by
                // index, every unlisted type gets 999 and sorts after them, and ties go to the
                // newest timestamp. With list [A, B], a B row from yesterday outranks an unlisted
                // row from now, and of two A rows the newer one wins.
                sql = if (hasScreenStatusZero) {
                    """
                SELECT * FROM fcm_push 
                WHERE screen_status = ? OR screen_status = 0  
                ORDER BY 
                    CASE notice_type 
                        $caseBuild
                        ELSE 999
                    END ASC,
                    timestamp DESC
            """.trimIndent()
                } else {
                    """
                SELECT * FROM fcm_push 
                WHERE screen_status = ? 
                ORDER BY 
                    CASE notice_type 
                        $caseBuild
                        ELSE 999
                    END ASC,
                    timestamp DESC
            """.trimIndent()
                }
            } else {
                // With notifications off, rows must also have is_float = 1. The parentheses keep
                // the OR inside that condition, so a screen_status 0 row without is_float 1 is
                // still excluded.
                sql = if (hasScreenStatusZero) {
                    """
                SELECT * FROM fcm_push 
                WHERE is_float = 1 AND (screen_status = ? OR screen_status = 0)  
                ORDER BY 
                    CASE notice_type 
                        $caseBuild
                        ELSE 999
                    END ASC,
                    timestamp DESC
            """.trimIndent()
                } else {
                    """
                SELECT * FROM fcm_push 
                WHERE is_float = 1 AND screen_status = ? 
                ORDER BY 
                    CASE notice_type 
                        $caseBuild
                        ELSE 999
                    END ASC,
                    timestamp DESC
            """.trimIndent()
                }
            }
            // The screen_status placeholder comes before every CASE placeholder in the SQL text,
            // so screenStatus must be first in the array, followed by the priority arguments in
            // list order. A list of three types gives four arguments.
            val supportSQLiteQuery =
                SimpleSQLiteQuery(sql, arrayOf<Any?>(screenStatus, *priorityArgs.toTypedArray()))
            // Converts the support-library query into Room's raw query, which carries the SQL
            // together with a function that binds the collected arguments to a statement.
            val rawQuery = RoomSQLiteQuery.copyFrom(supportSQLiteQuery).toRoomRawQuery()
            // The SQL is taken back from the raw query so that the statement prepared below
            // matches the bindings the raw query carries.
            val rawSql = rawQuery.sql
            data = performSuspending(db, true, false) { connection ->
                val statement = connection.prepare(rawSql)
                try {
                    // Applies those bindings to the statement prepared from the same SQL, which
                    // keeps the placeholder count and the argument count aligned.
                    rawQuery.getBindingFunction().invoke(statement)
                    // Reads only the top-ranked row; with no match the method returns null.
                    if (statement.step()) cursorToFcmPush(statement) else null
                } finally {
                    statement.close()
                }
            }
        }
        // Whichever branch ran, the caller receives at most one push.
        return data
    }

    companion object {
        @JvmStatic
        fun cursorToFcmPush(cursor: SQLiteStatement): FcmPush {
            // Indexes are resolved by column name, so the mapping works whatever the SELECT's
            // column order is; getColumnIndex yields -1 for a column the result does not contain.
            val _cursorIndexOfNoticeType: Int = getColumnIndex(cursor, "notice_type")
            val _cursorIndexOfJumpPape: Int = getColumnIndex(cursor, "jump_pape")
            val _cursorIndexOfNewsId: Int = getColumnIndex(cursor, "news_id")
            val _cursorIndexOfTitle: Int = getColumnIndex(cursor, "title")
            val _cursorIndexOfContent: Int = getColumnIndex(cursor, "content")
            val _cursorIndexOfImgUrl: Int = getColumnIndex(cursor, "img_url")
            val _cursorIndexOfCommentCount: Int = getColumnIndex(cursor, "comment_count")
            val _cursorIndexOfNewsType: Int = getColumnIndex(cursor, "news_type")
            val _cursorIndexOfObjType: Int = getColumnIndex(cursor, "obj_type")
            val _cursorIndexOfGroup: Int = getColumnIndex(cursor, "push_group")
            val _cursorIndexOfPushId: Int = getColumnIndex(cursor, "push_id")
            val _cursorIndexOfConfig: Int = getColumnIndex(cursor, "push_conf")
            val _cursorIndexOfCommentatorList: Int =
                getColumnIndex(cursor, "commentator_list")
            val _cursorIndexOfHotComment: Int = getColumnIndex(cursor, "hot_comment")
            val _cursorIndexOfResId: Int = getColumnIndex(cursor, "res_id")
            val _cursorIndexOfTimestamp: Int = getColumnIndex(cursor, "timestamp")
            val _cursorIndexOfDayTime: Int = getColumnIndex(cursor, "day_time")
            val _cursorIndexOfNewsList: Int = getColumnIndex(cursor, "news_list")
            val _cursorIndexOfIsShortVideo: Int = getColumnIndex(cursor, "is_short_video")
            val _cursorIndexOfMediaId: Int = getColumnIndex(cursor, "media_id")
            val _cursorIndexOfUserId: Int = getColumnIndex(cursor, "from_user_id")
            val _cursorIndexOfNewsEvent: Int = getColumnIndex(cursor, "news_event")
            val _cursorIndexOfRecommendType: Int = getColumnIndex(cursor, "recommend_type")
            val _cursorIndexOfStateName: Int = getColumnIndex(cursor, "state_name")
            val _cursorIndexOfCityName: Int = getColumnIndex(cursor, "city_name")
            val _cursorIndexOfIso: Int = getColumnIndex(cursor, "iso")
            val _cursorIndexOfMediaName: Int = getColumnIndex(cursor, "media_name")
            val _cursorIndexOfLikeCount: Int = getColumnIndex(cursor, "like_count")
            val _cursorIndexOfReadCount: Int = getColumnIndex(cursor, "read_count")
            val _cursorIndexOfUserContentJson: Int = getColumnIndex(cursor,
                "user_content")
            val _cursorIndexOfElectionContentJson: Int =
                getColumnIndex(cursor, "election_content")
            val _cursorIndexOfCrimeMapReportJson: Int =
                getColumnIndex(cursor, "crime_map_report")
            val _cursorIndexOfDataId: Int = getColumnIndex(cursor, "data_id")
            val _cursorIndexOfApproxTraffic: Int = getColumnIndex(cursor, "approx_traffic")
            val _cursorIndexOfTsfImgUrl: Int = getColumnIndex(cursor, "tsf_img_url")
            val _cursorIndexOfGoogleTrendList: Int =
                getColumnIndex(cursor, "google_trend_list")
            val _cursorIndexOfNordaTorMsg: Int =
                getColumnIndex(cursor, "safety_warning_msg")
            val _cursorIndexOfLotteryList: Int = getColumnIndex(cursor, "lottery_list")
            val _cursorIndexOfEarthquakeInfo: Int =
                getColumnIndex(cursor, "earthquake_info")
            val _cursorIndexOfCommentUserId: Int =
                getColumnIndex(cursor, "comment_user_id")
            val _cursorIndexOfCommentUserName: Int =
                getColumnIndex(cursor, "comment_user_name")
            val _cursorIndexOfCommentContent: Int =
                getColumnIndex(cursor, "comment_content")
            val _cursorIndexOfInteractiveType: Int =
                getColumnIndex(cursor, "interactive_type")
            val _cursorIndexOfCommentInt: Int = getColumnIndex(cursor, "comment_id")
            val _cursorIndexOfReplyId: Int = getColumnIndex(cursor, "reply_id")
            val _cursorIndexOfFromUserName: Int = getColumnIndex(cursor, "from_user_name")
            val _cursorIndexOfFromUserPhoto: Int =
                getColumnIndex(cursor, "from_user_photo")

            val _cursorIndexOfBlackType: Int = getColumnIndex(cursor, "black_type")
            val _cursorIndexOfBackEndTime: Int = getColumnIndex(cursor, "black_end_time")
            val _cursorIndexOfMediaIcon: Int = getColumnIndex(cursor, "media_icon")
            val _cursorIndexOfMixNewsArgument: Int =
                getColumnIndex(cursor, "mix_news_type")
            val _cursorIndexOfCopyrighted: Int = getColumnIndex(cursor, "copyrighted")
            val _cursorIndexOfReferenceIds: Int = getColumnIndex(cursor, "reference_ids")
            val _cursorIndexOfCountryMedia: Int = getColumnIndex(cursor, "is_country_media")
            val _cursorIndexOfCallFlag: Int = getColumnIndex(cursor, "call_flag")
            val _cursorIndexOfMaxFlag: Int = getColumnIndex(cursor, "max_flag")
            val _cursorIndexOfAllowClean: Int = getColumnIndex(cursor, "allow_clean")
            val _cursorIndexOfPreData: Int = getColumnIndex(cursor, "pre_data")
            val _cursorIndexOfNextData: Int = getColumnIndex(cursor, "next_data")
            val _cursorIndexOfLinkUrl: Int = getColumnIndex(cursor, "link_url")
            val _cursorIndexOfCommentClosed: Int =
                getColumnIndex(cursor, "comment_closed")
            val _cursorIndexOfAiRewriteFlag: Int = getColumnIndex(cursor, "ai_rewrite_flag")
            val _cursorIndexOfIsFloat: Int = getColumnIndex(cursor, "is_float")
            val _cursorIndexOfShowFloatExpire: Int =
                getColumnIndex(cursor, "show_float_expire")
            val _cursorIndexOfCategoryId: Int = getColumnIndex(cursor, "category_id")
            // id is looked up with the others but applied after construction, because it is not a
            // constructor argument.
            val _cursorIndexOfId: Int = getColumnIndex(cursor, "id")

            val noticeType: String
            // Text columns are treated as required: if the result lacks notice_type, mapping stops
            // with IllegalStateException and no FcmPush is built. The same rule applies to each
            // String field below.
            if (_cursorIndexOfNoticeType == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'notice_type', found NULL value instead.")
            } else {
                noticeType = cursor.getText(_cursorIndexOfNoticeType)
            }
            val jumpPape: String
            if (_cursorIndexOfJumpPape == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'jump_pape', found NULL value instead.")
            } else {
                jumpPape = cursor.getText(_cursorIndexOfJumpPape)
            }
            val newsId: String
            if (_cursorIndexOfNewsId == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'news_id', found NULL value instead.")
            } else {
                newsId = cursor.getText(_cursorIndexOfNewsId)
            }
            val title: String
            if (_cursorIndexOfTitle == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'title', found NULL value instead.")
            } else {
                title = cursor.getText(_cursorIndexOfTitle)
            }
            val content: String
            if (_cursorIndexOfContent == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'content', found NULL value instead.")
            } else {
                content = cursor.getText(_cursorIndexOfContent)
            }
            val imgUrl: String
            if (_cursorIndexOfImgUrl == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'img_url', found NULL value instead.")
            } else {
                imgUrl = cursor.getText(_cursorIndexOfImgUrl)
            }
            val commentCount: Int
            if (_cursorIndexOfCommentCount == -1) {
                // Integer columns are optional: a missing column gives 0 instead of an exception.
                // The same holds for every numeric field below.
                commentCount = 0
            } else {
                // SQLite integers are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits of a value outside the Int range.
                commentCount = cursor.getLong(_cursorIndexOfCommentCount).toInt()
            }
            val newsType: Int
            if (_cursorIndexOfNewsType == -1) {
                newsType = 0
            } else {
                newsType = cursor.getLong(_cursorIndexOfNewsType).toInt()
            }
            val objType: String
            if (_cursorIndexOfObjType == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'obj_type', found NULL value instead.")
            } else {
                objType = cursor.getText(_cursorIndexOfObjType)
            }
            val group: String
            if (_cursorIndexOfGroup == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'push_group', found NULL value instead.")
            } else {
                group = cursor.getText(_cursorIndexOfGroup)
            }
            val pushId: String
            if (_cursorIndexOfPushId == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'push_id', found NULL value instead.")
            } else {
                pushId = cursor.getText(_cursorIndexOfPushId)
            }
            val config: String
            if (_cursorIndexOfConfig == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'push_conf', found NULL value instead.")
            } else {
                config = cursor.getText(_cursorIndexOfConfig)
            }
            val commentatorList: String
            if (_cursorIndexOfCommentatorList == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'commentator_list', found NULL value instead.")
            } else {
                commentatorList = cursor.getText(_cursorIndexOfCommentatorList)
            }
            val hotComment: String
            if (_cursorIndexOfHotComment == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'hot_comment', found NULL value instead.")
            } else {
                hotComment = cursor.getText(_cursorIndexOfHotComment)
            }
            val resId: String
            if (_cursorIndexOfResId == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'res_id', found NULL value instead.")
            } else {
                resId = cursor.getText(_cursorIndexOfResId)
            }
            val timestamp: Long
            if (_cursorIndexOfTimestamp == -1) {
                timestamp = 0L
            } else {
                // timestamp is kept as a Long with no narrowing, as are the other Long fields such
                // as day_time and from_user_id.
                timestamp = cursor.getLong(_cursorIndexOfTimestamp)
            }
            val dayTime: Long
            if (_cursorIndexOfDayTime == -1) {
                dayTime = 0L
            } else {
                dayTime = cursor.getLong(_cursorIndexOfDayTime)
            }
            val newsList: String
            if (_cursorIndexOfNewsList == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'news_list', found NULL value instead.")
            } else {
                newsList = cursor.getText(_cursorIndexOfNewsList)
            }
            val isShortVideo: String
            if (_cursorIndexOfIsShortVideo == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'is_short_video', found NULL value instead.")
            } else {
                isShortVideo = cursor.getText(_cursorIndexOfIsShortVideo)
            }
            val mediaId: Int
            if (_cursorIndexOfMediaId == -1) {
                mediaId = 0
            } else {
                // media_id is narrowed to Int, while from_user_id just below stays a Long.
                mediaId = cursor.getLong(_cursorIndexOfMediaId).toInt()
            }
            val userId: Long
            if (_cursorIndexOfUserId == -1) {
                userId = 0L
            } else {
                userId = cursor.getLong(_cursorIndexOfUserId)
            }
            val newsEvent: String
            if (_cursorIndexOfNewsEvent == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'news_event', found NULL value instead.")
            } else {
                newsEvent = cursor.getText(_cursorIndexOfNewsEvent)
            }
            val recommendType: String
            if (_cursorIndexOfRecommendType == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'recommend_type', found NULL value instead.")
            } else {
                recommendType = cursor.getText(_cursorIndexOfRecommendType)
            }
            val stateName: String
            if (_cursorIndexOfStateName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'state_name', found NULL value instead.")
            } else {
                stateName = cursor.getText(_cursorIndexOfStateName)
            }
            val cityName: String
            if (_cursorIndexOfCityName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'city_name', found NULL value instead.")
            } else {
                cityName = cursor.getText(_cursorIndexOfCityName)
            }
            val isoNull: String
            if (_cursorIndexOfIso == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'iso', found NULL value instead.")
            } else {
                isoNull = cursor.getText(_cursorIndexOfIso)
            }
            val mediaNameNull: String
            if (_cursorIndexOfMediaName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'media_name', found NULL value instead.")
            } else {
                mediaNameNull = cursor.getText(_cursorIndexOfMediaName)
            }
            val likeCount: String
            if (_cursorIndexOfLikeCount == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'like_count', found NULL value instead.")
            } else {
                likeCount = cursor.getText(_cursorIndexOfLikeCount)
            }
            val readCount: String
            if (_cursorIndexOfReadCount == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'read_count', found NULL value instead.")
            } else {
                readCount = cursor.getText(_cursorIndexOfReadCount)
            }
            val userContentJson: String
            if (_cursorIndexOfUserContentJson == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'user_content', found NULL value instead.")
            } else {
                userContentJson = cursor.getText(_cursorIndexOfUserContentJson)
            }
            val electionContentJson: String
            if (_cursorIndexOfElectionContentJson == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'election_content', found NULL value instead.")
            } else {
                electionContentJson = cursor.getText(_cursorIndexOfElectionContentJson)
            }
            val crimeMapReportJson: String
            if (_cursorIndexOfCrimeMapReportJson == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'crime_map_report', found NULL value instead.")
            } else {
                crimeMapReportJson = cursor.getText(_cursorIndexOfCrimeMapReportJson)
            }
            val dataId: String
            if (_cursorIndexOfDataId == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'data_id', found NULL value instead.")
            } else {
                dataId = cursor.getText(_cursorIndexOfDataId)
            }
            val approxTraffic: String
            if (_cursorIndexOfApproxTraffic == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'approx_traffic', found NULL value instead.")
            } else {
                approxTraffic = cursor.getText(_cursorIndexOfApproxTraffic)
            }
            val tsfImgUrl: String
            if (_cursorIndexOfTsfImgUrl == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'tsf_img_url', found NULL value instead.")
            } else {
                tsfImgUrl = cursor.getText(_cursorIndexOfTsfImgUrl)
            }
            val googleTrendList: String
            if (_cursorIndexOfGoogleTrendList == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'google_trend_list', found NULL value instead.")
            } else {
                googleTrendList = cursor.getText(_cursorIndexOfGoogleTrendList)
            }
            val nordaTorMsg: String
            if (_cursorIndexOfNordaTorMsg == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'safety_warning_msg', found NULL value instead.")
            } else {
                nordaTorMsg = cursor.getText(_cursorIndexOfNordaTorMsg)
            }
            val lotteryList: String
            if (_cursorIndexOfLotteryList == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'lottery_list', found NULL value instead.")
            } else {
                lotteryList = cursor.getText(_cursorIndexOfLotteryList)
            }
            val earthquakeInfo: String
            if (_cursorIndexOfEarthquakeInfo == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'earthquake_info', found NULL value instead.")
            } else {
                earthquakeInfo = cursor.getText(_cursorIndexOfEarthquakeInfo)
            }
            val commentUserId: Long
            if (_cursorIndexOfCommentUserId == -1) {
                commentUserId = 0L
            } else {
                commentUserId = cursor.getLong(_cursorIndexOfCommentUserId)
            }
            val commentUserName: String
            if (_cursorIndexOfCommentUserName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'comment_user_name', found NULL value instead.")
            } else {
                commentUserName = cursor.getText(_cursorIndexOfCommentUserName)
            }
            val commentContent: String
            if (_cursorIndexOfCommentContent == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'comment_content', found NULL value instead.")
            } else {
                commentContent = cursor.getText(_cursorIndexOfCommentContent)
            }
            val interactiveType: String
            if (_cursorIndexOfInteractiveType == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'interactive_type', found NULL value instead.")
            } else {
                interactiveType = cursor.getText(_cursorIndexOfInteractiveType)
            }
            val commentInt: Long
            if (_cursorIndexOfCommentInt == -1) {
                commentInt = 0L
            } else {
                commentInt = cursor.getLong(_cursorIndexOfCommentInt)
            }
            val replyId: Long
            if (_cursorIndexOfReplyId == -1) {
                replyId = 0L
            } else {
                replyId = cursor.getLong(_cursorIndexOfReplyId)
            }
            val fromUserName: String
            if (_cursorIndexOfFromUserName == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'from_user_name', found NULL value instead.")
            } else {
                fromUserName = cursor.getText(_cursorIndexOfFromUserName)
            }
            val fromUserPhoto: String
            if (_cursorIndexOfFromUserPhoto == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'from_user_photo', found NULL value instead.")
            } else {
                fromUserPhoto = cursor.getText(_cursorIndexOfFromUserPhoto)
            }
            val blackType: Int
            if (_cursorIndexOfBlackType == -1) {
                blackType = 0
            } else {
                blackType = cursor.getLong(_cursorIndexOfBlackType).toInt()
            }
            val backEndTime: Long
            if (_cursorIndexOfBackEndTime == -1) {
                backEndTime = 0
            } else {
                backEndTime = cursor.getLong(_cursorIndexOfBackEndTime)
            }
            val mediaIcon: String
            if (_cursorIndexOfMediaIcon == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'media_icon', found NULL value instead.")
            } else {
                mediaIcon = cursor.getText(_cursorIndexOfMediaIcon)
            }
            val mixNewsArgument: String
            if (_cursorIndexOfMixNewsArgument == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'mix_news_type', found NULL value instead.")
            } else {
                mixNewsArgument = cursor.getText(_cursorIndexOfMixNewsArgument)
            }
            val copyrighted: Int
            if (_cursorIndexOfCopyrighted == -1) {
                copyrighted = 0
            } else {
                copyrighted = cursor.getLong(_cursorIndexOfCopyrighted).toInt()
            }
            val referenceIds: String
            if (_cursorIndexOfReferenceIds == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'reference_ids', found NULL value instead.")
            } else {
                referenceIds = cursor.getText(_cursorIndexOfReferenceIds)
            }
            val callFlag: Int
            if (_cursorIndexOfCallFlag == -1) {
                callFlag = 0
            } else {
                callFlag = cursor.getLong(_cursorIndexOfCallFlag).toInt()
            }
            val countryMedia: Int
            if (_cursorIndexOfCountryMedia == -1) {
                countryMedia = 0
            } else {
                countryMedia = cursor.getLong(_cursorIndexOfCountryMedia).toInt()
            }
            val maxFlag: Int
            if (_cursorIndexOfMaxFlag == -1) {
                maxFlag = 0
            } else {
                maxFlag = cursor.getLong(_cursorIndexOfMaxFlag).toInt()
            }
            val allowClean: Int
            if (_cursorIndexOfAllowClean == -1) {
                allowClean = 0
            } else {
                allowClean = cursor.getLong(_cursorIndexOfAllowClean).toInt()
            }
            val preData: Int
            if (_cursorIndexOfPreData == -1) {
                preData = 0
            } else {
                preData = cursor.getLong(_cursorIndexOfPreData).toInt()
            }
            val nextData: Int
            if (_cursorIndexOfNextData == -1) {
                nextData = 0
            } else {
                nextData = cursor.getLong(_cursorIndexOfNextData).toInt()
            }
            val linkUrl: String
            if (_cursorIndexOfLinkUrl == -1) {
                throw IllegalStateException("Missing value for a NON-NULL column 'link_url', found NULL value instead.")
            } else {
                linkUrl = cursor.getText(_cursorIndexOfLinkUrl)
            }
            val commentClosed: Int
            if (_cursorIndexOfCommentClosed == -1) {
                commentClosed = 0
            } else {
                commentClosed = cursor.getLong(_cursorIndexOfCommentClosed).toInt()
            }
            val aiRewriteFlag: Int
            if (_cursorIndexOfAiRewriteFlag == -1) {
                aiRewriteFlag = 0
            } else {
                aiRewriteFlag = cursor.getLong(_cursorIndexOfAiRewriteFlag).toInt()
            }
            val isFloat: Int
            if (_cursorIndexOfIsFloat == -1) {
                isFloat = 0
            } else {
                isFloat = cursor.getLong(_cursorIndexOfIsFloat).toInt()
            }
            val showFloatExpire: Int
            if (_cursorIndexOfShowFloatExpire == -1) {
                showFloatExpire = 0
            } else {
                showFloatExpire = cursor.getLong(_cursorIndexOfShowFloatExpire).toInt()
            }
            val categoryId: Int
            if (_cursorIndexOfCategoryId == -1) {
                categoryId = 0
            } else {
                categoryId = cursor.getLong(_cursorIndexOfCategoryId).toInt()
            }
            // Arguments are positional, so their order must match FcmPush's constructor parameter
            // order; swapping two fields of the same type would still compile and would exchange
            // their values.
            val _result =
                FcmPush(noticeType, jumpPape, newsId, title, content, imgUrl, commentCount, newsType, objType, group, pushId, config, commentatorList, hotComment, resId, timestamp, dayTime, newsList, isShortVideo, mediaId, userId, newsEvent, recommendType, stateName, cityName, isoNull, mediaNameNull, likeCount, readCount, userContentJson, electionContentJson, crimeMapReportJson, dataId, approxTraffic, tsfImgUrl, googleTrendList, nordaTorMsg, lotteryList, earthquakeInfo, commentUserId, commentUserName, commentContent, interactiveType, commentInt, replyId, fromUserName, fromUserPhoto, blackType, backEndTime, mediaIcon, mixNewsArgument, copyrighted, referenceIds, callFlag, countryMedia, maxFlag, allowClean, preData, nextData, linkUrl, commentClosed, aiRewriteFlag, isFloat, showFloatExpire, categoryId)
            // id is set only when the column is present; otherwise the value FcmPush was
            // constructed with is kept.
            if (_cursorIndexOfId != -1) {
                _result.id = cursor.getLong(_cursorIndexOfId)
            }
            // screen_status and show_expire are looked up only here, after construction, and like
            // id they are left untouched when the result lacks them.
            val _cursorIndexOfScreenStatus: Int = getColumnIndex(cursor, "screen_status")
            if (_cursorIndexOfScreenStatus != -1) {
                _result.screenStatus = cursor.getLong(_cursorIndexOfScreenStatus).toInt()
            }
            val _cursorIndexOfShowExpire: Int = getColumnIndex(cursor, "show_expire")
            if (_cursorIndexOfShowExpire != -1) {
                _result.showExpire = cursor.getLong(_cursorIndexOfShowExpire).toInt()
            }
            return _result
        }
    }
}
