/*
 * A named receiver context for a class that has no owner context. It keeps the class descriptor
 * alongside the given receiver type.
 */
package context.receivers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassReceiverContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    private val name: Name?,
) : AbstractReceiverContext(receiverType, null), NamedReceiverContext {

    override fun getName(): Name? = name

    override fun toString(): String {
        return "${getType()}: Ctx { $classDescriptor }"
    }
}
