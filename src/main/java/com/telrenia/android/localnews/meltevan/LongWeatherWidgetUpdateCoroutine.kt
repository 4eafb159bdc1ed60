/*
 * Pushes a finished RemoteViews to the given widget id through AppWidgetManager.updateAppWidget,
 * which replaces its whole displayed layout.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

internal fun updateLongWeatherWidget(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    views: RemoteViews,
) {
    appWidgetManager.updateAppWidget(appWidgetId, views)
}
