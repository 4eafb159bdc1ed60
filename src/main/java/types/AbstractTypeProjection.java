/*
 * Gives TypeProjection implementations value semantics built only from the interface getters. Two
 * projections are equal when star-ness, projection kind and type all match, and hashCode and
 * toString are derived from the same parts.
 */
package types;

import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class AbstractTypeProjection implements TypeProjection {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection typeProjection = (TypeProjection) obj;
        if (isStarProjection() != typeProjection.isStarProjection()) {
            return false;
        }
        if (getProjectionKind() != typeProjection.getProjectionKind()) {
            return false;
        }
        if (!getType().equals(typeProjection.getType())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int m = getProjectionKind().hashCode();
        // Starts from the kind's hash times 31, then adds 19 when the type is a no-expected-type
        // marker, 17 for a star projection, or else the type's hash; for example, a star
        // projection hashes to kind*31+17.
        return TypeUtils.noExpectedType(getType()) ? (m * 31) + 19 : (m * 31) + (isStarProjection() ? 17 : getType().hashCode());
    }

    @Override
    public final String toString() {
        if (isStarProjection()) {
            return "*";
        }
        // Invariant projections print as the bare type; other kinds print as the kind, a space,
        // then the type.
        if (getProjectionKind() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getProjectionKind() + " " + getType();
    }
}
