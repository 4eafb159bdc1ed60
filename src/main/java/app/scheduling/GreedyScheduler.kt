/*
 * Schedules WorkManager work only in the default process, taking one of three paths for each spec:
 * start it at once, defer it to its next run time, or wait for its constraints through
 * WorkConstraintsTracker. schedule sorts specs into these paths, and calculateNextRunTime pushes
 * the run time back by a backoff kept per generational id. onConstraintsStateChanged starts or
 * stops work as constraints change, while cancel and onExecuted undo the bookkeeping. Each started
 * token is created in StartStopTokens and tracked by the DelayedWorkScheduler before startWork,
 * and each stop removes it from both. pendingJobs and attemptStates are only read or written while
 * holding lock.
 */
package app.scheduling

import androidx.work.impl.utils.isDefaultProcess

import android.content.Context
import android.text.TextUtils

import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import androidx.work.Logger
import androidx.work.WorkInfo.State

import androidx.work.impl.ExecutionListener
import androidx.work.impl.WorkLauncher
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.listen

import androidx.work.impl.constraints.trackers.Trackers

import kotlinx.coroutines.Job

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.generationalId

class GreedyScheduler(
    context: Context,
    configuration: androidx.work.Configuration,
    trackers: Trackers,
    val listenerRegistrar: Processor,
    val processor: WorkLauncher,
    val dispatcher: androidx.work.impl.utils.taskexecutor.TaskExecutor
) : Scheduler, OnConstraintsStateChangedListener, ExecutionListener {
    /**
     * The run attempt count and wall-clock time captured the first time a generational id is seen;
     * later backoff is measured from these two values.
     */
    class Backoff(val runAttemptCount: Int, val timestamp: Long)

    val context: Context = context
    val delayer: DelayedWorkScheduler
    val configuration: androidx.work.Configuration = configuration
    val lock = Any()
    /**
     * Maps work ids to start/stop tokens; the code checks contains before tokenFor so that a spec
     * already holding a token is not started again.
     */
    val tracker: StartStopTokens = StartStopTokens.create()
    val delayedScheduler: DelayedStartTracker?
    val attemptStates: HashMap<WorkGenerationalId, Backoff> = HashMap()
    val constraintsTracker: WorkConstraintsTracker = WorkConstraintsTracker(trackers)
    /**
     * Null until the first schedule or cancel call; after that it holds whether this is the
     * default process.
     */
    var allowed: Boolean? = null
    /**
     * Set once the execution listener is added, so that onExecuted is registered a single time.
     */
    var registered = false
    /**
     * One constraint-listening job per generational id, created in schedule and cancelled in
     * onExecuted.
     */
    val pendingJobs: HashMap<WorkGenerationalId, Job> = HashMap()

    init {
        val runnableScheduler = configuration.runnableScheduler
        delayedScheduler = DelayedStartTracker(this, runnableScheduler, configuration.clock)
        delayer = DelayedWorkScheduler(runnableScheduler, processor)
    }

    /**
     * Drops any pending delayed-start runnable for the id, then takes every token for the id and,
     * for each, cancels its timeout runnable before stopping the work.
     */
    override fun cancel(workSpecId: String) {
        // Computed once and cached, so later calls skip isDefaultProcess.
        if (allowed == null) {
            allowed = isDefaultProcess(context, configuration)
        }
        if (allowed != true) {
            Logger.get()
            return
        }
        if (!registered) {
            listenerRegistrar.addExecutionListener(this)
            registered = true
        }
        Logger.get()
        val delayed = delayedScheduler
        if (delayed != null) {
            val runnable = delayed.runnables.remove(workSpecId)
            if (runnable != null) {
                delayed.runnableScheduler.cancel(runnable)
            }
        }
        val workTokens: List<StartStopToken> = tracker.remove(workSpecId)
        for (workToken in workTokens) {
            delayer.cancel(workToken)
            processor.stopWork(workToken)
        }
    }

    override fun schedule(vararg workSpecs: WorkSpec) {
        if (allowed == null) {
            allowed = isDefaultProcess(context, configuration)
        }
        if (allowed != true) {
            Logger.get()
            return
        }
        if (!registered) {
            listenerRegistrar.addExecutionListener(this)
            registered = true
        }

        // Keep track of the list of new WorkSpecs whose constraints need tracking.
        val constrainedWorkSpecs = HashSet<WorkSpec>()
        val constrainedWorkSpecIds = HashSet<String>()
        for (spec in workSpecs) {
            if (tracker.contains(spec.generationalId())) continue // The tracker already holds this spec.
            val nextRunTime = calculateNextRunTime(spec)
            val now = System.currentTimeMillis()
            //  If it is scheduled for the future, update the schedule.
            if (spec.state == State.ENQUEUED) {
                // For a future run time, any runnable already posted for this id is cancelled and
                // replaced, so only one delayed start is pending per id.
                if (now < nextRunTime) {
                    val delayed = delayedScheduler
                    if (delayed != null) {
                        val runnables = delayed.runnables
                        val existing = runnables.remove(spec.id)
                        val runnableScheduler = delayed.runnableScheduler
                        if (existing != null) {
                            runnableScheduler.cancel(existing)
                        }
                        val runnable = DelayedStartRunnable(delayed, spec)
                        runnables[spec.id] = runnable
                        // The delay uses a fresh clock reading; for example, nextRunTime 10000
                        // against a current time of 9000 posts with a delay of about 1000.
                        runnableScheduler.scheduleWithDelay(nextRunTime - System.currentTimeMillis(), runnable)
                    }
                } else if (spec.hasConstraints()) {
                    val constraints = spec.constraints
                    // Specs that need device idle or content URI triggers are only logged and get
                    // neither a listener nor a start here.
                    if (constraints.requiresDeviceIdle()) {
                        Logger.get()
                        spec.toString()
                    } else if (constraints.contentUriTriggers.isNotEmpty()) {
                        Logger.get()
                        spec.toString()
                    } else {
                        constrainedWorkSpecs.add(spec)
                        constrainedWorkSpecIds.add(spec.id)
                    }
                } else {
                    // Unconstrained work that is due starts now, with its timeout runnable posted
                    // through the delayer before startWork.
                    if (!tracker.contains(spec.generationalId())) {
                        Logger.get()
                        val startStopToken: StartStopToken = tracker.tokenFor(spec.generationalId())
                        delayer.track(startStopToken)
                        processor.startWork(startStopToken)
                    }
                }
            }
        }
        // Only specs without an existing job get a listener, so scheduling the same generational
        // id again adds no duplicate listener.
        synchronized(lock) {
            if (constrainedWorkSpecs.isNotEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                Logger.get()
                for (spec in constrainedWorkSpecs) {
                    val id = spec.generationalId()
                    if (!pendingJobs.containsKey(id)) {
                        val job: Job =
                            constraintsTracker.listen(spec, dispatcher.taskCoroutineDispatcher, this)
                        pendingJobs[id] = job
                    }
                }
            }
        }
    }

    /**
     * Returns the later of [WorkSpec.calculateNextRunTime] and the backoff time recorded for the run
     * attempts of [workSpec].
     */
    private fun calculateNextRunTime(workSpec: WorkSpec): Long {
        // The first sighting of an id records its current attempt count and time, so a new spec
        // gets no extra delay from this step.
        val backoffTime = synchronized(lock) {
            val id = workSpec.generationalId()
            var backoffState = attemptStates[id]
            if (backoffState == null) {
                backoffState =
                    Backoff(workSpec.runAttemptCount, System.currentTimeMillis())
                attemptStates[id] = backoffState
            }
            // Example: an id first seen at attempt 2 and time T, now at attempt 9, gives
            // max(9-2-5, 0) = 2, so 2 × 30000 is added for T+60000; attempts up to 7 still yield
            // T.
            Math.max(workSpec.runAttemptCount - backoffState.runAttemptCount - 5, 0) * 30000L + backoffState.timestamp
        }
        // The later of the spec's own schedule and the backoff wins.
        return Math.max(workSpec.calculateNextRunTime(), backoffTime)
    }

    /**
     * Clears the token, its timeout runnable and any constraint job for the finished id.
     */
    override fun onExecuted(id: WorkGenerationalId, wasCancelled: Boolean) {
        val token: StartStopToken? = tracker.remove(id)
        token?.let { delayer.cancel(it) }
        val job = synchronized(lock) {
            pendingJobs.remove(id)
        }
        if (job != null) {
            Logger.get()
            Objects.toString(id)
            job.cancel(null)
        }
        // Drop the backoff state unless the work was cancelled.
        if (!wasCancelled) {
            synchronized(lock) { attemptStates.remove(id) }
        }
    }

    override fun hasLimitedSchedulingSlots(): Boolean {
        return false
    }

    /**
     * Receives the callbacks from the listeners set up in schedule. ConstraintsMet starts the work
     * unless a token already exists; any other state stops running work with the reported reason.
     */
    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        val id = workSpec.generationalId()
        if (state is ConstraintsState.ConstraintsMet) {
            if (!tracker.contains(id)) {
                Logger.get()
                id.toString()
                val token: StartStopToken = tracker.tokenFor(id)
                delayer.track(token)
                processor.startWork(token)
            }
        } else {
            Logger.get()
            id.toString()
            val token: StartStopToken? = tracker.remove(id)
            if (token != null) {
                // Only work that still held a token is stopped; if the id has no token, nothing
                // happens beyond the log call.
                delayer.cancel(token)
                // Any state other than ConstraintsMet is cast to ConstraintsNotMet to read the stop reason.
                val reason = (state as ConstraintsState.ConstraintsNotMet).reason
                processor.stopWorkWithReason(token, reason)
            }
        }
    }

    companion object {
        init {
            Logger.tagWithPrefix("GreedyScheduler")
        }
    }
}
