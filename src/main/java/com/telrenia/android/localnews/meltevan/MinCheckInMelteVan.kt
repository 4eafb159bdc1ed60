/*
 * Refreshes the small check-in widget: the provider override delegates to CheckInUpdater, which
 * builds the views on the IO dispatcher with a locale-wrapped context, applies them on Main, and
 * logs failures instead of passing them on.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.util.SizeF
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MinCheckInMelteVan : BaseWidgetProvider() {

    /**
     * mWidgetSize is ignored, so every size gets one layout.
     */
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mWidgetSize: SizeF?,
    ) {
        CheckInUpdater.updateWidget(context, appWidgetManager, appWidgetId)
    }

    companion object CheckInUpdater {
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // A Throwable other than cancellation from building or applying the views is logged
            // here and does not reach the caller.
            try {
                // Uses the plain context when wrapContext returns null.
                val localizedContext: Context = LocaleManager.wrapContext(context) ?: context
                val result = withContext(Dispatchers.IO + AppScopes.handler) {
                    MinCheckInLayoutCoroutine(localizedContext, appWidgetId)
                }
                withContext(Dispatchers.Main + AppScopes.handler) {
                    MinCheckInUpdateCoroutine(appWidgetManager, appWidgetId, result)
                }

            } catch (exception: Throwable) {
                // Cancellation is rethrown so that a cancelled update still ends its coroutine and
                // the caller sees the cancellation; only other failures are logged.
                if (exception is CancellationException) throw exception
                Log.e("MinCheckInMelteVan", "Widget update failed", exception)
            }
        }
    }

}
