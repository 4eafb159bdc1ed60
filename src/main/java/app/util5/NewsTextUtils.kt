/*
 * Text and formatting helpers for news items. They bold keywords in a spannable, shorten counts
 * with units chosen by the current app language, pick one of 18 header drawables or colors from a
 * number, and turn an epoch-millisecond timestamp into a relative or dated label.
 */
package app.util5

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import app.locale.LocaleManager
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Make the first occurrence of each selected substring bold and 22sp.
 */
fun boldSpans(text: String, vararg boldTexts: String): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(text)
    boldTexts.forEach { keyword ->
        var startIndex = spannable.indexOf(keyword)
        // A missing keyword gives -1 and is skipped, leaving the text unstyled for it.
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The true flag makes 22 a density-independent size; both spans share the same
            // exclusive range, so text inserted at either edge takes neither style.
            spannable.setSpan(
                AbsoluteSizeSpan(22, true),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannable
}

fun Int.formatCount(): String {
    return toLong().formatCount()
}

/**
 * Abbreviates a count with the unit suffixes of the app language.
 */
fun Long.formatCount(): String {
    val locale = LocaleManager.systemCurrentLocal
    val language =
        LocationUtils.getCurrentLanguageEntry().uploadLocal
    // The language comes from the stored language entry's upload code, not the system locale, and
    // each branch uses its own unit thresholds.
    return when (language) {
        "es" -> {
            when {
                // Integer division truncates: 1_500_000 gives "1M", and 999_999 gives "999mil".
                this >= 1_000_000_000 -> "${this / 1_000_000_000}B"
                this >= 1_000_000 -> "${this / 1_000_000}M"
                this >= 1_000 -> "${this / 1_000}mil"
                else -> this.toString()
            }
        }
        "kr" -> {
            when {
                // Korean counts in units of 10,000: 123_456 gives "12만", and 250_000_000 gives
                // "2억".
                this >= 100_000_000 -> "${this / 100_000_000}억"
                this >= 10_000 -> "${this / 10_000}만"
                else -> this.toString()
            }
        }
        "jp" -> {
            when {
                this >= 100_000_000 -> "${this / 100_000_000}億"
                this >= 10_000 -> "${this / 10_000}万"
                else -> this.toString()
            }
        }
        "hi" -> {
            when {
                // Hindi uses lakh and crore steps: 2_500_000 gives "25Lac", and 15_000_000 gives
                // "1Cr".
                this >= 10_000_000 -> "${this / 10_000_000}Cr"
                this >= 100_000 -> "${this / 100_000}Lac"
                this >= 1_000 -> "${this / 1_000}K"
                else -> this.toString()
            }
        }
        "pt_br" -> {
            when {
                this >= 1_000_000_000 -> "${this / 1_000_000_000}b"
                this >= 1_000_000 -> "${this / 1_000_000}m"
                this >= 1_000 -> "${this / 1_000}k"
                else -> this.toString()
            }
        }
        else -> {
            // Any unmatched language code uses the English K/M/B form.
            formatCountEn()
        }
    }
}

/**
 * Negative values fall below every threshold and print unchanged; 12_345 gives "12K".
 */
fun Long.formatCountEn(): String {
    return when {
        this >= 1_000_000_000 -> "${this / 1_000_000_000}B"
        this >= 1_000_000 -> "${this / 1_000_000}M"
        this >= 1_000 -> "${this / 1_000}K"
        else -> this.toString()
    }
}

/**
 * Deterministic rotate headerBackground
 */
fun Long.headerBackgroundRes(): Int {
    val bgList = intArrayOf(
        R.drawable.bg_header_1,
        R.drawable.bg_header_2,
        R.drawable.bg_header_3,
        R.drawable.bg_header_4,
        R.drawable.bg_header_5,
        R.drawable.bg_header_6,
        R.drawable.bg_header_7,
        R.drawable.bg_header_8,
        R.drawable.bg_header_9,
        R.drawable.bg_header_10,
        R.drawable.bg_header_11,
        R.drawable.bg_header_12,
        R.drawable.bg_header_13,
        R.drawable.bg_header_14,
        R.drawable.bg_header_15,
        R.drawable.bg_header_16,
        R.drawable.bg_header_17,
        R.drawable.bg_header_18
    )
    // The value modulo 18 picks the entry, so 40 gives index 4 (bg_header_5); a negative value
    // gives a negative index, which getOrElse maps to the first entry.
    val mod = (this % bgList.size).toInt()
    return bgList.getOrElse(mod) { R.drawable.bg_header_1 }
}

fun Long.headerColorRes(): Int {
    val bgList = intArrayOf(
        R.color.header_1,
        R.color.header_2,
        R.color.header_3,
        R.color.header_4,
        R.color.header_5,
        R.color.header_6,
        R.color.header_7,
        R.color.header_8,
        R.color.header_9,
        R.color.header_10,
        R.color.header_11,
        R.color.header_12,
        R.color.header_13,
        R.color.header_14,
        R.color.header_15,
        R.color.header_16,
        R.color.header_17,
        R.color.header_18
    )
    // Uses the same selection as headerBackgroundRes, so one value maps to the same position in
    // both lists.
    val mod = (this % bgList.size).toInt()
    return bgList.getOrElse(mod) { R.color.header_1 }
}

fun Long.timeAgo(context: Context): String {
    val currentTime = System.currentTimeMillis()
    val diff = currentTime - this
    // Hours are whole, from truncating division: 90 minutes ago gives 1, and a future timestamp
    // gives a negative count and shows the right-now string.
    val hours = diff / (1000 * 60 * 60)

    return when {
        hours < 1 -> context.getString(R.string.App_News_RightNow)
        hours < 24 -> when (hours) {
            1L -> context.getString(R.string.App_News_Hours)
            2L -> context.getString(R.string.App_News_HoursTwo)
            else -> context.getString(R.string.App_News_HoursOther, hours.toString())
        }
        else -> {
            // Years are compared as text in the default time zone, so a date from the current
            // calendar year is shown without its year.
            val isSameYear =
                Calendar.getInstance().get(Calendar.YEAR).toString() ==
                        SimpleDateFormat("yyyy").format(Date(this))
            if (isSameYear) {
                SimpleDateFormat("MM/dd").format(Date(this))
            } else {
                SimpleDateFormat("yyyy/MM/dd").format(Date(this))
            }
        }
    }
}
