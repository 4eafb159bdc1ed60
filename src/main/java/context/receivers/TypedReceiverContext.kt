package context.receivers

import types.KotlinType

/**
 * A context that exposes the type it is received as.
 */
interface TypedReceiverContext : ReceiverContext {
    fun getReceiverType(): KotlinType
}
