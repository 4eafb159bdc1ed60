/*
 * Refreshes one home-screen widget: the update hook delegates to a shared routine that builds the
 * layout off the main thread, then applies it and, before Android 12, asks the list to reload its
 * data.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.util.SizeF
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider

class LongNewsMelteVanUpdater : BaseWidgetProvider() {

    override suspend fun updateWidget(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, size: SizeF?
    ) {
        // The size argument is ignored, so every widget size gets the same layout.
        setLongNewsMelteVanLayout(context, appWidgetManager, appWidgetId)
    }

    companion object {
        suspend fun setLongNewsMelteVanLayout(
            contextOriginal: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
        ) {
            // Falls back to the given context when no localized one is available
            val context: Context = LocaleManager.wrapContext(contextOriginal) ?: contextOriginal
            // The layout is built on the IO dispatcher, keeping that work off the main thread.
            val remoteViews = withContext(Dispatchers.IO + AppScopes.handler) {
                buildLongNewsLayout(context, appWidgetId)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
                // Android 12 (API 31, S) and later skip this list refresh.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_view)
                }
            }
        }
    }
}
