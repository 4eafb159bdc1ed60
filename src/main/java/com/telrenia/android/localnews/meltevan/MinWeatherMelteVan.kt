/*
 * Widget provider for the small weather widget. It follows the same steps: wrap the context for
 * the locale, build the views on IO, then hand them to the update step on the main dispatcher.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.SizeF
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MinWeatherMelteVan : BaseWidgetProvider() {

    override suspend fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        info: SizeF?
    ) {
        setMinWeatherMelteVanLayout(context, manager, appWidgetId)
    }

    companion object {
        suspend fun setMinWeatherMelteVanLayout(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Falls back to the plain context when locale wrapping yields null.
            val targetContext = LocaleManager.wrapContext(context) ?: context
            val remoteViews = withContext(Dispatchers.IO + AppScopes.handler) {
                // The view building runs off the main thread.
                minWeatherRemoteViewsBuilder(targetContext, appWidgetId)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                // The result of the IO step is passed in, so the update runs only after the build
                // has finished.
                MinWeatherWidgetUpdate(appWidgetManager, appWidgetId, remoteViews)
            }
        }
    }
}
