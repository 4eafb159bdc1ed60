package com.telrenia.android.localnews.model

import sb.b_2

/**
 * zalneLixNews is nullable, so callers must handle its absence.
 */
data class ZalneLixInfo(
    @b_2("info") val zalneLixNews: ZalneLixNews?
)
