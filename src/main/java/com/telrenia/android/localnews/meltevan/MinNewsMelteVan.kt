/*
 * Refreshes the small news widget: the provider override delegates to NewsUpdater, which builds
 * the views with MinNewsRemoteViewsBuilder on the IO dispatcher and applies them through
 * MinNewsUpdateAppWidgetAction on Main.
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

class MinNewsMelteVan : BaseWidgetProvider() {

    /**
     * mWidgetSize is ignored, so all sizes get the same layout.
     */
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mWidgetSize: SizeF?,
    ) {
        NewsUpdater.updateWidget(context, appWidgetManager, appWidgetId)
    }

    companion object NewsUpdater {
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Uses the unwrapped context when LocaleManager.wrapContext returns null.
            val mContext: Context = LocaleManager.wrapContext(context) ?: context
            // No failure is caught here, so exceptions from building or applying the views
            // propagate to the caller.
            val result =
                withContext(Dispatchers.IO + AppScopes.handler) {
                    MinNewsRemoteViewsBuilder(mContext, appWidgetId).build()
                }
            withContext(Dispatchers.Main + AppScopes.handler) {
                MinNewsUpdateAppWidgetAction(appWidgetManager, appWidgetId, result).invoke()
            }
        }
    }

}
