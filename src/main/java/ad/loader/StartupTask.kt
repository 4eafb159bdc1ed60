/*
 * Runs one of three jobs chosen by kind against the target object: for 0 it starts a fresh native
 * ad load for a PlacementLoaderV2, for 1 it reports an AdResultTask's outcome to its listener, and
 * for any other value it offers a home screen shortcut from a MainActivity. Each branch casts
 * target to the type it expects, so the caller must pair kind and target correctly, or a
 * ClassCastException is thrown. Load failures in branch 0 mark the loader complete and not
 * loading, then pass a failed status and an OptAdError to the listener if one is set.
 */
package ad.loader

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.loader2.AdResultTask
import app.ads.loader2.NativeAdLoader
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.news.detail.NewsDetailRunnable
import app.remoteconfig.AdConfigManager
import app.ui.callbacks.ActionRunnable
import app.util5.KvStore
import ads.activity.TaskExecutor
import ads.adapter3.AppOpenAd2
import ads.adapter3.BaseAd
import ads.helper.AdValidator
import adcache.AdHelperFactory
import adcache.AdListUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener
import com.tencent.mmkv.MMKV

/**
 * The branch in run is picked by kind, and target is cast to match. Both are exposed as plain JVM
 * fields.
 */
class StartupTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * The layout argument is ignored. Kind 2 falls into the else branch, so instances built this
     * way run the shortcut offer on the activity.
     */
    constructor(layout: ConstraintLayout, mainActivity: MainActivity) : this(mainActivity, 2)

    override fun run() {
        when (kind) {
            // Starts loading the ads of a placement
            0 -> {
                val self = target as PlacementLoaderV2
                // A pending retry is cancelled and cleared first, so a scheduled retry cannot fire
                // alongside the load started here.
                self.retryFuture?.let { TaskExecutor.cancelTask(it) }
                self.retryFuture = null

                val context: Context? =
                    AdsContextHolder.getInstance().getAppContext()
                // Without an application context the load fails with
                // ERROR_INIT_PLATFORM_APPLICATION. loading is set false both before and after the
                // listener call.
                if (context == null) {
                    val status = OptStatus.STATUS_FAILED
                    val error = OptAdError(
                        OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.code,
                        0,
                        "context null"
                    )
                    self.loadComplete.set(true)
                    self.loading.set(false)
                    val listener = self.listener
                    if (listener != null) {
                        listener.onAdLoadEnd(status, null, error)
                    }
                    self.loading.set(false)
                } else {
                    // The placement's config is looked up by placementId. A missing entry fails
                    // with ERROR_LOAD_NO_CONFIG and the message "no placement data".
                    val placementConfig =
                        AdConfigManager.getInstance().networkConfigs.get(self.placementId)
                    if (placementConfig == null) {
                        val status = OptStatus.STATUS_FAILED
                        val error =
                            OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.code, 0, "no placement data")
                        self.loadComplete.set(true)
                        self.loading.set(false)
                        val listener = self.listener
                        if (listener != null) {
                            listener.onAdLoadEnd(status, null, error)
                        }
                        self.loading.set(false)
                    } else {
                        val configs = placementConfig.items
                        // A null or empty items list fails with the same ERROR_LOAD_NO_CONFIG code
                        // as a missing config. Only the message "no ad list" tells the two cases
                        // apart.
                        if (configs == null || configs.isEmpty()) {
                            val status = OptStatus.STATUS_FAILED
                            val error = OptAdError(
                                OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.code,
                                0,
                                "no ad list"
                            )
                            self.loadComplete.set(true)
                            self.loading.set(false)
                            val listener = self.listener
                            if (listener != null) {
                                listener.onAdLoadEnd(status, null, error)
                            }
                            self.loading.set(false)
                        } else {
                            // Both completion flags are reset before the new loader exists, so
                            // earlier results no longer count.
                            self.loadComplete.set(false)
                            self.instanceLoaded = false

                            // The loader gets its own HashMap copy of params, so later changes to
                            // self.params do not reach it.
                            val mergedParams = HashMap(self.params)
                            val newLoader = NativeAdLoader(
                                self.placementId,
                                placementConfig,
                                AdHelperFactory.getInstance()
                            )
                            newLoader.extras = mergedParams
                            newLoader.autoLoad = self.autoLoad
                            newLoader.loadTask = ActionRunnable(self, 11)
                            // self.adRequest now points at this new loader, replacing any earlier
                            // one.
                            self.adRequest = newLoader

                            val listener2: OptAdLoadListener? = self.listener
                            // The caller's listener, which may be null, is wrapped together with
                            // self. The loader reports through the wrapper rather than directly.
                            newLoader.loadListener = PlacementLoadListenerV2(self, listener2)
                            newLoader.context = context
                            newLoader.adList = self.callbacks

                            val validator = AdValidator.createListener(placementConfig)

                            // context was just assigned a non-null value, so in practice config
                            // decides this check. On failure the code is a bare 0 rather than an
                            // enum code.
                            if (newLoader.config != null && newLoader.context != null) {
                                // Only the first call starts a load
                                if (newLoader.loading.compareAndSet(false, true)) {
                                    newLoader.firstLoaded.set(false)
                                    newLoader.errorRef.set(null)
                                    // The validator is stored as the loader's completion and told
                                    // about the loader before it receives the ad list from the
                                    // config. Only then is the NewsDetailRunnable queued to run
                                    // when the validator is ready.
                                    newLoader.completion = validator
                                    validator.onListenerSet(newLoader)
                                    validator.onAdsLoaded(AdUtils.toAdInfoList(newLoader.config))
                                    validator.runOnReady(NewsDetailRunnable(newLoader))
                                }
                            } else {
                                val status = OptStatus.STATUS_FAILED
                                val error = OptAdError(0, 0, "params null")
                                val l = newLoader.loadListener
                                if (l != null) {
                                    l.onAdLoadEnd(status, null, error)
                                }
                            }
                        }
                    }
                }
            }
            // Reports the cached ad, or the last error
            1 -> {
                val self = target as AdResultTask
                // loading is cleared before any listener call, so it is already false when the
                // listener runs.
                self.loading.set(false)

                val entry = self.cacheEntry
                // AdListUtils.evictExpired is called under the entry's lock before the lookup, so
                // the first loaded ad is chosen from what remains in the cache.
                AdListUtils.evictExpired(entry.lock, entry.cache)
                // The result is cast to AppOpenAd2. A non-null ad of another type would throw
                // here.
                val item: BaseAd? = AdListUtils.firstLoaded(self.placementId, entry.lock, entry.cache) as AppOpenAd2?
                var error = self.errorRef.get()
                if (item != null) {
                    val status = OptStatus.STATUS_SUCCESS
                    val adInfo: OptAdInfo = item.toOptAdInfo()
                    val l = self.listener
                    if (l != null) {
                        l.onAdLoadEnd(status, adInfo, null)
                    }
                } else {
                    val status = OptStatus.STATUS_FAILED
                    // With no recorded error, the listener still gets a non-null error: code 0
                    // with the message "load fail".
                    if (error == null) {
                        error = OptAdError(0, 0, "load fail")
                    }
                    val l = self.listener
                    if (l != null) {
                        l.onAdLoadEnd(status, null, error)
                    }
                }
            }
            // Offers the home screen shortcut once
            else -> {
                var hasTryAddAppShortCut = false
                try {
                    // A failure to read MMKV is swallowed and leaves the flag false, so the offer
                    // still proceeds.
                    hasTryAddAppShortCut = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!hasTryAddAppShortCut) {
                    val mainActivity = target as MainActivity
                    // shortcutDialogPending is set as soon as MMKV reports no attempt, even if the
                    // KvStore check below then skips the shortcut.
                    mainActivity.shortcutDialogPending = true
                    // The same key is checked a second time in KvStore. Both stores must report
                    // false for the shortcut to be offered.
                    if (!KvStore.getBoolean("key_has_try_add_app_short_cut", false)) {
                        // The flag is written before the request is made, so a failed or refused
                        // request still counts as the single attempt.
                        KvStore.putObject(true, "key_has_try_add_app_short_cut")
                        // The fixed number 10100001 is stored as the last version code at which
                        // the shortcut was added.
                        KvStore.putInt(
                            "key_last_add_app_short_cut_version_code",
                            10100001
                        )
                        val iconRes = R.drawable.short_cut
                        // 启动LAUNCHER
                        val launcherActivityName = SplashActivity::class.java.name
                        // 应用name
                        val appName = mainActivity.getString(R.string.App_Name_Real)
                        // 创建桌面快捷方式
                        try {
                            // ActivityLifecycleListener.adLaunch is set to true before the system
                            // dialog can appear.
                            ActivityLifecycleListener.adLaunch = true
                            // 1. 获取ShortcutManager
                            val shortcutManager =
                                mainActivity.getSystemService(ShortcutManager::class.java)

                            // 2. 创建快捷方式Intent
                            val shortcutIntent = Intent(Intent.ACTION_MAIN)
                            // The shortcut opens SplashActivity by class name and carries
                            // intent_param_from with the value 13.
                            shortcutIntent.setClassName(mainActivity, launcherActivityName)
                            shortcutIntent.putExtra("intent_param_from", 13)

                            // 3. 构建快捷方式
                            val shortcutInfo = ShortcutInfo.Builder(mainActivity, "app_short_cut_id")
                                .setShortLabel(appName)
                                .setIcon(Icon.createWithResource(mainActivity, iconRes))
                                .setIntent(shortcutIntent)
                                .build()

                            // 5. 请求添加快捷方式（会显示系统弹窗）
                            if (shortcutManager.isRequestPinShortcutSupported()) {
                                // 4. 创建处理结果反馈的广播 PendingIntent
                                val resultIntent = Intent("android.intent.action.VIEW")
                                // The result broadcast is limited to this app's package. With
                                // request code 0 and FLAG_UPDATE_CURRENT, any matching
                                // PendingIntent is reused. FLAG_IMMUTABLE is required for
                                // PendingIntents on Android 12 and later.
                                resultIntent.setPackage(mainActivity.getPackageName())
                                val shortcutCallbackIntentSender = PendingIntent.getBroadcast(
                                    mainActivity, 0, resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                                // A pin request shows a system confirmation. The fixed id
                                // "app_short_cut_id" means repeated requests refer to the same
                                // shortcut.
                                shortcutManager.requestPinShortcut(
                                    shortcutInfo,
                                    shortcutCallbackIntentSender.getIntentSender()
                                )
                            } else {
                                // 如果不支持请求固定快捷方式，尝试动态添加
                                shortcutManager.addDynamicShortcuts(arrayListOf(shortcutInfo))
                            }
                        } catch (e: Throwable) {
                            // Any error from building or requesting the shortcut is printed and
                            // swallowed. The KvStore flag stays set, so this code does not offer
                            // the shortcut again.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
