package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * zalneLixNews is nullable, so callers must handle its absence.
 */
data class ZalneLixInfo(
    @b_2("info") val zalneLixNews: ZalneLixNews?
)
