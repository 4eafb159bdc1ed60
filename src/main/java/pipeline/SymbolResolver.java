package pipeline;

import org.jetbrains.annotations.NotNull;

import types.TypeKey;

public interface SymbolResolver {
    /**
     * Maps a type key to a FollowViewModel. The key is annotated as never null.
     */
    FollowViewModel resolve(@NotNull TypeKey typeKey);
}
