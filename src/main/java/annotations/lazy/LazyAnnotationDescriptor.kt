package annotations.lazy

import builtins.BuiltinNames
import constants.ConstantValue
import flow.ResolveContext
import names.Name
import storage.StorageManagerImpl
import storage.getValue
import structure.AnnotationDescriptor

class LazyAnnotationDescriptor(
    annotation: AnnotationDescriptor,
    c: ResolveContext,
) : AbstractLazyAnnotation(c, annotation, BuiltinNames.fqNames.lazyAnnotation) {
    /**
     * Computed on first read under the storage manager's lock and then reused; this descriptor is
     * passed so the computation can read its own annotation.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by StorageManagerImpl.LockedLazyValue(c.components.storageManager) {
        computeAllValueArguments(this)
    }
}
