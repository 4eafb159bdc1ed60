package storage

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

/**
 * Lets a storage manager's lazy value back a `by` property: the value is computed on first read.
 */
operator fun <T> NotNullLazyValue<out T>.getValue(thisRef: Any?, property: KProperty<*>): T = invoke()
