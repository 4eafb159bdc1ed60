/*
 * Sends a built RemoteViews to AppWidgetManager for one safety-map widget id; the CoroutineScope
 * is unused, and any exception from updateAppWidget reaches the caller.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import kotlinx.coroutines.CoroutineScope

internal class MinSafetyMapUpdateAction(
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
    private val remoteViews: RemoteViews
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
