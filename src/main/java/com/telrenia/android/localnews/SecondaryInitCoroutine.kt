/*
 * Runs four startup coroutines launched separately on the caller's scope: loading settings,
 * initializing Firebase once, turning off Facebook automatic event logging, and setting up toasts
 * and home-screen shortcuts. Only the last coroutine's Job is returned. Because the coroutines are
 * separate, the settings load is not ordered before the others. Shortcut work is driven by MMKV
 * flags in two steps. First, the app shortcut is added again when an earlier attempt was recorded
 * under a different version code. Then three dynamic shortcuts are pushed until a flag records
 * that this was done.
 */
package com.telrenia.android.localnews

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import config.ToastConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import settings.AppSettings
import toast.ToastHelper
import app.util5.AppShortcutHelper
import utils.FirebaseInitializer

class SecondaryInitCoroutine(private val application: NewsApplication) {
    fun start(coroutineScope: CoroutineScope): Job {
        coroutineScope.launch {
            AppSettings.load()
        }
        coroutineScope.launch {
            val context = NewsApplication.Utils.getInstance()
            // The flag makes later start calls skip initializeApp.
            if (!FirebaseInitializer.initialized) {
                FirebaseApp.initializeApp(context)
                FirebaseInitializer.initialized = true
            }
        }
        coroutineScope.launch {
            FacebookSdk.setAutoLogAppEventsEnabled(false)
        }
        return coroutineScope.launch {
            ToastHelper.init(NewsApplication.Utils.getInstance(), ToastConfig())
            val context: Context = application
            // A failed read counts as never tried, which skips the re-add step below.
            val hasTriedAddShortcut = try {
                MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
            } catch (e: Exception) {
                false
            }
            // Without an earlier recorded attempt, this step does nothing, for example on a fresh
            // install.
            if (hasTriedAddShortcut) {
                // A failed read gives 0, which differs from 10100001 and so forces a re-add. A
                // stored 10000000 also re-adds, while a stored 10100001 skips.
                val lastVersionCode = try {
                    MMKV.defaultMMKV().decodeInt("key_last_add_app_short_cut_version_code", 0)
                } catch (e: Exception) {
                    0
                }
                // Re-add the app shortcut after a version change
                if (lastVersionCode != 10100001) {
                    AppShortcutHelper.addAppShortcut(context)
                }
            }
            // Any Throwable from building or pushing shortcuts is only printed, so it does not
            // leave this coroutine.
            try {
                val shortcutsCreated = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_create_short_cut_update3", false)
                } catch (e: Exception) {
                    false
                }
                if (!shortcutsCreated) {
                    // All three shortcuts open the same SplashActivity and differ only in id,
                    // labels, icon and intent action.
                    val localShortcut = ShortcutInfoCompat.Builder(context, "local")
                        .setShortLabel(context.getString(R.string.App_Home_Local))
                        .setLongLabel(context.getString(R.string.App_Home_Local))
                        .setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_localnews))
                        .setIntent(
                            Intent().apply {
                                action = "com.newsradar.android.globalalerts.intent.local"
                                setClassName(
                                    context.packageName,
                                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                                )
                            }
                        )
                        .build()
                    val forYouShortcut = ShortcutInfoCompat.Builder(context, "foryou")
                        .setShortLabel(context.getString(R.string.App_Name))
                        .setLongLabel(context.getString(R.string.App_Name))
                        .setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_foryou))
                        .setIntent(
                            Intent().apply {
                                action = "com.newsradar.android.globalalerts.intent.foryou"
                                setClassName(
                                    context.packageName,
                                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                                )
                            }
                        )
                        .build()
                    val weatherShortcut = ShortcutInfoCompat.Builder(context, "weather")
                        .setShortLabel(context.getString(R.string.App_ShortCut_Weather))
                        .setLongLabel(context.getString(R.string.App_ShortCut_Weather))
                        .setIcon(IconCompat.createWithResource(context, R.drawable.shortcut_weather))
                        .setIntent(
                            Intent().apply {
                                action = "com.newsradar.android.globalalerts.intent.weather"
                                setClassName(
                                    context.packageName,
                                    "com.telrenia.android.localnews.ui.splash.SplashActivity"
                                )
                            }
                        )
                        .build()
                    // The shortcuts are pushed in this order: weather, local, then foryou.
                    ShortcutManagerCompat.pushDynamicShortcut(context, weatherShortcut)
                    ShortcutManagerCompat.pushDynamicShortcut(context, localShortcut)
                    ShortcutManagerCompat.pushDynamicShortcut(context, forYouShortcut)
                    // The flag is written only after all three pushes return. If a push throws,
                    // the flag stays false and the whole set is pushed again on the next start.
                    try {
                        MMKV.defaultMMKV().encode("mmkv_create_short_cut_update3", true)
                    } catch (e: Exception) {
                        // The shortcuts are pushed again on the next start
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
