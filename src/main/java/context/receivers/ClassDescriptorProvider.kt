package context.receivers

import descriptors.ClassDescriptor

/**
 * A context backed by a class descriptor.
 */
interface ClassDescriptorProvider : ReceiverContext {
    fun getClassDescriptor(): ClassDescriptor
}
