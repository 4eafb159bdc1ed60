/*
 * Loads the first row's thumbnail through MelteVanHelper.loadBitmap with a 40 by 40 size and
 * radius 4, each passed through HistoryTodayHelper.dpToPx; its News is non-null.
 */
package com.telrenia.android.localnews.meltevan

import android.content.Context
import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News
import app.dao.HistoryTodayHelper

internal suspend fun loadFirstNewsImage(context: Context, newsInfo: News): Bitmap? {
    val imageWidth = HistoryTodayHelper.dpToPx(40f)
    val imageHeight = HistoryTodayHelper.dpToPx(40f)
    val radius = HistoryTodayHelper.dpToPx(4f).toFloat()
    return MelteVanHelper.loadBitmap(context, newsInfo, imageWidth, imageHeight, radius)
}
