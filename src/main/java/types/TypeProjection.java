package types;

import model.TypeMarker;
import resolution.TypeAttributes;

import org.jetbrains.annotations.NotNull;

/**
 * A type argument with a projection kind and a type, or a star projection.
 */
public interface TypeProjection extends TypeMarker {
    boolean isStarProjection();

    @NotNull
    TypeProjection refine(@NotNull TypeAttributes typeAttributes);

    @NotNull
    CoroutineLauncher getProjectionKind();

    @NotNull
    CopyrightMode getType();
}
