/*
 * Holds one election schedule entry read from JSON, with begin and end times in epoch seconds,
 * plus insert time and subscription fields kept only locally. Each time check multiplies by 1000
 * to compare with the millisecond system clock or to format a day. sameDay decides both the day
 * label and whether the entry is shown.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName
import app.util5.DateUtils
import kotlin.math.abs

data class ElectionSchedule(
    val id: Int,
    val status: Int,
    @SerializedName("special_id")
    val specialId: Int,
    val title: String,
    val desc: String,
    @SerializedName("begin_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("has_news")
    val hasNew: Int,
) {
    /**
     * 以下值为本地存储，使用时接口返回无需赋值
     */
    var insertTime = 0L

    // Times are in seconds; true when the span is at most 24 hours
    private fun sameDay(): Boolean {
        // Integer division truncates, so 89,940 s (24 h 59 min) still counts as one day while
        // 90,000 s (25 h) does not; abs makes the order of the two times irrelevant.
        return abs(endTime - startTime) / 60 / 60 <= 24L
    }

    fun getContentSame(electionModel: ElectionSchedule): Boolean {
        // Only title, desc and both times are compared; id, status, specialId and hasNew are
        // ignored.
        return title == electionModel.title && desc == electionModel.desc &&
            startTime == electionModel.startTime && endTime == electionModel.endTime
    }

    var isSubscription = false
    var systemCalendarId = 0L
    var subscriptionType = 0

    fun getScheduleDay(): String {
        return if (sameDay()) {
            DateUtils.formatDayOfMonth(startTime * 1000, null)
        } else {
            "${DateUtils.formatDayOfMonth(startTime * 1000, null)}-${DateUtils.formatDayOfMonth(endTime * 1000, null)}"
        }
    }

    fun isFuture(): Boolean {
        val start = startTime * 1000
        return System.currentTimeMillis() < start
    }

    fun isProcess(): Boolean {
        val start = startTime * 1000
        val end = endTime * 1000
        val currentTime = System.currentTimeMillis()
        return currentTime in start..end
    }

    /**
     * Spans over 24 hours are always shown; shorter spans show only while the current time is
     * within them, both ends included.
     */
    fun showSchedule(): Boolean {
        return if (sameDay()) {
            val currentTime = System.currentTimeMillis()
            val start = startTime * 1000
            val end = endTime * 1000

            currentTime <= end && start <= currentTime
        } else {
            true
        }
    }
}
