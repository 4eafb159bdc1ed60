/*
 * Widget provider that refreshes one widget instance in two phases. It builds the views on a
 * background dispatcher, then applies them on the main thread. The override drops the size and
 * defers to the companion function, which the service also calls directly.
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

class BigGoogleTrendsMelteVan : BaseWidgetProvider() {
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        id: Int,
        newWidgetSize: SizeF?
    ) {
        updateWidget(context, appWidgetManager, id)
    }

    companion object {
        suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, id: Int) {
            // Falls back to the plain context when no locale wrapper is returned.
            val localeContext = LocaleManager.wrapContext(context) ?: context
            // The builder gets this coroutine scope, and AppScopes.handler is added to the
            // coroutine context.
            val views = withContext(Dispatchers.Default + AppScopes.handler) {
                BigGoogleTrendsRemoteViewsBuilder(localeContext, id).build(this)
            }
            // The views are applied only after building completes.
            withContext(Dispatchers.Main + AppScopes.handler) {
                BigGoogleTrendsLayoutUpdater(appWidgetManager, id, views).update()
            }
        }
    }
}
