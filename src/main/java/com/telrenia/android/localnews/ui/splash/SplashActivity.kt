/*
 * Runs the launch screen on top of BaseSplashActivity. Before the base setup, it checks the
 * upgrade package name stored under "um_f_upgrade", may hand off through
 * UpgradeLauncher.relaunchFromSplash, and starts deep-link and share preloads for any intent data
 * URI. onCreate also counts starts and stores the first and last open times in MMKV. onNewIntent
 * repeats the upgrade check, resets the base class's load, ad and jump state, hides the splash
 * views and calls startLoading again.
 */
package com.telrenia.android.localnews.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.callbacks.ValueSupplier
import app.splash.BaseSplashActivity
import app.splash.DeepLinkPreloader
import app.splash.preShareNews
import app.storage.MmkvCache
import app.storage.UpgradeLauncher
import app.util5.AppScopes
import app.util5.DateUtils
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class SplashActivity : BaseSplashActivity() {

    companion object {

        private const val DEFAULT_FLAG = -1

    }

    init {
        lazy(ValueSupplier(5))
    }

    /**
     * If a package name is stored, the flag is updated from what UpgradeLauncher reports. When it
     * reports stopped and the package has no launch intent, MmkvCache's stopped flag is cleared.
     * When it does not report stopped, the flag is set. Package manager errors are only printed.
     */
    fun syncUpgradeAppState() {
        val packageName = MmkvCache.getString("um_f_upgrade")
        if (!TextUtils.isEmpty(packageName)) {
            try {
                val launchIntentForPackage: Intent? = packageManager.getLaunchIntentForPackage(
                    packageName
                )
                if (UpgradeLauncher.isAppStopped()) {
                    if (null == launchIntentForPackage) {
                        MmkvCache.setAppStopped(false)
                    }
                } else {
                    MmkvCache.setAppStopped(true)
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        // This second pass runs only when a name is stored and UpgradeLauncher still reports
        // stopped. It sets the flag to true when the package has a launch intent and to false when
        // it has none.
        if (TextUtils.isEmpty(packageName) || !UpgradeLauncher.isAppStopped()) {
            return
        }
        try {
            if (null == packageManager.getLaunchIntentForPackage(packageName)) {
                MmkvCache.setAppStopped(false)
            } else {
                MmkvCache.setAppStopped(true)
            }
        } catch (th2: Throwable) {
            th2.printStackTrace()
        }
    }

    /**
     * Returns before any preload when relaunchFromSplash reports a hand-off. A null intent or null
     * data URI starts nothing.
     */
    fun handleIntentUri(intent: Intent?) {
        syncUpgradeAppState()
        if (UpgradeLauncher.relaunchFromSplash(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }
        // With a data URI, two coroutines start on defaultScope. One preloads deep-link news and
        // the other pre-shares. Both read the same intent.data.
        intent?.let {
            val uri = it.data
            if (uri != null) {
                AppScopes.defaultScope.launch {
                    DeepLinkPreloader(uri, this@SplashActivity, it).preLoadDeepLinkNews()
                }
            }
            val shareUri = intent.data
            if (shareUri != null) {
                AppScopes.defaultScope.launch {
                    preShareNews(shareUri, this@SplashActivity, it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setIntent(this.intent)
        // Called before super.onCreate, so the upgrade check and any preloads start ahead of the
        // base class's setup.
        handleIntentUri(intent)
        // Counts the starts (1 on the first), which the start's dialogs and the token upload read.
        MMKV.defaultMMKV().encode("boot_time", MMKV.defaultMMKV().decodeInt("boot_time") + 1)
        super.onCreate(savedInstanceState)
        var firstAppOpenTime: Long = 0

        // decodeLong gives 0 for a missing key, so 0 marks the first open, and only then is the
        // current time stored.
        try {
            firstAppOpenTime = MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
        }
        if (firstAppOpenTime == 0L) {
            // 用户首次打开 APP
            val firstOpenAppTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("first_open_app_time", firstOpenAppTime)
            } catch (e: Exception) {
                e.toString()
            }
        }

        // The last open is stored as DateUtils' formatted string, while the first open is stored
        // as raw milliseconds.
        val lastOpenAppTime = DateUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("last_open_app_time", lastOpenAppTime)
        } catch (e: Exception) {
            e.toString()
        }

        MainActivity.isRestoringState = false
    }

    /**
     * If the upgrade check hands off to another app, the previous intent and all load state are
     * kept unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        syncUpgradeAppState()
        if (UpgradeLauncher.relaunchFromSplash(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
            return
        }

        // Set before handleIntentUri so that getIntent returns the new intent from here on.
        setIntent(intent)

        intent?.getIntExtra("intent_param_from", DEFAULT_FLAG)

        // handleIntentUri runs the upgrade check and relaunch attempt a second time before
        // preloading.
        handleIntentUri(intent)

        // Returns the base class's flow flags, pending target and retry count to their start
        // values, so the next startLoading does not see the previous run's state.
        isLoadStarted = false
        isLoadFinished = false
        isAdLoaded = false
        isAdShown = false
        isJumped = false
        pendingTarget = null
        retryCount = 0
        isTimeout = false
        // Skipped when binding is null. Otherwise the progress bar is reset to 0 and the loading
        // and branding views are hidden before loading restarts.
        binding?.apply {
            loadBar.visibility = View.INVISIBLE
            tvLoading.visibility = View.INVISIBLE
            loadBar.progress = 0
            listOf(ivLogo, tvAppName, tvSlogan, llBottom, ivBottomLogo, tvBottomName).forEach {
                it.visibility = View.INVISIBLE
            }
        }

        startLoading()
    }
}
