package androidx.media3.common

import app.viewmodel.EventBus

/** Posts an event on the app's bus, keyed by the class name of the event (an inlined `postEvent<T>`). */
object BusEventPoster {
    @JvmStatic
    fun h(eventClass: Class<*>, keyExpr: String, bus: EventBus, sticky: Boolean, event: Any) {
        bus.postEvent(sticky, eventClass.name, event)
    }
}
