package com.telrenia.android.localnews.model

import sb.b_2

/**
 * Pairs a news id with its title; equality compares both fields.
 */
data class CalendarRankNews(
    @b_2("news_id") val newsId: Long,
    @b_2("title") val title: String
)
