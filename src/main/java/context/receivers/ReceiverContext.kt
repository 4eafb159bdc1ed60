package context.receivers

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A receiver of calls, known by its type.
 */
interface ReceiverContext {
    fun getType(): KotlinType
}
