/*
 * The constructor used picks one of two jobs. The activity constructor sets mode 0: when auto-open
 * is on, it shows the comment helper for the activity's news after a 400 ms delay. The loader
 * constructor sets mode 1, which completes a NativeAdLoader load and reports the outcome to its
 * load listener.
 */
package app.news.detail

import adcache.AdListUtils
import app.ads.loader2.NativeAdLoader
import ads.adapter3.InterstitialAd2
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptStatus

/**
 * Runnable with two jobs: opening the comment input of a [NewsDetailActivity],
 * or reporting the result of a [NativeAdLoader] load to its listener.
 */
class NewsDetailRunnable (
    private val mode: Int,
    private val target: Any,
) : Runnable {

    constructor(layout: ConstraintLayout, activity: NewsDetailActivity) : this(0, activity)

    constructor(loader: NativeAdLoader) : this(1, loader)

    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as NewsDetailActivity
                if (activity.autoOpenComment) {
                    // A missing news or comment helper ends the run silently.
                    val news = activity.news ?: return
                    val adapterCommentBean = activity.commentHelper ?: return
                    adapterCommentBean.show(news, delay = 400L)
                }
            }
            else -> {
                val loader = target as NativeAdLoader
                // The loading flag is cleared before the cache is read and the listener is called.
                loader.loading.set(false)
                val request = loader.helperFactory
                // Eviction runs under the request lock before the lookup, so the lookup only sees
                // entries left after it.
                AdListUtils.evictExpired(request.lock, request.cache)
                val adCache = AdListUtils.firstLoaded(loader.placementId, request.lock, request.cache) as InterstitialAd2?
                val adError = loader.errorRef.get()
                if (adCache != null) {
                    val adInfo = adCache.toOptAdInfo()
                    loader.loadListener?.onAdLoadEnd(OptStatus.STATUS_SUCCESS, adInfo, null)
                } else {
                    // When no error was stored, a generic OptAdError(0, 0, "load fail") is
                    // reported.
                    loader.loadListener?.onAdLoadEnd(OptStatus.STATUS_FAILED, null, adError ?: OptAdError(0, 0, "load fail"))
                }
            }
        }
    }
}
