/*
 * Starts up the app process. attachBaseContext records the system locale and, on Android 9+, gives
 * non-main processes their own WebView data directory suffix. onCreate sets INSTANCE, installs
 * QueuedWorkPatcher and initializes MMKV. It then launches a coroutine that builds BaseContext,
 * logging, the player and an activity listener before runStartupTasks. Utils reads stored settings
 * from MMKV and falls back to defaults on failure.
 */
package com.telrenia.android.localnews

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.datastore.preferences.protobuf.l1_2
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.tencent.mmkv.MMKV
import app.delayinit.ComponentRegistrationJob
import app.delayinit.InitDelayComponentsSuspend
import java.util.HashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kvstore.KvStore
import app.locale.LocaleManager
import logging.NewsCache
import org.lsposed.hiddenapibypass.HiddenApiBypass
import androidx.multidex.MultiDex
import app.storage.UpgradeLauncher
import app.ui.callbacks2.EdgeToEdgeNotificationSettingsActivity
import app.util5.AppScopes
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.workqueue.QueuedWorkPatcher

open class NewsApplication:Application() {

    companion object{
        val lastEventTimes = HashMap<String, Long>()
        var startTime = 0L
        /** When a news detail show was last reported; the detail page throttles its report by it. */
        var newsEventReportTime = 0L
        var isBackground: Boolean = false

        var detailFragmentListener: NewsDetailNavigator.LaunchInfo? = null

        var isFirstLaunch: Boolean = false

        @JvmField
        var isDebugBuild: Boolean = false

        /**
         * This is lateinit and set as the first step of onCreate, so every INSTANCE accessor
         * throws UninitializedPropertyAccessException if called earlier.
         */
        lateinit var INSTANCE: NewsApplication

        /**
         * Assigned only in the coroutine launched by onCreate, to LocaleManager.wrapContext(app)
         * or to the app when that is null. It stays unset if wrapContext throws.
         */
        lateinit var BaseContext: Context

        var mediaCache: ListenNewsPlayer? = null

        // The one instance and its contexts, under the names callers use.
        @JvmStatic fun getInstance(): NewsApplication = INSTANCE
        val instance: NewsApplication @JvmName("instanceValue") get() = INSTANCE
        fun instance(): NewsApplication = INSTANCE
        fun getApp(): NewsApplication = INSTANCE
        fun getAppContext(): Context = INSTANCE
        val appContext: Context @JvmName("appContextValue") get() = INSTANCE
        fun appContext(): Context = INSTANCE
        fun getContext(): Context = INSTANCE
        val context: Context @JvmName("contextValue") get() = INSTANCE
        fun context(): Context = INSTANCE
        @JvmName("localeContext") fun getBaseContext(): Context = BaseContext

        /** Called when the splash is done: the session's start time is taken from here. */
        fun onSplashReady() {
            startTime = System.currentTimeMillis()
        }

        /**
         * Each coroutineScope returns only after every child launched by start(this) finishes. The
         * steps therefore run in order: background init, a 1 s pause, secondary init, main-thread
         * registration, a 3 s pause, then the delayed components.
         */
        suspend fun runStartupTasks(app: NewsApplication) {
            coroutineScope { BackgroundInitCoroutine(app).start(this) }
            delay(1000L)
            coroutineScope { SecondaryInitCoroutine(app).start(this) }
            withContext(Dispatchers.Main) { ComponentRegistrationJob(app).run() }
            delay(3000.toDuration(DurationUnit.MILLISECONDS))
            // If UpgradeLauncher reports the app stopped, the delayed components are skipped and
            // the process kills itself.
            if(!UpgradeLauncher.isAppStopped()) {
                coroutineScope { with(InitDelayComponentsSuspend(app)) { initDelayComponents() } } 
            } else {
                Process.killProcess(Process.myPid())
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // super runs first, so the base context is attached before MultiDex.install(this) uses it.
        super.attachBaseContext(base)
        try {
            MultiDex.install(this)
            val oldLocale = LocaleManager.systemCurrentLocal 
            val localeList = LocaleList.getDefault()
            val newLocale = localeList[0] 
            newLocale.language
            LocaleManager.systemCurrentLocal = newLocale 
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName()
                val packageName = getPackageName()
                // Android 9+ forbids processes from sharing a WebView data directory, so only
                // non-main processes get a suffix. For example, a process named pkg:web uses
                // pkg_web.
                if (!TextUtils.isEmpty(processName) && processName != packageName) {
                    try {
                        WebView.setDataDirectorySuffix(processName.replace(":", "_"))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * Each MMKV read here is wrapped in a try and falls back to a default when it throws.
     */
    object Utils {
        fun getBaseContext(): Context {
            return BaseContext
        }

        fun getInstance(): Application {
            return INSTANCE
        }

        var isPortrait: Boolean = true

        var cachedConfigA: Int = -1
        var cachedConfigB: Int = -1
        var cachedConfigC: Int = -1

        /**
         * Loads only while the value is -1. A missing key gives "", which Gson parses to null, so
         * a missing key, like a failed read or parse, yields 1. A stored value of -1 leaves it
         * unloaded, so the next call reads again.
         */
        fun loadPushConfig() {
            if (pushDataEffectiveDays != -1) {
                return
            }

            var config: AppConfig? = null
            try {
                var configStr: String
                try {
                    configStr = MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    configStr = ""
                }
                config = app.util.GsonProvider.getGson().fromJson(configStr, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
            }
            pushDataEffectiveDays = (config?.pushDataEffectiveDays ?: 1)
        }

        fun migrateUserType() {
            try {
                MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            // userType stays 0 when the read throws. decodeInt also returns 0 for a missing key,
            // so only a stored 3 reaches UpEventUtils.saveUserType.
            var userType = 0
            try {
                userType = MMKV.defaultMMKV().decodeInt("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
            if (userType == 3) {
                UpEventUtils.saveUserType(userType)
            }
        }


        fun isDayNightMode(): Boolean {
            var isMostUse = false
            try {
                isMostUse = MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
            }
            return isMostUse;
        }

        var pushDataEffectiveDays: Int = -1

        var cachedConfigD: Int = -1
        var cachedConfigE: Int = -1
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utils.isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onCreate() {
        INSTANCE = this
        val sdkInt = Build.VERSION.SDK_INT
        if(sdkInt >= Build.VERSION_CODES.P) {
            HiddenApiBypass.addHiddenApiExemptions("")
        }
        val options = QueuedWorkPatcher.Options().apply {
            context = this@NewsApplication
            replaceFinishers = true
            exemptHiddenApi = true
        }
        val patcher = QueuedWorkPatcher(options)
        try {
            // enabled is set only after install returns, so an install that throws leaves it false
            // and is only logged.
            if(!patcher.enabled) {
                patcher.install()
                patcher.enabled = true
            }
        } catch(ex: java.lang.Exception) {
            Log.e("SpWaitKillerException", "catch Exception \n" + Log.getStackTraceString(ex))
        }
        MMKV.initialize(this)
        // QueuedWorkPatcher and MMKV are set up before super.onCreate(). Everything else runs in
        // the launched coroutine, so onCreate returns without waiting for it.
        super.onCreate()
        AppScopes.defaultScope.launch {
            val isDebug = isDebugBuild
            val app = Utils.getInstance()
            // The flag is set before initialize and cleared if initialize throws, so a later
            // attempt can try again.
            if(!KvStore.initialized) {
                KvStore.initialized = true
                try {
                    MMKV.initialize(app)
                } catch(t: Throwable) {
                    KvStore.initialized = false
                }
            }
            val app2 = this@NewsApplication
            try {
                System.currentTimeMillis()
                val value = LocaleManager.wrapContext(app2)
                val localContext = value ?: app2
                BaseContext = localContext
                if(!DeviceUtils.isMemoryUnder3Gb()) {
                    ListenNewsPlayer.getInstance().also { mediaCache = it }
                }
                val logger = l1_2(6)
                NewsCache.application = app2
                NewsCache.logger = logger
                NewsCache.initialized = true
                System.currentTimeMillis()
            } catch(t: Throwable) {
                // A failure skips the rest of this block and may leave BaseContext, mediaCache or
                // NewsCache unset, but the listener and startup tasks below still run.
                t.printStackTrace()
            }
            val listener = ActivityLifecycleListener()
            listener.enabled = true
            val excluded = arrayListOf(
                EdgeToEdgeNotificationSettingsActivity::class.java.name
            )
            // The list is cleared and then filled, so it holds exactly this excluded activity name
            // and nothing from before.
            ActivityLifecycleListener.excludedActivityNames.clear()
            ActivityLifecycleListener.excludedActivityNames.addAll(excluded)
            app2.registerActivityLifecycleCallbacks(listener)
            // runStartupTasks runs inside this coroutine, so its 1 s and 3 s delays suspend the
            // coroutine without holding up onCreate.
            runStartupTasks(app2)
        }
    }
}
