/*
 * Refreshes the small rewards-center widget: the provider override delegates to
 * RewardsCenterUpdater, which builds the views on the IO dispatcher with a locale-wrapped context,
 * applies them on Main, and logs any failure other than cancellation.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.util.SizeF
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MinRewardsCenterMelteVan : BaseWidgetProvider() {

    /**
     * mWidgetSize is ignored, so every size gets one layout.
     */
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        mWidgetSize: SizeF?,
    ) {
        RewardsCenterUpdater.updateWidget(context, appWidgetManager, appWidgetId)
    }


    companion object RewardsCenterUpdater {
        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // A Throwable other than cancellation from building or applying the views is logged
            // here and does not reach the caller.
            try {
                val mContext: Context = LocaleManager.wrapContext(context) ?: context

                val result = withContext(Dispatchers.IO + AppScopes.handler) {
                    // invoke receives the IO block's CoroutineScope as this, and the views it
                    // returns become result; unlike the other updaters, appWidgetId is not passed
                    // to the builder.
                    MinRewardsCenterRemoteViewsBuilder(mContext).invoke(this)
                }
                withContext(Dispatchers.Main + AppScopes.handler) {
                    // The apply action likewise receives the Main block's scope.
                    MinRewardsCenterUpdateAction(appWidgetManager, appWidgetId, result).invoke(this)
                }

            } catch (exception: Throwable) {
                // Rethrowing cancellation keeps the update cancellable, while other failures are
                // only logged.
                if (exception is CancellationException) throw exception
                Log.e("MinRewardsCenterMelteVan", "Widget update failed", exception)
            }
        }
    }


}
