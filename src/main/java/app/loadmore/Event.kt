package app.loadmore

/**
 * Holds a value plus a handled flag that its consumers set themselves.
 */
class Event<out T>(val value: T) {

    var hasBeenHandled = false

    /** The value once a consumer has handled the event, else null. */
    val valueIfHandled: T? get() = if (hasBeenHandled) value else null

    override fun toString(): String = "hasBeenHandled $hasBeenHandled"
}
