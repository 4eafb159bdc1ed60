package annotations.lazy

import builtins.BuiltinNames
import constants.ConstantValue
import flow.ResolveContext
import names.Name
import storage.StorageManagerImpl
import storage.getValue
import structure.AnnotationDescriptor

class LazyConstantAnnotationDescriptor(
    annotation: AnnotationDescriptor,
    c: ResolveContext,
) : AbstractLazyAnnotation(c, annotation, BuiltinNames.fqNames.constantAnnotation) {

    /**
     * Computed once on first access under the shared storage lock; values are typed as
     * ConstantValue<Any>, unlike the general lazy descriptor.
     */
    override val allValueArguments: Map<Name, ConstantValue<Any>> by StorageManagerImpl.LockedLazyValue(c.components.storageManager) {
        computeConstantArguments(this)
    }
}
