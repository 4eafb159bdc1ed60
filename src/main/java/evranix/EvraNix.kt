/*
 * Base of the event buses: named shared flows live in flowMap, are emitted to from viewModelScope
 * and collected by observers. Observers create a missing flow lazily. Subclasses pick replay and
 * buffer settings in createFlow, and in getOrCreateFlow decide whether posting may create a flow.
 * Handler errors are logged, not rethrown, so one failing handler does not end collection.
 */
package evranix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.NewsCache
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class EvraNix(internal val viewModelScope: CoroutineScope) {
    companion object {
        fun getBus(): EvraNixCore? = EvraNixProvider.getBus()
    }

    /**
     * One flow per event name, shared by every poster and observer of that name.
     */
    val flowMap = HashMap<String, MutableSharedFlow<Any>>()

    private fun deliver(data: Any, onReceived: (Any) -> Unit) {
        try {
            onReceived(data)
        } catch (e: ClassCastException) {
            NewsCache.logger?.j(Level.WARNING, "class cast error on message received: $data", e)
        } catch (e: Exception) {
            NewsCache.logger?.j(Level.WARNING, "error on message received: $data", e)
        }
    }

    open fun checkObserveParams(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        onReceived: (Any) -> Unit
    ) {
        // hook for subclasses, does nothing by default
    }

    fun findFlow(eventName: String): MutableSharedFlow<Any>? = flowMap[eventName]

    /**
     * observe msg while [lifecycleOwner] is at least in [minState], delivering each one on [dispatcher].
     */
    fun observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        onReceived: (Any) -> Unit
    ): Job {
        checkObserveParams(lifecycleOwner, eventName, minState, dispatcher, onReceived)
        NewsCache.logger?.i(Level.WARNING, "observeEvent:${eventName}")
        return lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the owner drops below minState and restarts when it reaches it
            // again; with replay 0, values posted in between are missed.
            lifecycleOwner.repeatOnLifecycle(minState) {
                val flow = findFlow(eventName) ?: createFlow().also {
                    flowMap[eventName] = it
                }
                flow.collect { data ->
                    launch(dispatcher) {
                        deliver(data, onReceived)
                    }
                }
            }
        }
    }

    /**
     * obs 监听不带lifecycle【这里理解成自定义 coroutine 生命周期】
     */
    suspend fun observeWithoutLifecycle(
        eventName: String,
        onReceived: (Any) -> Unit
    ) {
        // Suspends until the caller's coroutine is cancelled, because collecting a shared flow
        // never completes.
        val flow = findFlow(eventName) ?: createFlow().also {
            flowMap[eventName] = it
        }
        flow.collect {
            deliver(it, onReceived)
        }
    }

    fun postEvent(data: Any, eventName: String) {
        NewsCache.logger?.i(Level.WARNING, "post Event:$eventName")
        // Emission happens in viewModelScope, so postEvent returns at once.
        viewModelScope.launch {
            delay(0)
            // A null flow, as CommonBus gives before any observer, drops the value silently.
            getOrCreateFlow(eventName)?.emit(data)
        }
    }

    abstract fun getOrCreateFlow(eventName: String): MutableSharedFlow<Any>?

    abstract fun createFlow(): MutableSharedFlow<Any>
}
