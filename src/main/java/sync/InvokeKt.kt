package sync

/**
 * Operator function for invoking ValueProvider as function
 */
inline operator fun ValueProvider<Any>.invoke(
    property: kotlin.reflect.KProperty<*>
): Any = invoke()
