/*
 * A receiver context that can hand back a ClassDescriptor.
 */
package context.receivers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorProvider : ReceiverContext {
    fun getClassDescriptor(): ClassDescriptor
}
