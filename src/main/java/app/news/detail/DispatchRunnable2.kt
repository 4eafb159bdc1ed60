/*
 * Runs one deferred action on a single target object, with the integer type choosing both the cast
 * applied to target and the action taken, so a mismatched pair fails with ClassCastException only
 * when run. Some branches set a flag or message a handler on a screen, some hand the target to a
 * library method, and others pass a finished result to its listeners, adjust tab margins, or
 * schedule more work after a delay or on a background thread. Any type outside 0 to 11 falls to
 * the last branch.
 */
package app.news.detail

import app.ui.callbacks.ViewActionRunnable as ActionRunnable
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.util5.dpToPx
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.appsflyer.internal.AFb1vSDK
import com.google.android.material.tabs.TabLayout
import com.maticoo.sdk.core.AdView
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.common.InnerImpressionUtils
import location.ResultTask
import com.airbnb.lottie.utils.Logger as LogUtil
import ui.binding.CoordinatorFeedBinding
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DispatchRunnable2(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val u = target as NewsContentFragment
                // Sends an empty message with what = 1. The actual work happens when the
                // fragment's handler processes that message.
                u.handler.sendEmptyMessage(1)
            }

            1 -> {
                val u = target as NewsLinkActivity
                // Only sets the flag. No other work is done on this path.
                u.isTimeReach = true
            }
            2 -> {
                val u = target as com.applovin.impl.d0
                u.a()
            }
            3 -> {
                val u = target as com.applovin.impl.mediation.h
                com.applovin.impl.mediation.h.k(u)
            }
            4 -> {
                val u = target as com.applovin.impl.s1_2
                com.applovin.impl.s1_2.F(u)
            }
            5 -> {
                val u = target as AFb1vSDK
                // Uses the application context, not a screen context, so this branch does not
                // depend on any activity being alive.
                u.logSession(com.telrenia.android.localnews.NewsApplication.getAppContext())
            }
            6 -> {
                val u = target as AdView
                AdView.a(u)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val u = target as ResultTask<Any?>
                // If there is no result yet, there is nothing to report, and the runnable ends
                // without calling either listener list.
                val result = u.result ?: return
                val value = result.value
                // A non-null value counts as success. Otherwise the stored exception is passed on,
                // even when it is null.
                if (value != null) {
                    synchronized(u) {
                        // The listeners are copied while holding the task's lock, so the loop
                        // walks a snapshot. The callbacks still run while that lock is held.
                        val loadedListeners = ArrayList(u.successListeners)
                        for (l in loadedListeners) {
                            l.onResult(value)
                        }
                    }
                } else {
                    val error = result.exception
                    synchronized(u) {
                        val failureListenersCopy = ArrayList(u.failureListeners)
                        // With no failure listeners, the error is only logged as a warning and is
                        // never rethrown.
                        if (failureListenersCopy.isEmpty()) {
                            LogUtil.warning("Lottie encountered an error but no failure listener was added:", error)
                            return
                        }

                        for (listener in failureListenersCopy) {
                            listener.onResult(error)
                        }
                    }
                }
            }

            8 -> {
                val u = target as TabLayout
                val childCount = u.tabCount
                for (i in 0 until childCount) {
                    // Tab views are taken from the layout's first child and indexed by tab
                    // position, so the loop expects that child to hold tabCount views.
                    val vg = u.getChildAt(0) as ViewGroup
                    val tab: View = vg.getChildAt(i)
                    val mlp = tab.layoutParams as ViewGroup.MarginLayoutParams
                    // only the last tab gets an end margin
                    val end = if (i == u.tabCount - 1) 16.dpToPx().toInt() else 0
                    // Example with three tabs: tab 0 gets start 16dp and end 0, tab 1 gets start
                    // 10dp and end 0, and tab 2 gets start 10dp and end 16dp. A single tab is both
                    // first and last, so it gets 16dp on both sides.
                    if (i == 0) {
                        mlp.setMargins(16.dpToPx().toInt(), 0, end, 0)
                    } else {
                        mlp.setMargins(10.dpToPx().toInt(), 0, end, 0)
                    }
                    // Needed so the changed margins take effect on the next layout pass.
                    tab.requestLayout()
                }
            }

            9 -> {
                val u = target as TopicFragment
                val b = u.binding
                // Does nothing when the binding is null. Otherwise, after 500 ms, it runs the
                // ViewActionRunnable from app.ui.callbacks with type 19 on the list; that is not
                // this package's class of the same name.
                b?.contentList?.postDelayed(ActionRunnable(u, 19), 500L)
            }
            10 -> {
                // Every run builds a new pool. With zero core threads and zero keep-alive, its
                // single worker ends once the queue is empty. The target must be a Context here.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(androidx.media3.exoplayer.source.ads.AdsDispatchRunnable(target as Context, 8))
            }
            11 -> {
                val u = target as MainActivity
                // The event is posted only when the main local fragment exists and a shared view
                // model is returned. If either is missing, nothing happens.
                if (u.mainLocalFragment != null) {
                    val event = SwitchNavBottomEvent(1)
                    val bus = SharedViewModels.createViewModel()
                    if (bus != null) {
                        androidx.media3.common.BusEventPoster.h(
                            SwitchNavBottomEvent::class.java,
                            "T::class.java.name",
                            bus,
                            false,
                            event
                        )
                    }
                }
            }
            else -> {
                val u = target as InnerBannerMgr
                if (u.h != null) {
                    // Because && binds tighter than ||, this reads as (needViewVisible and not
                    // a(h, t)) or isCover(...) or (++D < getValidCount(r)). Short-circuiting means
                    // D is incremented only when the first two parts are false. Example with a
                    // valid count of 3: D goes from 0 to 1 and c() runs, 1 to 2 and c() runs, then
                    // 2 to 3 and g() runs.
                    if (InnerImpressionUtils.needViewVisible(u.r) && !InnerBannerMgr.a(u.h, u.t) || InnerImpressionUtils.isCover(
                            u.h,
                            u.r,
                            u.t.w,
                            u.t.h
                        ) || ++u.D < InnerImpressionUtils.getValidCount(u.r)
                    ) {
                        u.c()
                    } else {
                        u.g()
                    }
                }
            }
        }
    }
}
