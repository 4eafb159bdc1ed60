/*
 * Loads the second row's thumbnail at the same sizes as the first, but returns null without
 * loading when the item is absent because fewer than two news items came back.
 */
package com.telrenia.android.localnews.meltevan

import android.content.Context
import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News
import app.dao.HistoryTodayHelper

internal suspend fun loadSecondNewsImage(context: Context, newsInfo: News?): Bitmap?
{
    if (newsInfo == null)  return null
    val imageWidth = HistoryTodayHelper.dpToPx(40f)
    val imageHeight = HistoryTodayHelper.dpToPx(40f)
    val radius = HistoryTodayHelper.dpToPx(4f).toFloat()
    return MelteVanHelper.loadBitmap(context, newsInfo, imageWidth, imageHeight, radius)
}
