/*
 * Holds a manager, a widget id and views, and pushes those views to that widget when invoke is
 * called.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

class MinNewsUpdateAppWidgetAction(
    private val manager: AppWidgetManager,
    private val appWidgetId: Int,
    private val views: RemoteViews
) {
    suspend fun invoke() {
        manager.updateAppWidget(appWidgetId, views)
    }
}
