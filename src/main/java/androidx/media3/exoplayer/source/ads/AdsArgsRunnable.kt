/*
 * Defers one call until run, chosen by index, and casts the three untyped arguments to the types
 * that case needs. Cases 0 to 3 pass the arguments straight on. Case 4 waits on a work future,
 * drops the worker under the processor lock and notifies every execution listener. Any other index
 * loads a native ad into an ad view. If the index and argument types do not match, the cast throws
 * a ClassCastException, but only once run executes.
 */
package androidx.media3.exoplayer.source.ads

import ad.control.AdController
import vip.RewardListener
import app.ads.banner.AdStyleView
import android.app.Activity
import androidx.media3.common.Timeline
import com.applovin.impl.a1_2
import com.applovin.impl.q0_2
import com.applovin.impl.u0_2
import com.google.common.collect.ImmutableMap
import androidx.media3.common.AdPlaybackState
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.telrenia.android.localnews.R
import java.util.concurrent.ExecutionException
import androidx.work.impl.ExecutionListener
import workimpl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.Logger
import androidx.work.impl.model.generationalId
import com.google.common.util.concurrent.ListenableFuture

/** Runs one of several deferred tasks on [fo] with [bar] and [baz], chosen by [index]. */
class AdsArgsRunnable(val fo: Any, val bar: Any, val baz: Any, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // Because of type erasure, only the ImmutableMap type is checked here, not its
                // keys or values.
                val states = bar as ImmutableMap<*, *>
                val timeline = baz as Timeline
                (fo as ServerSideAdInsertionMediaSource).setAdPlaybackStates(states as ImmutableMap<Any, AdPlaybackState>, timeline)
            }
            1 -> {
                val ad = bar as com.applovin.impl.sdk.ad.b_2
                val localFollowCityViewModel = baz
                a1_2.c(fo as a1_2, ad, localFollowCityViewModel)
            }
            2 -> {
                val status = bar as q0_2
                val activity = baz as Activity
                u0_2.b(fo as u0_2, status, activity)
            }
            3 -> {
                val str = bar as String
                val str2 = baz as String
                (fo as CrashlyticsCore).setInternalKey(str, str2)
            }
            4 -> {
                val processor = fo as Processor
                val future = bar as ListenableFuture<*>
                val wrapper = baz as WorkerWrapper
                // Stays true when the result cannot be read
                var futureResult = true

                // get blocks this thread until the future completes; if the wait is interrupted or
                // the computation failed, futureResult keeps its default of true.
                try {
                    futureResult = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                synchronized(processor.lock) {
                    val workId = wrapper.workSpec.generationalId()
                    val workSpecId = workId.workSpecId
                    // The worker is removed only if the entry under this id still equals this
                    // wrapper, so a newer wrapper registered under the same id stays in place.
                    if (processor.getWorker(workSpecId) == wrapper) {
                        processor.removeWorker(workSpecId)
                    }

                    Logger.get()

                    // Each listener gets the generational id and the result; for example, a future
                    // that threw leads to onExecuted(workId, true).
                    for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, futureResult)
                    }
                }
            }
            else -> {
                val adStyleView = fo as AdStyleView
                val positionId = bar as String
                val charSequence = baz as CharSequence

                try {
                    val viewGroup = adStyleView.binding.container
                    val rewardListener = RewardListener(adStyleView, charSequence, positionId)

                    // With ads disabled, the handle is set to null instead of keeping its old
                    // value.
                    if (AdController.isAdsDisabled()) {
                        adStyleView.adHandle = null
                    } else {
                        adStyleView.adHandle = AdController.showNativeAd(
                            viewGroup,
                            positionId,
                            R.layout.layout_ad_native_paragraph,
                            1,
                            rewardListener
                        )
                    }
                } catch (e: Exception) {
                    e.message

                    // Any exception from the binding, the listener or the ad call ends here and is
                    // not rethrown; the view is marked as neither loaded nor exposed.
                    adStyleView.isLoaded = false
                    adStyleView.exposed = false
                }
            }
        }
    }
}
