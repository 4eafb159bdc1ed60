/*
 * Wraps one news id; equality compares instances, not the id.
 */
package com.telrenia.android.localnews.model

class AiSummaryRecord(
    val newsId: Long
)
