/*
 * Background service that turns a refresh intent into a widget redraw. It reads the target widget
 * id and a numeric type from the intent extras, then calls the matching provider's update function
 * inside a coroutine. The work is launched on AppScopes.defaultScope, so onStartCommand returns
 * before any update finishes. Binding is not offered.
 */
package com.telrenia.android.localnews.meltevan

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.launch
import app.util5.AppScopes

class MelteVanService : Service() {
    /**
     * Clients reach this service only by starting it with intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * A null intent launches nothing and falls straight through to the base return value.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { intent ->
            AppScopes.defaultScope.launch {
                // Only the REFRESH_WIDGET action is handled. Any other action lets the coroutine
                // end without effect.
                when (intent.action) {
                    "REFRESH_WIDGET" -> {
                        // -1 is the default when the extra is absent, and the early return keeps
                        // an invalid id from reaching any provider.
                        val appId = intent.getIntExtra("EXTRA_KEY_APP_WIDGET_ID", -1)
                        if (appId == -1) {
                            return@launch
                        }
                        // The type picks the provider. For example, type 8 routes to
                        // BigGoogleTrendsMelteVan and type 10 to BigSafetyMapMelteVan. A -1 or any
                        // value outside 1 to 13 matches no branch, so nothing happens.
                        val type = intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)
                        when (type) {
                            // Each branch fetches the AppWidgetManager for this service and passes
                            // only the id, leaving the rest of the refresh to the called function.
                            1 -> MinNewsMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            2 -> LongNewsMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            3 -> BigNewsMelteVanProvider.setBigNewsMelteVanLayout(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            4 -> MinWeatherMelteVan.setMinWeatherMelteVanLayout(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId,
                            )
                            5 -> LongWeatherMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            6 -> LongNewsMelteVanUpdater.setLongNewsMelteVanLayout(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            7 -> MinGoogleTrendsMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            8 -> BigGoogleTrendsMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            9 -> MinSafetyMapMelteVan.setMinSafetyMapMelteVanLayout(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            // No new widget dimensions exist for a service-triggered refresh, so
                            // null is passed as the size.
                            10 -> BigSafetyMapMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId,
                                null
                            )
                            11 -> MinRewardsCenterMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            // This provider catches its own failures. For the other branches, what
                            // happens on an error depends on the scope the coroutine was launched
                            // in.
                            12 -> BigRewardsCenterMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                            13 -> MinCheckInMelteVan.updateWidget(
                                this@MelteVanService,
                                AppWidgetManager.getInstance(this@MelteVanService),
                                appId
                            )
                        }
                    }
                }
            }
        }
        // The update above runs asynchronously, so this value neither waits for nor reflects its
        // outcome.
        return super.onStartCommand(intent, flags, startId)
    }
}
