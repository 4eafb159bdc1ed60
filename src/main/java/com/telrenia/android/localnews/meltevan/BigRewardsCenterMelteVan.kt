/*
 * Widget provider that refreshes one instance by building its views on a background dispatcher and
 * then running the update action on the main thread. The whole refresh is wrapped so that no
 * failure leaves the companion function.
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

class BigRewardsCenterMelteVan : BaseWidgetProvider() {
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
            // Any Throwable is caught and not rethrown, including cancellation. A failure in
            // either phase ends the refresh silently, and the caller sees a normal return.
            try {
                val localeContext = LocaleManager.wrapContext(context) ?: context
                val views = withContext(Dispatchers.Default + AppScopes.handler) {
                    BigRewardsCenterRemoteViewsBuilder(localeContext, id).invoke(this)
                }
                withContext(Dispatchers.Main + AppScopes.handler) {
                    BigRewardsCenterUpdateAction(appWidgetManager, id, views).invoke(this)
                }
            } catch (t: Throwable) {
                t.message
            }
        }
    }
}
