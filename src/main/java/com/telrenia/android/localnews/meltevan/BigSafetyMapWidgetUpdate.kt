/*
 * Pushes a built RemoteViews to one widget instance through AppWidgetManager, replacing its
 * current views.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

fun BigSafetyMapWidgetUpdate(
    appWidgetManager: AppWidgetManager, appWidgetId: Int, views: RemoteViews
) {
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
