/*
 * Base class for app widget providers. onUpdate launches a coroutine on AppScopes.defaultScope and
 * returns at once, so the per-widget work runs after the system callback has finished. The
 * coroutine calls the subclass's suspend updateWidget for each id with a null size.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.util.SizeF
import app.util5.AppScopes
import kotlinx.coroutines.launch

abstract class BaseWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Without a context or a manager, no update is attempted.
        if (context == null || appWidgetManager == null) return
        AppScopes.defaultScope.launch {
            // Without given ids, update every instance of this provider
            val widgetIDs = appWidgetIds
                ?: appWidgetManager.getAppWidgetIds(ComponentName(context, this@BaseWidgetProvider::class.java))
            // The ids are handled in order; each updateWidget call is awaited before the next one
            // starts, and an exception stops the remaining ids.
            if (widgetIDs != null) for (widgetId in widgetIDs) {
                updateWidget(context, appWidgetManager, widgetId, null)
            }
        }
    }

    abstract suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, size: SizeF?)
    companion object {
        const val DEFAULT_WIDGET_ID = 0
    }
}
