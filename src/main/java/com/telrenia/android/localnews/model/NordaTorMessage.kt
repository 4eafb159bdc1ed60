/*
 * Holds one message record mapped by Gson from snake_case JSON keys, and builds display strings
 * from it. showPublishTime turns the timestamp into a date, getEventFun maps the numeric type to a
 * label, and fcmContent builds a text from details, subjects, userName and age. None of these
 * methods change the record.
 */
package com.telrenia.android.localnews.model

import android.text.format.DateFormat
import app.util5.DateUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class NordaTorMessage(
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("id")
    var id: String = "",
    @SerializedName("user_name")
    var userName: String = "",
    @SerializedName("age")
    var age: String = "",
    @SerializedName("photo")
    var photo: String = "",
    @SerializedName("details")
    var details: String = "",
    @SerializedName("publish_time")
    var publishTime: Long = 0L,
    @SerializedName("subjects")
    var subjects: List<String> = listOf()
) {
    /**
     * Declared in the class body rather than the constructor, so it is left out of the data
     * class's equals, hashCode, toString and copy.
     */
    var mixType = ""

    fun showPublishTime(): String {
        val time = publishTime
        // Treats publishTime as epoch milliseconds. Only a locale is passed, so the date uses the
        // device's default time zone, and the default 0 gives a date near 1970-01-01.
        val calendar = Calendar.getInstance(DateUtils.getLocale())
        calendar.timeInMillis = time
        return (DateFormat.format("yyyy-MM-dd", calendar)).toString()
    }

    fun getEventFun(): String {
        // Unknown values, including the default 0, fall through to "NordaTor".
        return when (type) {
            1 -> {
                "SeekingInfo"
            }
            2 -> {
                "Wanted"
            }
            3 -> {
                "MissingChildren"
            }
            else -> {
                "NordaTor"
            }
        }
    }
    fun fcmContent(): String {
        val prefixWarn =
            "${NewsApplication.Utils.getInstance().getString(R.string.App_US_Warning9)} $age"

        // Non-empty details take priority and age is then ignored. For example, with empty
        // details, subjects ["a","b"], userName "u" and age "30", the result is "u:a,b," followed
        // by the warning string, a space and "30".
        return when {
            details.isNotEmpty() -> {
                // Strip HTML tags
                details.replace("<[^>]*>".toRegex(), "")
            }
            subjects.isNotEmpty() -> {
                if (age.isNotEmpty()) {
                    "$userName:${subjects.joinToString(",")},$prefixWarn"
                } else {
                    "$userName:${subjects.joinToString(",")}"
                }
            }
            else -> {
                if (age.isNotEmpty()) {
                    "$userName:$prefixWarn"
                } else {
                    userName
                }
            }
        }
    }
}
