package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.lifecycle.viewModelScope
import evranix.CommonBus
import evranix.StickyEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The app-wide event bus, kept by [SharedViewModels]: events are keyed by name, sticky ones are
 * replayed to later observers, plain ones reach only the observers already there.
 */
class EventBus : ViewModel() {

    private val bus = CommonBus(viewModelScope)

    /** The plain (non-sticky) bus, for observers without a lifecycle. */
    val events: CommonBus get() = bus

    private val stickyBus = StickyEventBus(viewModelScope)

    /** For handlers that take the event as Any, or ignore it. */
    fun observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (Any) -> Unit
    ): Job {
        return (if (isSticky) stickyBus else bus).observeEvent(lifecycleOwner, eventName, minState, dispatcher, onReceived)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("observeTypedEvent")
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ): Job {
        return (if (isSticky) stickyBus else bus).observeEvent(lifecycleOwner, eventName, minState, dispatcher) {
            onReceived(it as T)
        }
    }

    fun postEvent(sticky: Boolean, event: String, data: Any) {
        (if (sticky) stickyBus else bus).postEvent(data, event)
    }

    fun post(sticky: Boolean, event: String, data: Any) = postEvent(sticky, event, data)

    /**
     * [observeEvent] for handlers that only run while the owner is at least in [minState]: the
     * subscription lasts while the owner is created, so an event posted while it is stopped (by a
     * screen on top of it) is handled when it is back in [minState].
     */
    fun observeActiveEvent(
        lifecycleOwner: LifecycleOwner, eventName: String, minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher, isSticky: Boolean, onReceived: (Any) -> Unit
    ): Job = observeEvent(lifecycleOwner, eventName, Lifecycle.State.CREATED, dispatcher, isSticky) { data: Any ->
        lifecycleOwner.lifecycleScope.launch(dispatcher) { lifecycleOwner.lifecycle.withStateAtLeast(minState) { onReceived(data) } }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("observeActiveTypedEvent")
    fun <T> observeActiveEvent(
        lifecycleOwner: LifecycleOwner, eventName: String, minState: Lifecycle.State,
        dispatcher: MainCoroutineDispatcher, isSticky: Boolean, onReceived: (T) -> Unit
    ): Job = observeActiveEvent(lifecycleOwner, eventName, minState, dispatcher, isSticky) { data: Any -> onReceived(data as T) }
}
