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

/**
 * The big weather widget: current weather, seven hours and four days (BigWeatherWidgetLayout).
 */
class BigWeatherMelteVan : BaseWidgetProvider() {

    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mWidgetSize: SizeF?
    ) {
        val localizedContext: Context = LocaleManager.wrapContext(context) ?: context
        val views = withContext(Dispatchers.IO + AppScopes.handler) {
            // The current city's weather, fetched unless cached (a new city's is not), as the small weather widget does.
            MMKVWeatherRepository.getWeatherDetailForCity(CityLocator.getCurrentCity(), "Local")
            BigWeatherWidgetLayout(localizedContext, appWidgetId).build()
        }
        withContext(Dispatchers.Main + AppScopes.handler) {
            BigWeatherWidgetUpdate(appWidgetManager, appWidgetId, views)
        }
    }
}
