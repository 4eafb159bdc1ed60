package app.scheduling

import a5.z_2

import android.content.Context
import android.text.TextUtils

import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import q4.n_2
import q4.y_2

import r4.c_2
import r4.i0_2
import r4.o_2
import r4.q_2
import r4.t_2
import r4.u_2
import r4.v_2

import v4.h
import v4.k_2

import x4.m_2

import kotlinx.coroutines.Job as o2_2
import kotlinx.coroutines.Job as u1_2

import z4.a0_2
import z4.p_2
import z4.r0_2

/**
 * Starts work with no constraints directly through processor, posts a delayed start for work due
 * later, and runs a constraint job for each spec that has constraints.
 */
class GreedyScheduler(
    context: Context,
    configuration: androidx.work.a,
    trackers: m_2,
    val listenerRegistrar: o_2,
    val processor: i0_2,
    val dispatcher: b5.b_2
) : q_2, h, c_2 {
    /**
     * Attempt count and time recorded the first time a spec is seen, used as the base for backoff.
     */
    class Backoff(val runAttemptCount: Int, val timestamp: Long)

    val context: Context = context
    val delayer: DelayedWorkScheduler
    val configuration: androidx.work.a = configuration
    val lock = Any()
    val tracker: v_2 = v_2(u_2())
    val delayedScheduler: DelayedStartTracker?
    val attemptStates: HashMap<p_2, Backoff> = HashMap()
    val constraintsTracker: k_2 = k_2(trackers)
    var allowed: Boolean? = null
    var registered = false
    val pendingJobs: HashMap<p_2, o2_2> = HashMap()

    init {
        val runnableScheduler = configuration.g
        delayedScheduler = DelayedStartTracker(this, runnableScheduler, configuration.d)
        delayer = DelayedWorkScheduler(runnableScheduler, processor)
    }

    override fun b(workSpecId: String) {
        // Computed once and cached, so later calls skip z_2.a.
        if (allowed == null) {
            allowed = z_2.a(context, configuration)
        }
        if (allowed != true) {
            n_2.c()
            return
        }
        // Registers this listener only once, on the first call that is allowed to proceed.
        if (!registered) {
            listenerRegistrar.a(this)
            registered = true
        }
        n_2.c()
        val delayed = delayedScheduler
        if (delayed != null) {
            // Unposts any pending delayed start first, so it cannot start the work after it is
            // cancelled.
            val runnable = delayed.runnables.remove(workSpecId) as Runnable?
            if (runnable != null) {
                delayed.runnableScheduler.a(runnable)
            }
        }
        val workTokens: List<t_2> = tracker.b(workSpecId)
        for (workToken in workTokens) {
            delayer.cancel(workToken)
            processor.b(workToken)
        }
    }

    override fun c(vararg workSpecs: a0_2) {
        if (allowed == null) {
            allowed = z_2.a(context, configuration)
        }
        if (allowed != true) {
            n_2.c()
            return
        }
        if (!registered) {
            listenerRegistrar.a(this)
            registered = true
        }

        // Keep track of the list of new WorkSpecs whose constraints need tracking.
        val constrainedWorkSpecs = HashSet<a0_2>()
        val constrainedWorkSpecIds = HashSet<String>()
        for (spec in workSpecs) {
            // Specs the tracker already holds are skipped, so a spec is never started twice.
            if (tracker.a(r0_2.a(spec))) continue // The tracker already holds this spec.
            val nextRunTime = calculateNextRunTime(spec)
            val now = System.currentTimeMillis()
            //  If it is scheduled for the future, update the schedule.
            if (spec.b == y_2.ENQUEUED) {
                // Work due later gets one delayed start per id; an older runnable is unposted
                // before the new one is stored.
                if (now < nextRunTime) {
                    val delayed = delayedScheduler
                    if (delayed != null) {
                        val runnables = delayed.runnables
                        val existing = runnables.remove(spec.a_5) as Runnable?
                        val runnableScheduler = delayed.runnableScheduler
                        if (existing != null) {
                            runnableScheduler.a(existing)
                        }
                        val runnable = DelayedStartRunnable(delayed, spec)
                        runnables[spec.a_5] = runnable
                        // The delay is recomputed from the current time just before posting.
                        runnableScheduler.b(nextRunTime - System.currentTimeMillis(), runnable)
                    }
                } else if (spec.b()) {
                    val constraints = spec.j
                    // Specs with constraints.d set or a non-empty constraints.i are only logged
                    // and are never tracked here.
                    if (constraints.d) {
                        n_2.c()
                        spec.toString()
                    } else if (constraints.i.isNotEmpty()) {
                        n_2.c()
                        spec.toString()
                    } else {
                        constrainedWorkSpecs.add(spec)
                        constrainedWorkSpecIds.add(spec.a_5)
                    }
                } else {
                    if (!tracker.a(r0_2.a(spec))) {
                        n_2.c()
                        val startStopToken: t_2 = tracker.d(r0_2.a(spec))
                        delayer.track(startStopToken)
                        processor.a(startStopToken)
                    }
                }
            }
        }
        // pendingJobs is only touched under lock; e() removes entries from another caller.
        synchronized(lock) {
            if (constrainedWorkSpecs.isNotEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                n_2.c()
                for (spec in constrainedWorkSpecs) {
                    val id = r0_2.a(spec)
                    // An id that already has a job keeps it; duplicates start nothing new.
                    if (!pendingJobs.containsKey(id)) {
                        val job: o2_2 =
                            v4.m_2.a(constraintsTracker, spec, dispatcher.b(), this)
                        pendingJobs[id] = job
                    }
                }
            }
        }
    }

    /**
     * Returns the later of [a0_2.a] and the backoff time recorded for the run
     * attempts of [workSpec].
     */
    private fun calculateNextRunTime(workSpec: a0_2): Long {
        val backoffTime = synchronized(lock) {
            val id = r0_2.a(workSpec)
            var backoffState = attemptStates[id]
            // The first sighting records the current count, so the extra delay only grows once
            // later attempts pass the recorded count by more than 5.
            if (backoffState == null) {
                backoffState =
                    Backoff(workSpec.k, System.currentTimeMillis())
                attemptStates[id] = backoffState
            }
            // Example: recorded count 2, now k = 9: (9 - 2 - 5) = 2, so 60,000 ms after the
            // recorded time. A result at or below zero adds nothing.
            Math.max(workSpec.k - backoffState.runAttemptCount - 5, 0) * 30000L + backoffState.timestamp
        }
        return Math.max(workSpec.a(), backoffTime)
    }

    override fun e(id: p_2, wasCancelled: Boolean) {
        val token: t_2? = tracker.c(id)
        token?.let { delayer.cancel(it) }
        // The job is removed under lock but cancelled outside it.
        val job = synchronized(lock) {
            pendingJobs.remove(id) as u1_2?
        }
        if (job != null) {
            n_2.c()
            Objects.toString(id)
            job.cancel(null)
        }
        // Drop the backoff state unless the work was cancelled.
        if (!wasCancelled) {
            synchronized(lock) { attemptStates.remove(id) }
        }
    }

    /**
     * Always false.
     */
    override fun d(): Boolean {
        return false
    }

    override fun a(workSpec: a0_2, state: v4.b_2) {
        val id = r0_2.a(workSpec)
        if (state is v4.b_2.a) {
            if (!tracker.a(id)) {
                n_2.c()
                id.toString()
                val token: t_2 = tracker.d(id)
                delayer.track(token)
                processor.a(token)
            }
        } else {
            n_2.c()
            id.toString()
            val token: t_2? = tracker.c(id)
            if (token != null) {
                delayer.cancel(token)
                // Any state other than v4.b_2.a is cast to v4.b_2.b_3 to read the stop reason.
                val reason = (state as v4.b_2.b_3).a
                processor.c(token, reason)
            }
        }
    }

    companion object {
        init {
            n_2.d("GreedyScheduler")
        }
    }
}
