package annotations.lazy

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as BuiltinNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolveContext
import kotlin.reflect.jvm.internal.impl.name.Name
import storage.getValue
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationDescriptor

class LazyAnnotationDescriptor(
    annotation: AnnotationDescriptor,
    c: ResolveContext,
) : AbstractLazyAnnotation(c, annotation, BuiltinNames.FqNames.retention) {
    /**
     * Computed on first read under the storage manager's lock and then reused; this descriptor is
     * passed so the computation can read its own annotation.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.components.storageManager.createLazyValue {
        computeAllValueArguments(this)
    }
}
