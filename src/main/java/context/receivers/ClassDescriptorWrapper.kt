/*
 * Wraps a ClassDescriptor as a receiver context. Its type is the class's default type. Equality
 * and hash code both come from the descriptor, so two wrappers of the same descriptor are equal.
 */
package context.receivers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorWrapper(classDescriptor: ClassDescriptor) : ReceiverContext, ClassDescriptorProvider {
    private val classDescriptorCopy: ClassDescriptor = classDescriptor
    private val classDescriptor: ClassDescriptor

    init {
        this.classDescriptor = classDescriptorCopy
    }

    /**
     * Anything that is not a ClassDescriptorWrapper gives a null descriptor here, so it is equal
     * only if this wrapper's descriptor compares equal to null.
     */
    override fun equals(other: Any?): Boolean {
        val otherWrapper = other as? ClassDescriptorWrapper
        val otherDescriptor = otherWrapper?.classDescriptor
        return classDescriptor == otherDescriptor
    }

    override fun getClassDescriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        // Prints the default type, for example "Class{Foo}".
        return "Class{${classDescriptor.defaultType}}"
    }
}
