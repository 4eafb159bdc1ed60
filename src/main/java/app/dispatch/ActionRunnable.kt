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
import indicator.DotStyle
import indicator.Indicator
import locale.LocaleSet
import locale.PlatformLocales
import theme.ThemeManager
import tracking.Tracker
import ui.binding.CardBinding
import ui.binding.NewsWebFragmentBinding

/**
 * Runs the deferred action picked by arguments. The target must be the type that branch casts it
 * to, or run() throws ClassCastException.
 */
class ActionRunnable(val target: Any, val arguments: Int) : Runnable {

    constructor(callback: GraphRequest.b_2, current: Long, max: Long) : this(callback, 20)

    override fun run() {
        when (arguments) {
            0 -> {
                val task = target as IntTask<*>
                // Once CrashGuard tracks IntTask, the task is skipped. Any Throwable from
                // execute() is reported instead of thrown, so it does not escape run().
                if (!CrashGuard.isTracked(IntTask::class.java)) {
                    try {
                        task.execute()
                    } catch (error: Throwable) {
                        CrashGuard.reportError(IntTask::class.java, error)
                    }
                }
            }
            1 -> PreCacheHelper.a(target as PreCacheHelper)
            2 -> (target as NewsWebFragmentBinding).scrollView.scrollTo(0, 0)
            3 -> {
                // Hands the stored app locales to the framework once, then enables the metadata holder service
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = target as Context
                    val expectedActivityName = "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    val componentName = ComponentName(context, expectedActivityName)
                    // The enabled state of this component marks the handoff as done. After it is
                    // enabled, later runs skip the locale handoff entirely.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        var systemLocales = LocaleSet.EMPTY
                        if (Build.VERSION.SDK_INT >= 33) {
                            systemLocales = LocaleSet.EMPTY
                            for (weakRef in ThemeManager.activeManagers) {
                                // Only the first manager whose reference and context are both
                                // still live is read. The loop breaks after it even if no locale
                                // service comes back.
                                val delegate = weakRef.get() ?: continue
                                val context = delegate.currentContext() ?: continue
                                val localeManager = context.getSystemService("locale")
                                if (localeManager != null) {
                                    val localeList = ThemeManager.LocaleApi.getLocales(localeManager)
                                    systemLocales = LocaleSet(PlatformLocales(localeList))
                                }
                                break
                            }
                        } else {
                            systemLocales = ThemeManager.fallbackLocales
                            if (systemLocales == null) {
                                systemLocales = LocaleSet.EMPTY
                            }
                        }
                        // Stored locales go to the framework only when it reports none, so a list
                        // the platform already holds is not overwritten.
                        if (systemLocales.impl.localeList.isEmpty()) {
                            val legacyLocales = androidx.core.app.h.b(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                val converted = ThemeManager.TagConverter.convert(legacyLocales)
                                ThemeManager.LocaleApi.setLocales(localeManager, converted)
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // This is set on every run, even below API 33 or when the component was already
                // enabled. It records that the check ran, not that locales were moved.
                ThemeManager.localesChecked = true
            }
            4 -> (target as ChatDialog).dismissAllowingStateLoss()
            5 -> AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            6 -> com.applovin.impl.sdk.k_2.k(target as com.applovin.impl.sdk.k_2)
            7 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            8 -> MaxNativeAdView.c(target as MaxNativeAdView)
            9 -> AFd1fSDK.b(target as AFd1fSDK)
            10 -> (target as r.a).a()
            11 -> FirebaseMessaging.i(target as FirebaseMessaging)
            12 -> BannerImp.f(target as BannerImp)
            13 -> {
                val inner = target as InnerActivity
                inner.I.setImageBitmap(inner.s0)
            }
            14 -> (target as Toolbar).n()
            15 -> (target as PlacementLoadListenerV3).loader.instanceLoaded = true
            16 -> {
                val view = target as Indicator
                // Brings the number of dot images to the adapter count. For example, 3 images and
                // a count of 5 adds two, and 6 images and a count of 4 removes two.
                if (view.images.size < view.adapter!!.count()) {
                    val count = view.adapter!!.count() - view.images.size
                    for (i in 0 until count) {
                        view.addImage(i)
                    }
                } else if (view.images.size > view.adapter!!.count()) {
                    val count = view.images.size - view.adapter!!.count()
                    for (i in 0 until count) {
                        view.removeImage()
                    }
                }

                view.updateDots()
                for (image in view.images) {
                    // Every dot is restyled against the selected position, not only the ones just
                    // added.
                    DotStyle.apply(view.selected.toInt(), image)
                }

                // The adapter must be non-null by this point, since each !! throws otherwise.
                if (view.adapter!!.needsUpdate()) {
                    view.adapter!!.reset()
                    val anim = view.createAnimator()
                    view.adapter!!.start(anim)
                    anim.setProgress(view.adapter!!.currentOffset(), 0f)
                }
            }
            17 -> (target as PreferenceFragment).apply { category?.let { viewModel.loadCategoryNews(it, 0) } }
            18 -> Tracker.flush(target as Tracker)

            19 -> {
                val activity = target as ProductionActivity
                (activity.binding as CardBinding).actionClose.visibility = View.VISIBLE
            }

            else -> (target as GraphRequest.e_2).a()
        }
    }
}
