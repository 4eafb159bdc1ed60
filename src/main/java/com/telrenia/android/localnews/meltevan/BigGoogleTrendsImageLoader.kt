/*
 * Loads the news image for the big trends widget by passing MelteVanHelper.loadBitmap a 60 by 38
 * dp target and a 59 dp corner radius, each converted through HistoryTodayHelper.dpToPx.
 */
package com.telrenia.android.localnews.meltevan

import android.content.Context
import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News
import app.dao.HistoryTodayHelper

class BigGoogleTrendsImageLoader(private val context: Context, private val news: News) {

    suspend fun load(): Bitmap? {
        val imageWidth = HistoryTodayHelper.dpToPx(60f)
        val imageHeight = HistoryTodayHelper.dpToPx(38f)
        val imageRadius = HistoryTodayHelper.dpToPx(59f).toFloat()
        return MelteVanHelper.loadBitmap(context, news, imageWidth, imageHeight, imageRadius)
    }
}
