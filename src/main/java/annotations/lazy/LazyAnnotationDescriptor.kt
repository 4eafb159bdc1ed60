/*
 * Describes a Java annotation through AbstractLazyAnnotation, using the retention name. Its value
 * arguments come from computeAllValueArguments on first read and are then kept by the storage
 * manager's lazy value.
 */
package annotations.lazy

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name
import storage.getValue
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

class LazyAnnotationDescriptor(
    annotation: JavaAnnotation,
    c: LazyJavaResolverContext,
) : AbstractLazyAnnotation(c, annotation, StandardNames.FqNames.retention) {
    /**
     * Passes this descriptor itself, so the arguments are computed from its own annotation.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.components.storageManager.createLazyValue {
        computeAllValueArguments(this)
    }
}
