/*
 * Refreshes the long weather widget: the provider override delegates to LongWeatherUpdater, which
 * touches the current city's weather, builds the layout on the IO dispatcher with a locale-wrapped
 * context and applies it on Main.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.SizeF
import app.locale.LocaleManager
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util5.AppScopes
import app.widget.BaseWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LongWeatherMelteVan : BaseWidgetProvider() {

    /**
     * mWidgetSize is ignored, so all sizes share one layout.
     */
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mWidgetSize: SizeF?
    ) {
        LongWeatherUpdater.updateWidget(context, appWidgetManager, appWidgetId)
    }

    companion object LongWeatherUpdater {
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Falls back to the unwrapped context when LocaleManager.wrapContext returns null.
            val localizedContext: Context = LocaleManager.wrapContext(context) ?: context

            // The block's value is the layout built on its last line, and the weather call's
            // return value is not kept.
            val result = withContext(Dispatchers.IO + AppScopes.handler) {
                // The current city's weather, fetched unless cached (a new city's is not), as the small weather widget does.
                MMKVWeatherRepository.getWeatherDetailForCity(CityLocator.getCurrentCity(), "Local")
                LongWeatherLayoutCoroutine2(localizedContext, appWidgetId)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                updateLongWeatherWidget(appWidgetManager, appWidgetId, result)
            }
        }
    }

}
