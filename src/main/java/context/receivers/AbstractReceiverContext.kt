package context.receivers

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A receiver of the given type; owner is the context it was made from, or null when it is its own original.
 */
abstract class AbstractReceiverContext(
    private val receiverType: KotlinType,
    val owner: ReceiverContext?,
) : ReceiverContext {
    override fun getType(): KotlinType = receiverType
}
