/*
 * Holds one notification item, mapped from JSON field names through Gson annotations, along with a
 * local read state and notify flag, and formats its avatar letter and relative creation time for
 * display. The read and flag methods only change fields in memory.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Notice(
    @SerializedName("id") val id: Long,
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("comment_id") val commentId: Long,
    @SerializedName("reply_id") val replyId: Long,
    @SerializedName("news_img") val newsImg: String?,
    @SerializedName("news_title") val newsTitle: String,
    @SerializedName("from_user_name") val fromUserName: String,
    @SerializedName("from_user_head_url") val fromUserHeaderUrl: String,
    @SerializedName("from_user_account_type") val fromUserAccountType: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("obj_type") val objType: Int,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("notice_flag") var noticeFlag: Int = 0,
    private var readState: Int = 0,
    var noticeType: Int = 0
) {

    /**
     * Passes 13 arguments, filling ids and times with 0 and strings with "". readState and
     * noticeType keep their defaults of 0.
     */
    constructor() : this(
        0,
        0,
        0,
        0,
        "",
        "",
        "",
        "",
        0,
        0,
        0,
        0,
        0
    )

    /**
     * Declared outside the constructor, so it stays 0 unless it is set after construction.
     */
    @SerializedName("from_user_id")
    var fromUserId: Long = 0

    val nameAsAvatar: String
        get() {
            var name = ""
            if (hasUserName()) {
                // Takes the first UTF-16 unit of the sender name; an empty name gives "".
                name = fromUserName.subSequence(0, 1).toString()
            }
            return name
        }

    fun getCreateTime(context: Context): String {
        var point = ""
        val cha = System.currentTimeMillis() - createTime
        // Whole hours elapsed, truncated, with createTime taken as epoch milliseconds. Example: 90
        // minutes gives 1 hour (App_News_Hours), 5 hours gives HoursOther with "5", and 30 hours
        // falls through to a date. A createTime in the future gives a negative value, which shows
        // as right now.
        val time = cha / 1000 / 60 / 60
        point = when {
            time < 1 -> {
                context.getString(R.string.App_News_RightNow)
            }
            time < 24 -> {
                if (time == 1L)
                    context.getString(R.string.App_News_Hours)
                else if (time == 2L)
                    context.getString(R.string.App_News_HoursTwo)
                else
                    context.getString(R.string.App_News_HoursOther, time.toString())
            }
            else -> {
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                val formatYear = SimpleDateFormat("yyyy")
                val dateYear = formatYear.format(Date(createTime))
                // Drops the year for items from the current calendar year; both formats use the
                // default locale and time zone.
                if (year.toString() == dateYear) {
                    SimpleDateFormat("MM/dd").format(Date(createTime))
                } else {
                    SimpleDateFormat("yyyy/MM/dd").format(Date(createTime))
                }
            }
        }
        return point
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(fromUserName)
    }

    fun setRead(isRead: Int) {
        // Stores any int; only 1 counts as read for alreadyRead.
        this.readState = isRead
    }

    fun isOpenNotify(): Boolean {
        return noticeFlag == 1
    }

    fun isRead(): Int {
        return readState
    }

    fun alreadyRead(): Boolean {
        return readState == 1
    }

    fun markRead() {
        readState = 1
    }

    /**
     * 更改通知开关状态
     */
    fun changeOpenNotify() {
        // Toggles the flag: 1 becomes 0, and any other value becomes 1.
        noticeFlag = if (noticeFlag == 1) {
            0
        } else {
            1
        }
    }
}
