/*
 * Widget provider for the small safety map widget. Each update wraps the context for the app
 * locale, builds the views on the IO dispatcher, then applies them on the main dispatcher. The
 * build has to finish before the update step runs.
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

class MinSafetyMapMelteVan : BaseWidgetProvider() {

    override suspend fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        info: SizeF?
    ) {
        setMinSafetyMapMelteVanLayout(
            context,
            manager,
            appWidgetId
        )
    }

    companion object {

        suspend fun setMinSafetyMapMelteVanLayout(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // The original context is used when LocaleManager returns no wrapped one.
            val targetContext = LocaleManager.wrapContext(context) ?: context
            val remoteViews = withContext(Dispatchers.IO + AppScopes.handler) {
                // The builder is invoked with this withContext scope, so any work it starts
                // belongs to this IO block.
                MinSafetyMapRemoteViewsBuilder(targetContext, appWidgetId).invoke(this)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                // The update step gets the views returned by the IO block above.
                MinSafetyMapUpdateAction(appWidgetManager, appWidgetId, remoteViews).invoke(this)
            }
        }
    }
}
