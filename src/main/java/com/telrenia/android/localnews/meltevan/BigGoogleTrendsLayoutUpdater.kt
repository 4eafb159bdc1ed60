/*
 * Pushes an already built RemoteViews to a single app widget, chosen by id, through the given
 * AppWidgetManager.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

class BigGoogleTrendsLayoutUpdater(
    private val manager: AppWidgetManager,
    private val appWidgetId: Int,
    private val views: RemoteViews
) {

    fun update() {
        manager.updateAppWidget(appWidgetId, views)
    }
}
