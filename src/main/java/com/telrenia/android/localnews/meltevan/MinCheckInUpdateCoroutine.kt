/*
 * Pushes the prepared views to one widget instance and ignores any error AppWidgetManager throws.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

suspend fun MinCheckInUpdateCoroutine(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    remoteViews: RemoteViews
) {
    try {
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    } catch (e: Throwable) {
        e.message
    }
}
