package util

import android.util.TypedValue
import android.widget.TextView

/**
 * Sets [view]'s text size from a base size in sp scaled by the reader's font level, on the same
 * steps as the article web view: level 0 is 75%, level 1 is 100%, each level above adds 10%.
 */
fun setScaledTextSize(view: TextView, level: Int, baseSp: Int) {
    val percent = if (level == 0) 75 else (level - 1) * 10 + 100
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSp * percent / 100f)
}

@JvmName("applyScaledTextSize")
fun TextView.setScaledTextSize(level: Int, baseSp: Int) = setScaledTextSize(this, level, baseSp)
