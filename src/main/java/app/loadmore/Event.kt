package app.loadmore

/**
 * Holds a value plus a handled flag that its consumers set themselves.
 */
class Event<out T>(val value: T) {

    var hasBeenHandled = false

    override fun toString(): String = "hasBeenHandled $hasBeenHandled"
}
