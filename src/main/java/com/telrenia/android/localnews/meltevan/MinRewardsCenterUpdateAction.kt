/*
 * Hands a built RemoteViews to AppWidgetManager for one small rewards widget id, inside a suspend
 * call that ignores its scope; runCatching keeps an update failure from reaching the caller.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import kotlinx.coroutines.CoroutineScope

internal class MinRewardsCenterUpdateAction(
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
    private val remoteViews: RemoteViews
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }.onFailure {
            it.message
        }
    }
}
