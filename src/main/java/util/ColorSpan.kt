package util

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colors the first occurrence of target in this text. */
fun Spannable.applyColorSpan(target: String, color: Int) {
    val start = indexOf(target)
    if (target.isEmpty() || start < 0) return
    setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
