/*
 * Formats an epoch-millisecond time in a zone given as a whole-hour GMT offset, either as HH:mm
 * text or as an hour number. Both methods build a new SimpleDateFormat on each call. Both catch
 * any exception, print its stack trace and return a fallback value.
 */
package app.format

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormatUtil {
    @SuppressLint("SimpleDateFormat")
    fun formatTimeOfDay(timeZoneOffset: Int, timeOfDay: Long): String {
        return try {
            val sdf = SimpleDateFormat("HH:mm")
            // Builds zone IDs such as GMT+8:00 for 8 or GMT-5:00 for -5; a negative offset already
            // carries its own minus sign, so only positive values and zero get a plus sign.
            val tzOffsetStr =
                "GMT" + if (timeZoneOffset < 0) {
                    "$timeZoneOffset:00"
                } else {
                    "+$timeZoneOffset:00"
                }
            val timeZone = TimeZone.getTimeZone(tzOffsetStr)
            sdf.timeZone = timeZone
            sdf.format(timeOfDay)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getHourOfDay(timeZoneOffset: Int, timeOfDay: Long): Int {
        return try {
            val sdf = SimpleDateFormat("HH")
            val tzOffsetStr =
                "GMT" + if (timeZoneOffset < 0) {
                    "$timeZoneOffset:00"
                } else {
                    "+$timeZoneOffset:00"
                }
            val timeZone = TimeZone.getTimeZone(tzOffsetStr)
            sdf.timeZone = timeZone
            sdf.format(timeOfDay).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure this returns 0, the same value a time at midnight gives.
            0
        }
    }
}
