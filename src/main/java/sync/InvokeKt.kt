package sync

/**
 * Operator function for invoking ValueProvider as function
 */
inline operator fun ValueProvider<Any>.invoke(
    property: kl.l_2<*>
): Any = invoke()
