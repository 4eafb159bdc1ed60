/*
 * Holds one target object and an int role, and implements many unrelated callback interfaces by
 * casting target to whatever type each callback needs and delegating to it, so the creator must
 * pass a target of the matching type or the cast throws ClassCastException when the callback
 * fires. The ad callbacks send app-open paid events to fill-rate tracking and impression
 * reporting, and relay Audience Network init results. The others set margins from window insets,
 * debounce scroll-end checks, label tabs, refresh news, and build player and database helpers.
 */
package app.ads

import ads.fillrate.FillRateTracker
import ads.mediation.InitCallbackBridge
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loadmore.BaseBindingActivity
import app.util.CountryNewsFilter
import app.util5.UpEventUtils
import app.util5.UpdateResultHandler
import app.util5.dpToPx
import com.applovin.impl.g4_2
import com.applovin.impl.v4_2
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.facebook.ads.AudienceNetworkAds
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.NewsDetailFragmentBinding
import ui.binding.SimpleTextBinding2

/**
 * role is read only by onApplyWindowInsets: 3 selects the news-detail branch and any other value
 * the message-text branch.
 */
class CallbackAdapter2(val target: Any, val role: Int) : OnPaidEventListener,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, AudienceNetworkAds.InitListener,
    OnApplyWindowInsetsListener, com.maticoo.sdk.video.exo.scheduler.d_2, g4_2.b_2, androidx.arch.core.util.Function<Any, Any>,
    ListenerSet.Event<Any>,
    ProgressiveMediaExtractor.Factory, ObjectConstructor<Any>,
    TabLayoutMediator.TabConfigurationStrategy, com.maticoo.sdk.video.exo.util.q_2<Any>,
    SwipeRefreshLayout.OnRefreshListener, SupportSQLiteOpenHelper.Factory,
    ConsecutiveScrollerLayout.e_2, OnSuccessListener<Any> {

    /**
     * The source id is filled lazily: if none is stored yet, it is read from the loaded adapter
     * and written back so later events skip the lookup; an empty result is retried on the next
     * event.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val openAd = target as AppOpenAdManager
        var adUnitId = openAd.adSourceId
        if (adUnitId.isEmpty()) {
            adUnitId = openAd.appOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
            openAd.adSourceId = adUnitId
        }
        val ecpmResult = AdUtils.buildEcpmResult(adValue, openAd.trackingData)
        var mediationPlacementId = openAd.adUnitId

        // Paid data goes to fill-rate tracking only when a floor is set and the rounded paid ECPM
        // differs from lastEcpm; with floor 0.5 and lastEcpm still at -1.0, the event is recorded.
        // The impression below is reported in every case.
        if (openAd.floorEcpm > 0 &&
            CountryNewsFilter.roundToNiceValue(ecpmResult.ecpm) != openAd.lastEcpm) {
            FillRateTracker.getInstance().recordPaid(mediationPlacementId, ecpmResult.ecpm)
        }
        openAd.reportImpression(ecpmResult)
    }

    /**
     * Always returns a random selection within the definition's group, with a new unseeded Random
     * on each call.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, java.util.Random())
    }

    /**
     * Exceptions from onInitSuccess are caught and printed so they stay inside this callback;
     * onInitFailed runs unguarded with the SDK's message.
     */
    override fun onInitialized(initResult: AudienceNetworkAds.InitResult) {
        val success = initResult.isSuccess
        val callback = target as InitCallbackBridge
        if (success) {
            try {
                callback.onInitSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            callback.onInitFailed(initResult.message)
        }
    }

    /**
     * Each call cancels the queued scrollEndRunnable and posts it again 200 ms later, so it runs
     * only once calls stop for 200 ms.
     */
    override fun b() {
        val fragment = target as HomeWeatherFragment
        if (!fragment.pendingScrollCheck) {
            fragment.pendingScrollCheck = true
        }
        fragment.handler.apply {
            removeCallbacks(fragment.scrollEndRunnable)
            postDelayed(fragment.scrollEndRunnable, 200)
        }
    }

    /**
     * A null category skips the reload, but the click event is still logged.
     */
    override fun onRefresh() {
        val fragment = target as PreferenceFragment
        fragment.category?.let { fragment.viewModel.loadCategoryNews(it, -1) }
        // category may be null, in which case the empty value drops the event.
        UpEventUtils.instance.logEventWithPair(
            "Sum_Refresh_Click", "From", fragment.category?.name ?: "")
    }

    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).onPlayerReleased(target as AnalyticsListener.EventTime)
    }

    /**
     * playerId is unused; target must be an ExtractorsFactory.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    /**
     * Always throws, with target, which must be a String, as the message.
     */
    override fun construct(): Any {
        throw JsonIOException(target as String)
    }

    /**
     * Positions 0 to 2 get their own labels; any other position falls back to App_Topnews.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment: Fragment = target as MeFragment
        tab.setText(
            when (position) {
                0 -> fragment.getString(R.string.App_Top_News1)
                1 -> fragment.getString(R.string.App_Me_Reaction)
                2 -> fragment.getString(R.string.App_Post_24)
                else -> fragment.getString(R.string.App_Topnews)
            }
        )
    }

    override fun a(watcher: com.maticoo.sdk.video.exo.scheduler.f_2, state: Int) {
        (target as com.maticoo.sdk.video.exo.offline.j).a(watcher, state)
    }

    /**
     * A null callback or a null or empty name throws IllegalArgumentException. Only name and
     * callback are carried into the new configuration, which always uses the no-backup directory
     * and allows data loss on recovery; other settings of the incoming configuration are dropped.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        var callback = configuration.callback
        if (callback == null) throw IllegalArgumentException("Must set a callback to create the configuration.")
        var name = configuration.name
        if (name == null || name.isEmpty()) throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
    }

    override fun apply(value: Any): Any {
        return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.b_2, value as v4_2)
    }

    override fun a(flag: Boolean, value: Any, extra: Any) {
        g4_2.d(target as g4_2.a, flag, value, extra)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // role 3 moves the news detail content below the status bar; any other role lifts a view above the navigation bar
        return when (role) {
            3 -> {
                val activity: BaseBindingActivity<*> = target as NewsDetailActivity
                try {
                    // The top margin equals the status bar's top inset, so a 63 px bar gives a 63
                    // px margin; reassigning layoutParams makes the view lay out again.
                    val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val layoutParams = (activity.binding as NewsDetailFragmentBinding).contentContainer.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = topInset
                        (activity.binding as NewsDetailFragmentBinding).contentContainer.layoutParams = layoutParams
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                // CONSUMED stops the insets from reaching child views; errors inside the try are
                // printed and the insets are still consumed.
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                val binding = target as SimpleTextBinding2
                try {
                    val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    val sendButton = binding.messageText
                    val layoutParams = sendButton.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // With a 48 px navigation bar and 44 px from 22.dpToPx(), the bottom
                        // margin becomes 92 px.
                        layoutParams.bottomMargin = bottomInset + 22.dpToPx().toInt()
                        sendButton.layoutParams = layoutParams
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onSuccess(result: Any) {
        (target as UpdateResultHandler).invoke(result)
    }

    override fun a(listener: Any) {
        com.maticoo.sdk.video.exo.analytics.e_2.a(
            target as com.maticoo.sdk.video.exo.analytics.a,
            listener as com.maticoo.sdk.video.exo.analytics.c_2
        )
    }
}
