package pipeline;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;

/**
 * Reads types in one deserialization context.
 */
public final class CacheOwner {
    public final DeserializationContext context;

    public CacheOwner(DeserializationContext context) {
        this.context = context;
    }
}
