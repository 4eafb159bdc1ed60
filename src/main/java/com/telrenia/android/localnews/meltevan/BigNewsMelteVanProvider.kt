/*
 * Widget provider for the big news widget. Each update builds the views with BigNewsLayoutBuilder
 * on the IO dispatcher, using a locale-wrapped context, then pushes them through AppWidgetManager
 * on the main dispatcher; AppScopes.handler is added to both contexts.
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

class BigNewsMelteVanProvider : BaseWidgetProvider() {

    override suspend fun updateWidget(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        size: SizeF?
    ) {
        BigNewsWidgetCompanion.setBigNewsMelteVanLayout(context, manager, appWidgetId)
    }

    /**
     * Placed in a companion so that it can refresh one widget by id without a provider instance.
     */
    companion object BigNewsWidgetCompanion {
        suspend fun setBigNewsMelteVanLayout(
            context: Context,
            manager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // If LocaleManager.wrapContext returns null, the original context is used.
            val localeContext = LocaleManager.wrapContext(context) ?: context
            // Build the views off the main thread, then apply them on the main thread
            val views = withContext(Dispatchers.IO + AppScopes.handler) {
                with(BigNewsLayoutBuilder(
                    localeContext,
                    appWidgetId
                )) { build() }
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                manager.updateAppWidget(appWidgetId, views)
            }
        }
    }
}
