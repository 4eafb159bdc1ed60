/*
 * Formats timestamps for display and counts days since an install time or a first-seen time. The
 * display methods build a Calendar whose locale comes from getLocale. That locale, and the
 * Japan/Korea suffix logic, follow the last country ISO code from LocationUtils. Month and weekday
 * names come from the two resource-id arrays, indexed by calendar fields. The install time is read
 * from MMKV, with PackageManager as the fallback, then held in cachedFirstInstallTime so later
 * calls skip storage. Day counts measure to the end of the current day, so any time today counts
 * as day one.
 */
package app.util5

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import app.location.LocationUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Sunday comes first so that Calendar.DAY_OF_WEEK minus one lands on the matching entry, which
     * formatToday relies on.
     */
    val weekdayResIds = arrayOf(
            R.string.App_Sun,
            R.string.App_Mon,
            R.string.App_Tues,
            R.string.App_Wed,
            R.string.App_Thur,
            R.string.App_Fri,
            R.string.App_Sat)

    /**
     * January is at index 0 and December at 11; getMonthResId converts the formatted month number
     * into this range.
     */
    val monthResIds = arrayOf(R.string.App_Jan,
            R.string.App_Feb,
            R.string.App_Mar,
            R.string.App_Apr,
            R.string.App_May,
            R.string.App_Jun,
            R.string.App_Jul,
            R.string.App_Aug,
            R.string.App_Sept,
            R.string.App_Oct,
            R.string.App_Nov,
            R.string.App_Dec)

    fun formatDate(timeMillis: Long): String {
        val cal = Calendar.getInstance(getLocale())
        cal.timeInMillis = timeMillis
        return DateFormat.format("dd-MM-yyyy", cal).toString()
    }

    fun formatDateTime(timeMillis: Long): String {
        val cal = Calendar.getInstance(getLocale())
        cal.timeInMillis = timeMillis

        return DateFormat.format("yyyy-MM-dd HH:mm:ss", cal).toString()
    }

    /**
     * Returns the day without a leading zero, so "07" becomes "7"; days 10–31 never start with
     * zero and pass through unchanged. A null timeZone leaves the calendar on the device default
     * zone.
     */
    fun formatDayOfMonth(timeMillis: Long, timeZone: TimeZone? = null): String {
        val cal = Calendar.getInstance(getLocale())
        timeZone?.let {
            cal.timeZone = timeZone
        }
        cal.timeInMillis = timeMillis
        val day = DateFormat.format("dd", cal).toString()
        return if (day.startsWith("0")) {
            day.replace("0", "")
        } else {
            day
        }
    }

    /**
     * Builds "month day" using the same time zone for both parts. When the last country is JP or
     * KR, a country-specific string resource is appended directly after the day; otherwise nothing
     * is added.
     */
    fun formatFullDate(
        context: Context,
        timeMillis: Long,
        timeZone: TimeZone? = null
    ): String {
        val month = context.resources.getString(getMonthResId(timeMillis, timeZone))
        val dayStr = formatDayOfMonth(timeMillis, timeZone)
        var extra = ""
        if (LocationUtils.getLastCountryIso() == "JP") {
            extra = context.getString(R.string.App_Sun)
        } else if (LocationUtils.getLastCountryIso() == "KR") {
            extra = context.getString(R.string.App_Date_Sunday)
        }
        return "$month $dayStr$extra"
    }

    fun formatToday(context: Context): String {
        val month = context.resources.getString(getMonthResId(System.currentTimeMillis()))
        var dayStr = formatDayOfMonth(System.currentTimeMillis())
        var extra = ""
        if (LocationUtils.getLastCountryIso() == "JP") {
            extra = context.getString(R.string.App_Sun)
        } else if (LocationUtils.getLastCountryIso() == "KR") {
            extra = context.getString(R.string.App_Date_Sunday)
        }
        dayStr = "$dayStr$extra"

        // Prepend the day of the week
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives a 0–6 index into
        // weekdayResIds; the clamp guards the lower bound.
        var weekday = calendar[Calendar.DAY_OF_WEEK] - 1
        weekday = if (weekday < 0) 0 else weekday
        val weekstr = context.getString(weekdayResIds[weekday])

        return "$weekstr $month $dayStr"
    }


    /**
     * Splits the value into zero-padded hours, minutes and seconds. For example, 3725000 ms is
     * 3725 s, which gives 1 h, 2 m, 5 s and "01:02:05". Hours do not wrap at 24, and sub-second
     * remainders are dropped.
     */
    fun formatDuration(timeMillis: Long): String {
        var duration = timeMillis / 1000
        val h = duration / 3600
        duration %= 3600
        val m = duration / 60
        val s = duration % 60
        val time = StringBuilder()
        if (h < 10) {
            time.append('0')
        }
        time.append(h).append(':')
        if (m < 10) {
            time.append('0')
        }
        time.append(m).append(':')
        if (s < 10) {
            time.append('0')
        }
        time.append(s)
        return time.toString()
    }

    /**
     * This is the locale for every Calendar the formatting methods create; any country code other
     * than JP falls back to English.
     */
    fun getLocale(): Locale {
        return if (LocationUtils.getLastCountryIso() == "JP") Locale.JAPANESE else Locale.ENGLISH
    }

    fun getTimeZone(): TimeZone {
        // Like getLocale: Japan time for JP, the device zone for every other country.
        return if (LocationUtils.getLastCountryIso() == "JP") TimeZone.getTimeZone("Asia/Tokyo") else TimeZone.getDefault()
    }

    fun getMonthResId(timeMillis: Long, timeZone: TimeZone? = null): Int {
        val cal = Calendar.getInstance(getLocale())
        timeZone?.let {
            cal.timeZone = timeZone
        }
        cal.timeInMillis = timeMillis
        // "MM" yields "01"–"12", so subtracting one gives a 0–11 index; a March time gives 2 and
        // App_Mar.
        val month = DateFormat.format("MM", cal).toString().toInt() - 1
        return monthResIds[month]
    }

    /**
     * Counts days inclusively from installTime to today. The reference point is today at 23:59:59,
     * so a time earlier today gives a quotient of 0, and one is then added. For example, with an
     * install yesterday at 10:00, the gap from today's reference point is about 38 h, which gives
     * 1 and a result of 2.
     */
    fun getDaysSince(installTime: Long): Int {
        var daysfromInstall = 0

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val todayTime = calendar.timeInMillis

        daysfromInstall = ((todayTime - installTime) / (24 * 60 * 60 * 1000)).toInt()
        ++daysfromInstall

        return daysfromInstall
    }

    /**
     * Holds the resolved install time for the process lifetime; null or 0 means it has not been
     * resolved yet.
     */
    var cachedFirstInstallTime: Long? = null

    fun getFirstInstallTime(context: DateUtils): Long {
        if (cachedFirstInstallTime != null && 0L != cachedFirstInstallTime) {
            return cachedFirstInstallTime!!
        } else {
            var firstInstallTime: Long = 0
            val context = NewsApplication.getInstance()
            try {
                firstInstallTime = MMKV.defaultMMKV().decodeLong("appfirstinstalltime")
            } catch (e: Exception) {
                e.toString()
            }
            // Zero means the key was never written, so the installed package's record is
            // consulted. If that lookup throws, -1 is kept and saved as well, so the fallback runs
            // only once.
            if (0L == firstInstallTime) {
                firstInstallTime = -1
                try {
                    val packageManager = context.packageManager
                    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                    firstInstallTime = packageInfo.firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Caching happens before persisting, so a failed MMKV write still leaves the value
                // in memory.
                cachedFirstInstallTime = firstInstallTime
                try {
                    MMKV.defaultMMKV().encode("appfirstinstalltime", firstInstallTime)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                cachedFirstInstallTime = firstInstallTime
            }
            return cachedFirstInstallTime!!
        }
    }

    fun getDaysSinceInstall(): Int {
        return getDaysSince(getFirstInstallTime(this))
    }

    /**
     * The first call stores the current time under its own key, so it returns 1 that day. Later
     * calls count inclusive days from that stored time, the same way getDaysSince does.
     */
    fun getPermissionGuideDays(): Int {
        var firstDayTime: Long = 0
        try {
            firstDayTime = MMKV.defaultMMKV().decodeLong("permission_guide_first_day")
        } catch (e: Exception) {
            e.toString()
        }
        if (firstDayTime == 0L) {
            firstDayTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("permission_guide_first_day", firstDayTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
        var daysfromInstall = 0

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val todayTime = calendar.timeInMillis

        daysfromInstall = ((todayTime - firstDayTime) / (24 * 60 * 60 * 1000)).toInt()
        ++daysfromInstall
        return daysfromInstall
    }

    fun getSecondsSinceMidnight(): Long {
        val TOTAL_SECONDS_DAY = (60 * 60 * 24).toLong()
        val now = System.currentTimeMillis()
        // Formatting and then parsing with a date-only pattern in the default zone yields local
        // midnight today. Now minus that is the time elapsed since midnight, and the modulo keeps
        // the result below 86400.
        val sdfTemp = SimpleDateFormat("yyyy-MM-dd")
        val date = sdfTemp.parse(sdfTemp.format(now))
        val nowTime = now - date.time
        return (nowTime / 1000) % TOTAL_SECONDS_DAY
    }

    /**
     * Compares year and day-of-year in the default zone, so two times on the same calendar date
     * match regardless of the hour.
     */
    fun isSameDay(timeMillis: Long, timeMillis2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = timeMillis

        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = timeMillis2

        val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
        val sameMonth = cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        return sameYear && sameMonth
    }

    fun isToday(timeMillis: Long): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = timeMillis

        val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
        val sameMonth = cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
        return sameYear && sameMonth
    }

    /**
     * @return  default Date Format: yyyy-MM-dd
     */
    fun formatDateIso(timestamp: Long): String {
        // Stays empty if formatting throws, so callers get "" rather than an exception.
        var date = ""
        try {
            val d = Date(timestamp)
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Formats the timestamp as yyyy-MM-dd HH:mm:ss; the result is discarded.
     */
    fun logDateTime(timestamp: Long) {
        try {
            val d = Date(timestamp)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d)
        } catch (e: Throwable) {
            e.printStackTrace()

        }
    }

}
