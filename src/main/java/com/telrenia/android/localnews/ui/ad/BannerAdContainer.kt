/*
 * Hosts one banner slot that, on each show, renders whichever of the ready banner ad or ready
 * native ad has the higher eCPM, then shows again on a timer. showBanner drops calls within 2
 * seconds of the last accepted one and hides the slot on low-end 3G devices or when ads are
 * disabled. Otherwise it clears the previous ad view and delegates to loadAndShowBannerAd, whose
 * callback sets readyPending or starts the refresh timer. RefreshTimer counts down refreshInterval
 * and may show early once a matching native ad is ready. startBannerTimer runs the timer while
 * refreshCount is under 3, else waits one hour in a coroutine; destroy cancels timers, job and ad.
 */
package com.telrenia.android.localnews.ui.ad

import ad.control.AdController
import adcontrol.AdRenderHandle
import ad.control.BannerAdCallback
import adcontrol.BannerLoadListener
import adcontrol.NativeAdCallback
import ad.novamob.AdAnalytics
import ad.novamob.BannerShowListener as BannerShowWrapper
import adview.BannerAdHandle
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ads.banner.BannerAdTimer
import app.ads.banner.BannerRefreshReason
import ui.binding.PanelFrameBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nativead.NativeAdHandle
import analytics2.NetworkClient as NetworkUtils
import app.util5.DeviceUtils
import util.ScopeExceptionHandler
import app.util5.UpEventUtils

/**
 * The banner_position_id attribute decides the divider styling and is the placement passed to
 * every show and analytics event.
 */
open class BannerAdContainer : LinearLayout {
    private var job: Job? = null
    /**
     * 30 seconds; the default refreshInterval.
     */
    val BANNER_FRESH_DURATION = 30 * 1000L
    private val BANNER_LONG_COOLDOWN_DURATION = 60 * 60 * 1000L // 1 hour
    /**
     * Reset to 0 by BANNER_RESUME shows and after the cooldown; at 3 or more, startBannerTimer
     * waits an hour instead of starting the countdown.
     */
    var refreshCount = 0
    /**
     * When true, showBanner skips the extra onBannerFailed for a null ad view; nothing here sets
     * it.
     */
    var failureNotified = false
    var refreshInterval = BANNER_FRESH_DURATION
    /**
     * Replaced by every showBanner call that gets past its early returns, even with null;
     * destroyed in destroy.
     */
    private var adView: AdRenderHandle? = null
    var listener: BannerShowListener? = null
    var refreshTimer: RefreshTimer? = null
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope; only the cooldown wait
     * runs here.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + ScopeExceptionHandler)
    /**
     * Cancelled by cancelTimers and destroy; never assigned here.
     */
    var startTimer: BannerAdTimer? = null
    /**
     * Time of the last accepted showBanner call, for the debounce.
     */
    private var lastShowTime: Long = 0L
    /**
     * 2 seconds: the showBanner debounce window and the earliest point at which RefreshTimer may
     * show early.
     */
    private val DEBOUNCE_WAIT = 2000L
    /**
     * Set by a load's onReady; cleared by showBanner and by an early show.
     */
    var readyPending = false
    var binding: PanelFrameBinding
    /**
     * Overwritten in the constructor with the attribute, or "Banner" when it is absent.
     */
    var positionId: String = ""

    /**
     * onBannerFailed comes from hideAd, from onFailed(true), and from showBanner when no ad view
     * is returned.
     */
    interface BannerShowListener {
        fun onBannerFailed()
        fun onBannerShown()
    }

    open fun setBannerShowListener(listener: BannerShowListener) {
        this.listener = listener
    }

    /**
     * Ticks once a second for the given time; startBannerTimer always passes refreshInterval.
     */
    inner class RefreshTimer(time: Long) : CountDownTimer(time, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Elapsed time is refreshInterval minus the remaining time: with 30000, a tick at
            // 28500 remaining (1500 elapsed) returns, and one at 27000 (3000 elapsed) goes on.
            if (!readyPending || refreshInterval - millisUntilFinished <= DEBOUNCE_WAIT) return
            val parts = AdAnalytics.nativeAd.isReady()

            val isAdmob = parts?.isAdmob == true
            val isMeta = parts?.isMeta == true

            // True when the ready native ad's platformId or subPlatformId equals 28.
            val targetAdPlatform = (parts != null) and (parts?.platformId == 28) || (parts != null) and (parts?.subPlatformId == 28)
            parts?.mainInfo
            if (isAdmob || targetAdPlatform || isMeta) {
                // Cleared before showing so later ticks do not show again.
                readyPending = false
                showBanner(true, showFrom = BannerRefreshReason.BANNER_SHOW_META_ADMOB_NATIVE_READY)
                // showBanner cancels the timer too, but it may return before doing so (debounce,
                // low-end device), so the cancel is repeated here.
                refreshTimer?.cancel()
            }
        }

        /**
         * The interval ran out without an early show; this call is debounced like any other.
         */
        override fun onFinish() {
            showBanner(true, showFrom = BannerRefreshReason.BANNER_REFRESH)
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // The binding must exist before the styling below touches its views.
        binding = inflateBinding(context)

        context.obtainStyledAttributes(attrs, R.styleable.BannerAdContainer).apply {
            try {
                positionId =
                    getString(R.styleable.BannerAdContainer_banner_position_id) ?: "Banner"
                // Banner_Listen gets a white_20 top divider and no bottom one; Banner_Video gets
                // no dividers and a black panel; any other id gets a c3 top divider, plus a bottom
                // divider only for Banner_Safe_Event.
                if (positionId == "Banner_Listen") {
                    binding.topDivider.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white_20
                        )
                    )
                    binding.bottomDivider.visibility = GONE
                } else if (positionId == "Banner_Video") {
                    binding.topDivider.visibility = GONE
                    binding.bottomDivider.visibility = GONE
                    binding.leftPanel.setBackgroundColor(Color.BLACK)
                } else {
                    binding.bottomDivider.visibility = if (positionId == "Banner_Safe_Event") VISIBLE else GONE
                    binding.topDivider.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            UiR.color.c3
                        )
                    )
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if a lookup throws.
                recycle()
            }
        }
    }

    // Inflates banner_ad_view, attaches it to this container and binds its child views.
    private fun inflateBinding(context: Context): PanelFrameBinding {
        // Inflated unattached, then added, so the root gets its layout params from this container.
        val root = LayoutInflater.from(context).inflate(R.layout.banner_ad_view, this, false)
        addView(root)
        val adContent = root as LinearLayout
        // Holds the id being looked up, so the exception names the first of line, line_bottom,
        // rl_ad that is missing.
        var missingId = R.id.line
        val line = ViewBindings.findChildViewById<View>(root, missingId)
        if (line != null) {
            missingId = R.id.line_bottom
            val lineBottom = ViewBindings.findChildViewById<View>(root, missingId)
            if (lineBottom != null) {
                missingId = R.id.rl_ad
                val rlAd = ViewBindings.findChildViewById<FrameLayout>(root, missingId)
                if (rlAd != null) {
                    return PanelFrameBinding(adContent, adContent, line, lineBottom, rlAd)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    fun showBanner(
        filterFlow: Boolean = false,
        shouldCheckPolicy: Boolean = true,
        showFrom: BannerRefreshReason = BannerRefreshReason.BANNER_RESUME
    ) {
        // Checked before the debounce, so such devices always hide the slot and notify failure.
        if (DeviceUtils.isLowEnd3gDevice()) {
            showFrom.toString()
            hideAd()
            return
        }

        val currentTime = System.currentTimeMillis()
        // Example: accepted at 10000 ms, a call at 11500 is dropped and one at 12001 accepted;
        // dropped calls leave timers and lastShowTime alone.
        if (currentTime - lastShowTime <= DEBOUNCE_WAIT) {
            showFrom.toString()
            return
        }
        lastShowTime = currentTime
        // A resume starts a fresh cycle: the count is reset and any hour-long cooldown is
        // cancelled.
        if (showFrom == BannerRefreshReason.BANNER_RESUME) {
            refreshCount = 0
            job?.cancel()
            job = null
        }
        // Runs after lastShowTime is updated, so a call within the next 2 seconds is still
        // dropped.
        if (AdController.isAdsDisabled()) {
            hideAd()
            return
        }
        showFrom.toString()
        // Stops the previous countdown and its pending early show before a new load.
        refreshTimer?.cancel()
        readyPending = false
        var hasBannerReady = AdAnalytics.banner.isReady() != null
        // The Banner placement loads while none is ready, for the next show (a refresh or the next page).
        if (!hasBannerReady) AdAnalytics.banner.loadAd(false, null)
        // Falls back to the native ad; if either is ready, the panel is shown and the old ad view
        // removed, else the old view stays.
        if (!hasBannerReady) {
            hasBannerReady = AdAnalytics.nativeAd.isReady() != null
        }
        if (hasBannerReady) {
            binding.leftPanel.visibility = VISIBLE
            // Errors while removing the old view are ignored.
            try {
                if (binding.contentFrame.childCount > 0) {
                    val view = binding.contentFrame.getChildAt(0)
                    binding.contentFrame.removeView(view)
                }
            } catch (e: Throwable) {
                e.message
            }
        }

        adView = loadAndShowBannerAd(
            parent = binding.contentFrame,
            positionId = positionId,
            filterFlow = filterFlow,
            shouldCheckPolicy = shouldCheckPolicy,
            callback = object : BannerLoadListener {
                override fun onReady(parts: String) {
                    // Only flags readiness; RefreshTimer ticks act on it.
                    readyPending = true
                }

                override fun onFailed(shouldRetryForNative: Boolean) {
                    // Only failures reported with true schedule a refresh and notify here; the
                    // onFailed(false) paths start no timer.
                    if (shouldRetryForNative) {
                        startBannerTimer()

                        listener?.onBannerFailed()
                    }
                }

                override fun onShown(parts: String) {
                    listener?.onBannerShown()
                }
            }
        )
        // A null result notifies the listener unless failureNotified is set.
        if (adView == null && !failureNotified) {
            listener?.onBannerFailed()
        }
    }

    // Shows whichever of the banner and native ads has the higher eCPM.
    private fun loadAndShowBannerAd(
        parent: FrameLayout,
        positionId: String,
        filterFlow: Boolean,
        shouldCheckPolicy: Boolean,
        callback: BannerLoadListener
    ): AdRenderHandle? {
        val nativeLayoutId = R.layout.layout_ad_native_banner
        if (AdController.isAdsDisabled()) {
            callback.onFailed(false)
            return null
        }

        // -1.0 means not ready or the lookup threw.
        var nativeEcpm = -1.0
        val bannerEcpm: Double = try {
            val banner = AdAnalytics.banner
            if (banner.isReady() != null) banner.isReady().ecpm else -1.0
        } catch (e: Throwable) {
            e.message
            -1.0
        }
        try {
            val nativeAd = AdAnalytics.nativeAd
            if (nativeAd.isReady() != null) {
                nativeEcpm = nativeAd.isReady().ecpm
            }
        } catch (e: Throwable) {
            e.message
        }
        val ecpms = doubleArrayOf(bannerEcpm, nativeEcpm)
        // Ties go to the banner: 0.5 against 0.5 gives index 0, and both -1.0 also gives 0, so the
        // banner branch runs without onReadyToShow.
        val maxEcpm = ecpms.maxOrNull()
        // 0 = banner, 1 = native, -1 = none
        val bestIndex = if (maxEcpm == null) -1 else ecpms.indexOfFirst { it == maxEcpm }

        // Tested after the eCPMs are read: an uninitialized controller or no network logs
        // Sum_Banner_Skip with the reason and fails without a refresh.
        val skipType = if (!AdController.isInitialized.get()) {
            "initFailed"
        } else if (!NetworkUtils.isNetworkAvailable(NewsApplication.instance().applicationContext)) {
            "NotNetwork"
        } else {
            null
        }
        if (skipType != null) {
            UpEventUtils.logEvent("Sum_Banner_Skip", "Location", positionId, "SkipType", skipType)
            callback.onFailed(false)
            return null
        }

        // showType is passed to both ad callbacks and logged when the policy is checked.
        val showType = if (filterFlow) "Manual" else "usually"
        if (shouldCheckPolicy) {
            UpEventUtils.logEventWithParams(
                "Sum_Banner_Should_Show",
                "Location", positionId,
                "type", showType,
                "Phone_memory", DeviceUtils.getNetworkTier()
            )
        }

        return when (bestIndex) {
            0 -> {
                // The render listener wraps the load callback; onReadyToShow fires only if the
                // banner is still ready just before show.
                val renderListener = BannerAdCallback(callback, positionId, showType, parent, 0, BannerAdListener2(this))
                val banner = AdAnalytics.banner
                if (shouldCheckPolicy) {
                    banner.shouldShow(positionId)
                }
                if (banner.isReady() != null) {
                    renderListener.onReadyToShow()
                }
                val view = banner.show(
                    parent,
                    ContextCompat.getColor(parent.context, UiR.color.c1),
                    positionId,
                    OptAdSceneType.BANNER,
                    BannerShowWrapper(renderListener, positionId, banner, parent)
                )
                if (view != null) {
                    BannerAdHandle(view)
                } else {
                    callback.onFailed(false)
                    null
                }
            }

            1 -> {
                // The parent is made visible before the native layout layout_ad_native_banner is
                // rendered into it.
                parent.visibility = View.VISIBLE
                val view = AdAnalytics.showNative(
                    parent,
                    positionId,
                    nativeLayoutId,
                    NativeAdCallback(callback, positionId, showType, parent, 0, BannerAdListener2(this@BannerAdContainer)),
                    OptAdSceneType.BANNER,
                    shouldCheckPolicy,
                    AdAnalytics.nativeAd
                )
                if (view != null) {
                    NativeAdHandle(view)
                } else {
                    callback.onFailed(false)
                    null
                }
            }

            else -> {
                callback.onFailed(false)
                if (shouldCheckPolicy) {
                    AdAnalytics.banner.shouldShow(positionId)
                }
                null
            }
        }
    }

    /**
     * Always replaces the timer with a fresh one of refreshInterval; under 3 refreshes it starts
     * at once and drops any cooldown.
     */
    fun startBannerTimer() {
        refreshTimer?.cancel()
        refreshTimer = RefreshTimer(refreshInterval)
        if (refreshCount < 3) {
            job?.cancel()
            job = null
            refreshTimer?.start()
        } else {
            refreshTimer?.cancel()
            // Only one cooldown runs at a time; an active job is kept, not restarted.
            if (job == null || !job!!.isActive) {
                job = scope.launch {
                    try {
                        delay(BANNER_LONG_COOLDOWN_DURATION)
                        // Count and timer are touched on the main thread; the timer started is
                        // whichever refreshTimer is current an hour later.
                        withContext(Dispatchers.Main) {
                            refreshCount = 0
                            refreshTimer?.start()
                        }
                    } catch (ce: CancellationException) {
                        // cancelled together with the job, nothing to do
                    } catch (t: Throwable) {
                        t.message
                    }
                }
            }
        }
    }

    /**
     * Timers and the current ad view are left as they are.
     */
    fun hideAd() {
        binding.leftPanel.visibility = GONE
        listener?.onBannerFailed()
    }

    fun destroy() {
        adView?.destroy()
        refreshTimer?.cancel()
        // Nulled so a later startBannerTimer builds a new timer.
        refreshTimer = null
        startTimer?.cancel()
        startTimer = null
        job?.cancel()
        job = null
    }

    /**
     * Unlike destroy, this keeps the timers and leaves the cooldown job running, so it can still
     * restart refreshTimer.
     */
    fun cancelTimers() {
        refreshTimer?.cancel()
        startTimer?.cancel()
    }
}
