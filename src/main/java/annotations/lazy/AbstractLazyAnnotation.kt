package annotations.lazy

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/**
 * A Java annotation of class fqName read as its Kotlin counterpart; argument is its first argument, or null.
 */
abstract class AbstractLazyAnnotation(
    c: LazyJavaResolverContext,
    annotation: JavaAnnotation?,
    val fqName: FqName,
) {
    val argument: JavaAnnotationArgument? = annotation?.arguments?.firstOrNull()

    abstract val allValueArguments: Map<Name, ConstantValue<*>>
}

/**
 * java.lang.annotation.Retention's policy as Kotlin's AnnotationRetention; empty when it maps to none.
 */
internal fun computeAllValueArguments(descriptor: AbstractLazyAnnotation): Map<Name, ConstantValue<*>> {
    val value = JavaAnnotationTargetMapper.INSTANCE.`mapJavaRetentionArgument$descriptors_jvm`(descriptor.argument)
        ?: return emptyMap()
    return mapOf(JavaAnnotationMapper.INSTANCE.`getRETENTION_ANNOTATION_VALUE$descriptors_jvm`() to value)
}

/**
 * java.lang.annotation.Target's element types as Kotlin AnnotationTargets; empty when the argument is neither an
 * array nor an enum entry.
 */
internal fun computeConstantArguments(descriptor: AbstractLazyAnnotation): Map<Name, ConstantValue<Any>> {
    val elements = when (val argument = descriptor.argument) {
        is JavaArrayAnnotationArgument -> argument.getElements()
        is JavaEnumValueAnnotationArgument -> listOf(argument)
        else -> return emptyMap()
    }
    @Suppress("UNCHECKED_CAST")
    val value = JavaAnnotationTargetMapper.INSTANCE.`mapJavaTargetArguments$descriptors_jvm`(elements) as ConstantValue<Any>?
        ?: return emptyMap()
    return mapOf(JavaAnnotationMapper.INSTANCE.`getTARGET_ANNOTATION_ALLOWED_TARGETS$descriptors_jvm`() to value)
}
