/*
 * One type argument: a type with its projection kind, or a star. AbstractTypeProjection builds
 * equality, hashing and text from these getters, and refine returns a projection for new type
 * attributes.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

import org.jetbrains.annotations.NotNull;

public interface TypeProjection extends TypeArgumentMarker {
    boolean isStarProjection();

    @NotNull
    TypeProjection refine(@NotNull TypeAttributes typeAttributes);

    @NotNull
    Variance getProjectionKind();

    @NotNull
    KotlinType getType();
}
