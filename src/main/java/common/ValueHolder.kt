package common

/**
 * Holds one value, null until set.
 */
class ValueHolder<T> {
    @Volatile
    var value: T? = null
}
