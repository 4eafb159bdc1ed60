/*
 * Widget provider whose refresh, unlike the other providers, passes the widget's new size into the
 * view builder. The views are built on a background dispatcher and then handed to the update on
 * the main thread.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.SizeF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider

class BigSafetyMapMelteVan : BaseWidgetProvider() {
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        id: Int,
        newWidgetSize: SizeF?
    ) {
        // Qualified with Companion so the call reaches the companion's function rather than
        // recursing into this override with the same arguments.
        Companion.updateWidget(context, appWidgetManager, id, newWidgetSize)
    }

    companion object {
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            id: Int,
            newWidgetSize: SizeF?
        ) {
            val localeContext = LocaleManager.wrapContext(context) ?: context
            val views = withContext(Dispatchers.Default + AppScopes.handler) {
                // The size may be null, as when the service requests a refresh, and the builder
                // must accept that.
                bigSafetyMapRemoteViewsBuilder(localeContext, newWidgetSize, id)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                BigSafetyMapWidgetUpdate(appWidgetManager, id, views)
            }
        }
    }
}
