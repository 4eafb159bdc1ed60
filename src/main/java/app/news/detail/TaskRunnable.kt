/*
 * Runs one of three jobs, picked by type, on the target it was given. Type 0 shows a
 * NewsLinkActivity's website tip. Type 1 puts an EventReporter's stored events ahead of its
 * in-memory queue and trims the queue to maxQueueSize. Any other type finishes a MainAdLoader's
 * load by reporting the first cached ad or an error. The target must be of the class its type
 * expects, or the cast throws. The secondary constructor ignores the TextView and always builds
 * the website-tip task.
 */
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

class TaskRunnable(private val target: Any, private val type: Int) : Runnable {

    constructor(view: TextView, activity: NewsLinkActivity) : this(activity, 0)

    override fun run() {
        when (type) {
            0 -> {
                (target as NewsLinkActivity).showWebsiteTip()
            }

            1 -> {
                val reporter = target as EventReporter
                if (reporter.database != null) {
                    // The whole clear-and-refill of the queue happens under the reporter's lock,
                    // together with the trim.
                    synchronized(reporter) {
                        // Cached events go before the ones queued in memory
                        val cached = reporter.database!!.loadEvents()
                        // Copies the in-memory events before the clear, so they can be added back
                        // after the cached ones.
                        val pending = ConcurrentLinkedQueue<Any?>(reporter.pendingEvents)
                        reporter.pendingEvents.clear()
                        reporter.pendingEvents.addAll(cached)
                        reporter.pendingEvents.addAll(pending)
                        if (reporter.pendingEvents.size > reporter.maxQueueSize) {
                            // With maxQueueSize 100 and 130 queued, 30 records are counted as
                            // overflow and polled from the head, so the cached, oldest events go
                            // first.
                            val overflowCount = reporter.pendingEvents.size - reporter.maxQueueSize
                            val overflow = ConcurrentLinkedQueue<EventRecord>()
                            var removed = 0
                            while (!reporter.pendingEvents.isEmpty() && removed < overflowCount) {
                                val record = reporter.pendingEvents.poll() as EventRecord
                                // Register events leave the queue without counting as overflow
                                if (record.event.contains("register")) {
                                    continue
                                }
                                overflow.add(record)
                                removed++
                            }
                            // Only the records counted as overflow are deleted from the database.
                            reporter.deleteEventsFromDb(overflow)
                            overflow.clear()
                        }
                    }
                }
            }

            else -> {
                val loader = target as MainAdLoader
                // Marks the load as no longer running before the result is reported.
                loader.loading.set(false)
                val params = loader.platformConfig
                // Eviction runs before the lookup, so an ad evicted as expired cannot be reported
                // as loaded.
                AdListUtils.evictExpired(params.lock, params.cache)
                val ad = AdListUtils.firstLoaded(loader.placementId, params.lock, params.cache) as RewardedVideoAd2?
                var error = loader.errorRef.get()
                if (ad != null) {
                    val status = OptStatus.STATUS_SUCCESS
                    val info = ad.toOptAdInfo()
                    loader.adRequest?.onAdLoadEnd(status, info, null)
                } else {
                    val status = OptStatus.STATUS_FAILED
                    // A failure always carries an error object, falling back to a generic one with
                    // zero codes when none was recorded.
                    if (error == null) {
                        error = OptAdError(0, 0, "load fail")
                    }
                    loader.adRequest?.onAdLoadEnd(status, null, error)
                }
            }
        }
    }
}
