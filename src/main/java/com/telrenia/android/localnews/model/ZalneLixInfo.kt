package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * zalneLixNews is nullable, so callers must handle its absence.
 */
data class ZalneLixInfo(
    @SerializedName("info") val zalneLixNews: ZalneLixNews?
)
