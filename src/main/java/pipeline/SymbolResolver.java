package pipeline;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

public interface SymbolResolver {
    /**
     * Maps a type key to a ClassData. The key is annotated as never null.
     */
    ClassData resolve(@NotNull ClassId typeKey);
}
