package app.news.detail

import android.widget.TextView
import adcache.AdListUtils
import app.ads.loader2.MainAdLoader
import app.report.EventRecord
import app.report.EventReporter
import ads.adapter3.RewardedVideoAd2
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptStatus
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * type picks the job and target must match it, or the cast fails: 0 is NewsLinkActivity, 1 is
 * EventReporter, anything else is MainAdLoader.
 */
class TaskRunnable(private val target: Any, private val type: Int) : Runnable {

    /**
     * This constructor always gives type 0 with the activity as target.
     */
    constructor(view: TextView, activity: NewsLinkActivity) : this(activity, 0)

    override fun run() {
        when (type) {
            0 -> {
                (target as NewsLinkActivity).showWebsiteTip()
            }

            1 -> {
                val reporter = target as EventReporter
                if (reporter.eventStore != null) {
                    synchronized(reporter) {
                        // Cached events go before the ones queued in memory
                        val cached = reporter.eventStore!!.readCachedEvents()
                        // Pending events are copied before clearing, so none are lost when the
                        // cached ones go in front.
                        val pending = ConcurrentLinkedQueue(reporter.eventQueue)
                        reporter.eventQueue.clear()
                        reporter.eventQueue.addAll(cached)
                        reporter.eventQueue.addAll(pending)
                        // Example: max 100 and 130 queued gives overflowCount 30, taken from the
                        // head where the oldest cached events sit.
                        if (reporter.eventQueue.size > reporter.maxQueueSize) {
                            val overflowCount = reporter.eventQueue.size - reporter.maxQueueSize
                            val overflow = ConcurrentLinkedQueue<EventRecord>()
                            var removed = 0
                            // The loop also stops if the queue empties before overflowCount events
                            // are removed.
                            while (!reporter.eventQueue.isEmpty() && removed < overflowCount) {
                                val record = reporter.eventQueue.poll()
                                // Register events leave the queue without counting as overflow
                                if (record != null && record.name.contains("register")) {
                                    continue
                                }
                                overflow.add(record)
                                removed++
                            }
                            reporter.handleOverflow(overflow)
                            overflow.clear()
                        }
                    }
                }
            }

            else -> {
                val loader = target as MainAdLoader
                // The loading flag is cleared before the listener is called, whichever way the
                // load ends.
                loader.isLoading.set(false)
                val params = loader.loadParams
                // The cache is checked before the lookup, so getCachedAd sees the checked state.
                AdListUtils.checkAdCache(params.key, params.extras)
                val ad = AdListUtils.getCachedAd(loader.placementId, params.key, params.extras) as RewardedVideoAd2?
                var error = loader.lastError.get()
                if (ad != null) {
                    val status = OptStatus.STATUS_SUCCESS
                    val info = ad.getAdInfo()
                    loader.loadListener?.onAdLoadEnd(status, info, null)
                } else {
                    val status = OptStatus.STATUS_FAILED
                    // On failure the listener always gets a non-null error, even when none was
                    // recorded.
                    if (error == null) {
                        error = OptAdError(0, 0, "load fail")
                    }
                    loader.loadListener?.onAdLoadEnd(status, null, error)
                }
            }
        }
    }
}
