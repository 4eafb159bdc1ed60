/*
 * A receiver context that exposes its receiver's KotlinType.
 */
package context.receivers

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedReceiverContext : ReceiverContext {
    fun getReceiverType(): KotlinType
}
