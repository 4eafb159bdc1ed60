/*
 * Describes a Java annotation through AbstractLazyAnnotation, using the target name. Its value
 * arguments come from computeConstantArguments on first read and are then kept by the storage
 * manager's lazy value.
 */
package annotations.lazy

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.name.Name
import storage.getValue
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

class LazyConstantAnnotationDescriptor(
    annotation: JavaAnnotation,
    c: LazyJavaResolverContext,
) : AbstractLazyAnnotation(c, annotation, StandardNames.FqNames.target) {

    /**
     * The map is typed as ConstantValue<Any>, unlike the retention descriptor's ConstantValue<*>.
     */
    override val allValueArguments: Map<Name, ConstantValue<Any>> by c.components.storageManager.createLazyValue {
        computeConstantArguments(this)
    }
}
