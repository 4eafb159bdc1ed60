package context.receivers

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationReceiverContext(
    declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    private val name: Name?,
    owner: ReceiverContext?,
) : AbstractReceiverContext(receiverType, owner), NamedReceiverContext {
    /**
     * The cast runs at construction, so a descriptor that is not a CallableDescriptor fails here
     * with ClassCastException.
     */
    val declarationDescriptor = declarationDescriptor as CallableDescriptor

    override fun getName(): Name? = name

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
