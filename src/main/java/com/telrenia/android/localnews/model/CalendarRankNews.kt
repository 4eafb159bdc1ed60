package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs a news id with its title; equality compares both fields.
 */
data class CalendarRankNews(
    @b_2("news_id") val newsId: Long,
    @b_2("title") val title: String
)
