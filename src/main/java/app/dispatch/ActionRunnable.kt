/*
 * Packs many small deferred actions into one Runnable type. Each instance holds an untyped target
 * and an integer selector, and run() casts the target to the type that selector expects and makes
 * one call on it. The selector and the target's type must agree, because a mismatch throws
 * ClassCastException when the action runs. Selector 20 and any other unlisted value treat the
 * target as a plain Runnable, which is the path the secondary constructor relies on.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.media3.exoplayer.source.preload.PreCacheHelper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appsflyer.internal.AFd1fSDK
import com.facebook.GraphRequest
import com.facebook.internal.r
import com.google.firebase.messaging.FirebaseMessaging
import com.maticoo.sdk.core.imp.banner.BannerImp
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tp.adx.sdk.ui.InnerActivity
import ad.loader.PlacementLoadListenerV3
import app.crash.CrashGuard
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator as Indicator
import android.app.LocaleManager
import android.os.LocaleList
import androidx.core.app.AppLocalesStorageHelper
import androidx.core.app.LocaleManagerCompat
import com.facebook.appevents.AppEventsLogger
import ui.binding.NewsWebFragmentBinding

/**
 * arguments is the branch selector for run(), not data passed to the target.
 */
class ActionRunnable(val target: Any, val arguments: Int) : Runnable {

    /**
     * current and max are captured at construction, so the callback later receives these values
     * rather than the progress at run time; selector 20 reaches the else branch.
     */
    constructor(callback: GraphRequest.OnProgressCallback, current: Long, max: Long) : this(Runnable { callback.onProgress(current, max) }, 20)

    override fun run() {
        when (arguments) {
            0 -> {
                val task = target as IntTask<*>
                // When CrashGuard.isTracked reports IntTask, the task is skipped. Otherwise any
                // Throwable is handed to CrashGuard instead of being rethrown, so run() returns
                // normally.
                if (!CrashGuard.isTracked(IntTask::class.java)) {
                    try {
                        task.execute()
                    } catch (error: Throwable) {
                        CrashGuard.reportError(IntTask::class.java, error)
                    }
                }
            }
            1 -> (target as PreCacheHelper).stop()
            // Scrolls the content back to the top-left corner.
            2 -> (target as NewsWebFragmentBinding).scrollView.scrollTo(0, 0)
            3 -> {
                // Hands the stored app locales to the framework once, then enables the metadata holder service
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val context = target as Context
                    val expectedActivityName = "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    val componentName = ComponentName(context, expectedActivityName)
                    // The component's enabled state works as a done-once marker: after it is set
                    // below, later runs skip the migration.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // AppCompat reads the list the framework holds for this app from the
                        // live delegates' LocaleManager; LocaleManagerCompat reads the same list.
                        val systemLocales = LocaleManagerCompat.getApplicationLocales(context)
                        // Stored locales are copied only when the framework holds none for the
                        // app, so a list that is already set is never overwritten.
                        if (systemLocales.isEmpty) {
                            val legacyLocales = AppLocalesStorageHelper.readLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                // Parses comma-separated language tags, so "en-US,fr" becomes a
                                // two-entry list.
                                val converted = LocaleList.forLanguageTags(legacyLocales)
                                (localeManager as LocaleManager).applicationLocales = converted
                            }
                        }
                        // This runs even when no LocaleManager was found or nothing was copied.
                        // DONT_KILL_APP keeps the process running through the change.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
            }
            4 -> (target as ChatDialog).dismissAllowingStateLoss()
            5 -> (target as AppLovinFullscreenActivity).dismiss()
            6 -> com.applovin.impl.sdk.k_2.k(target as com.applovin.impl.sdk.k_2)
            7 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            8 -> (target as MaxNativeAdView).requestLayout()
            9 -> (target as AFd1fSDK).values()
            10 -> (target as r.a).a()
            // The token is requested only when auto-init is enabled, and the returned value is
            // discarded.
            11 -> (target as FirebaseMessaging).let { if (it.isAutoInitEnabled) it.token }
            12 -> BannerImp.f(target as BannerImp)
            13 -> {
                val inner = target as InnerActivity
                inner.I.setImageBitmap(inner.s0)
            }
            14 -> (target as Toolbar).showOverflowMenu()
            // Marks the listener's loader instance as loaded.
            15 -> (target as PlacementLoadListenerV3).loader.instanceLoaded = true
            // The indicator's own refresh brings its dots to the adapter count and restyles them.
            16 -> (target as Indicator).updateDots()
            // A null category skips the load; otherwise the category's news is loaded from page 0.
            17 -> (target as PreferenceFragment).apply { category?.let { viewModel.loadCategoryNews(it, 0) } }
            18 -> (target as AppEventsLogger).flush()

            19 -> {
                val activity = target as ProductionActivity
                // This branch only makes the card visible and never hides it.
                activity.binding.card.visibility = View.VISIBLE
            }

            else -> (target as Runnable).run()
        }
    }
}
