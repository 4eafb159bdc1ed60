package time

import java.text.SimpleDateFormat
import java.util.Date

/**
 * SimpleDateFormat is not thread-safe, so formatters are cached per thread and per pattern. Each is
 * created on first use with the default locale and time zone.
 */
object DateFormatCache {
    @JvmField
    val formatMap: ThreadLocal<HashMap<String, SimpleDateFormat>> =
        ThreadLocal.withInitial { HashMap<String, SimpleDateFormat>() }

    fun format(pattern: String, date: Date): String {
        val formats = formatMap.get()!!
        val format = formats.getOrPut(pattern) { SimpleDateFormat(pattern) }
        return format.format(date)
    }
}
