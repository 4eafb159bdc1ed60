package app.lazy;

import kotlin.jvm.functions.Function0;

/** Makes LazyHolders. */
public final class LazyHolders {
    private LazyHolders() {
    }

    public static LazyHolder create(Function0 factory) {
        return new LazyHolder(factory);
    }
}
