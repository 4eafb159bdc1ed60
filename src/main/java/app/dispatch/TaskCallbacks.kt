/*
 * Gathers many single-method callback interfaces into one class, whose behaviour depends on kind,
 * target and value, all fixed at construction. Each callback casts target and value to the types
 * it needs, and only invoke and a(Any?) branch on kind. attachCompleter runs a block on the
 * executor held in target and wires cancellation through DispatchRunnable kind 17.
 * startAppIndexing checks settings and flags, then hands the network check to DispatchRunnable
 * kind 0 on the Facebook executor.
 */
package app.dispatch

import androidx.media3.common.DeviceInfo
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import com.applovin.impl.p0_2
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.maticoo.sdk.video.exo.u0_2
import com.maticoo.sdk.video.exo.util.q_2
import consent.ConsentRequest
import consent.ConsentManager
import executors.DirectExecutor
import app.crash.CrashGuard
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import com.facebook.FacebookSdk
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import work.CompleterTask
import androidx.concurrent.futures.CallbackToFutureAdapter

class TaskCallbacks : ListenerSet.Event<AnalyticsListener>, p0_2.c_2, Continuation<Any, Any>,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, SynchronizationGuard.CriticalSection<Any?>, q_2<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {

    //androidx.concurrent.futures.b_2.c_2
    constructor(u: Executor, function: Function0<Unit>) {
        // This constructor fixes kind at 9 and supplies the pair attachCompleter expects: target
        // is the Executor and value is the block.
        this.kind = 9
        this.target = u
        this.value = function
    }

    val kind: Int
    val target: Any?
    val value: Any?

    constructor(kind: Int, target: Any?, value: Any?) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    /**
     * Completes a CallbackToFutureAdapter future by running the block through CompleterTask on the
     * target executor. The cancellation listener is added before the task is submitted, so a
     * cancel that arrives while the block runs still sets isDone. The direct executor runs that
     * listener on the cancelling thread.
     */
    override fun attachCompleter(resolver: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val block = (value as Function0<*>)
        val isDone = AtomicBoolean(false)
        val cancellable = DispatchRunnable(isDone, 17)
        val directExecutor = DirectExecutor.INSTANCE
        resolver.addCancellationListener(cancellable, directExecutor)
        val runnable = CompleterTask(isDone, resolver, block)
        val executor = target as Executor
        executor.execute(runnable)
        return Unit
    }

    override fun a(value: p0_2.b_2) {
        p0_2.d((target as p0_2), (this.value as p0_2.c_2), value)
    }

    /**
     * Kind 7 passes value as u0_2, and every other kind passes it as a String, to e_2.a with the
     * same target and event.
     */
    override fun a(p0: Any?) {
        when (kind) {
            7 -> {
                com.maticoo.sdk.video.exo.analytics.e_2.a(
                    (target as com.maticoo.sdk.video.exo.analytics.a),
                    (value as u0_2),
                    p0 as com.maticoo.sdk.video.exo.analytics.c_2
                )
            }
            else -> {
                com.maticoo.sdk.video.exo.analytics.e_2.a(
                    (target as com.maticoo.sdk.video.exo.analytics.a),
                    (value as String),
                    p0 as com.maticoo.sdk.video.exo.analytics.c_2
                )
            }
        }
    }

    /**
     * The form is stored and the callback told of success before checkInProgress is cleared, so
     * code run from the callback still sees the check as in progress.
     */
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        val manager = target as ConsentManager
        manager.consentForm = form
        val callback = value as ConsentRequest.Callback
        callback.onResult(true, null, false)
        manager.checkInProgress = false
    }

    /**
     * Kind 1 forwards a device-info change and every other kind forwards a downstream format
     * change; in both cases target must be the EventTime.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            1 -> {
                listener.onDeviceInfoChanged((target as AnalyticsListener.EventTime), (value as DeviceInfo))
            }
            else -> {
                listener.onDownstreamFormatChanged((target as AnalyticsListener.EventTime), (value as MediaLoadData))
            }
        }
    }

    override fun then(task: Task<Any>): Any {
        return ConfigRealtimeHttpClient.a((target as ConfigRealtimeHttpClient), (value as Task<Void>), task)
    }

    /**
     * value must be the persisted events, which are recorded as successful in the store; null is
     * returned because this critical section has no result.
     */
    override fun execute(): Any? {
        @Suppress("UNCHECKED_CAST")
        val array = value as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent>
        // The Uploader keeps its event store private, so it is read from its field.
        (Uploader::class.java.getDeclaredField("eventStore").apply { isAccessible = true }.get(target) as EventStore).recordSuccess(array)
        return null
    }

    /**
     * Starts a check only when the fetched settings and the SDK both enable codeless events,
     * neither AppIndexingManager nor FacebookSdk is tracked, and no check is pending; null
     * settings count as disabled.
     */
    fun startAppIndexing() {
        val applicationId = value as String
        if (CrashGuard.isTracked(AppIndexingManager::class.java)) return
        try {
            val fetchedAppSettings = (target as FetchedAppSettings?)
            val codelessEventsEnabled = fetchedAppSettings?.codelessEventsEnabled == true
            // Stays false when FacebookSdk is tracked by CrashGuard or its initialization throws;
            // either case stops before any check starts.
            var isCodelessEnabled = false
            if (!CrashGuard.isTracked(FacebookSdk::class.java)) {
                try {
                    isCodelessEnabled = FacebookSdk.getCodelessSetupEnabled()
                } catch (e: Throwable) {
                    CrashGuard.reportError(FacebookSdk::class.java, e)
                }
            }
            if (!codelessEventsEnabled) return
            if (!isCodelessEnabled) return
            val manager = AppIndexingManager
            if (CrashGuard.isTracked(manager)) return

            try {
                // The flag is set before submitting, so a second call made while a check is
                // pending returns here; DispatchRunnable kind 0 clears it after a successful
                // reply.
                if (AppIndexingManager.isCheckingSession) return
                AppIndexingManager.isCheckingSession = true
                FacebookSdk.getExecutor().execute(DispatchRunnable(applicationId, 0))
            } catch (th: Throwable) {
                CrashGuard.reportError(manager, th)
            }
        } catch (th: Throwable) {
            CrashGuard.reportError(AppIndexingManager::class.java, th)
        }
    }

}
