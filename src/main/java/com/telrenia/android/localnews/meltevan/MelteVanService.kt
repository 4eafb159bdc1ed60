package com.telrenia.android.localnews.meltevan

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.launch
import app.util5.AppScopes

class MelteVanService : Service() {
    /**
     * Binding is not supported; the service is only driven by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as a sticky restart can deliver, is ignored; otherwise work is launched
        // on the default scope so this method returns at once.
        intent?.let { intent ->
            AppScopes.defaultScope.launch {
                // Only the refresh action is handled; any other action does nothing.
                when (intent.action) {
                    "REFRESH_WIDGET" -> {
                        // -1 marks a missing widget id; without an id there is nothing to update.
                        val appId = intent.getIntExtra("EXTRA_KEY_APP_WIDGET_ID", -1)
                        if (appId == -1) {
                            return@launch
                        }
                        // Type codes must match the values senders put in the intent; -1 or any
                        // unlisted code matches no branch and is dropped.
                        val type = intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)
                        when (type) {
                            1 -> MinNewsMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            2 -> LongNewsMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            // Types 3 and 6 go through layout setters rather than an updateWidget
                            // call.
                            3 -> BigNewsMelteVanProvider.setBigNewsMelteVanLayout(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                appWidgetId = appId
                            )
                            4 -> MinWeatherMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId,
                            )
                            5 -> LongWeatherMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            6 -> LongNewsMelteVanUpdater.setLongNewsMelteVanLayout(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                appWidgetId = appId
                            )
                            7 -> MinGoogleTrendsMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            8 -> BigGoogleTrendsMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            9 -> MinSafetyMapMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            // The service has no widget size, so the safety map is rebuilt without
                            // one.
                            10 -> BigSafetyMapMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId,
                                newWidgetSize = null
                            )
                            11 -> MinRewardsCenterMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            12 -> BigRewardsCenterMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                            13 -> MinCheckInMelteVan.updateWidget(
                                context = this@MelteVanService,
                                appWidgetManager = AppWidgetManager.getInstance(this@MelteVanService),
                                id = appId
                            )
                        }
                    }
                }
            }
        }
        // The default result asks the system to restart the service after it is killed, which is
        // why a null intent can arrive.
        return super.onStartCommand(intent, flags, startId)
    }
}
