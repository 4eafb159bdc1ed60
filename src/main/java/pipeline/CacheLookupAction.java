/*
 * Loads the type annotations of a protobuf Type through the owner context's annotation loader,
 * using that same context's name resolver.
 */
package pipeline;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;

import kotlin.jvm.functions.Function0;

public final class CacheLookupAction implements Function0<Object> {
    public final CacheOwner owner;
    public final ProtoBuf.Type request;

    public CacheLookupAction(CacheOwner cacheOwner, ProtoBuf.Type cacheRequest) {
        this.owner = cacheOwner;
        this.request = cacheRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DeserializationContext pipelineContext = owner.context;
        AnnotationAndConstantLoader adapter = pipelineContext.getComponents().getAnnotationAndConstantLoader();
        NameResolver scope = pipelineContext.getNameResolver();
        // Unlike the list lookups, this skips container resolution, the empty-list fallback and
        // the toList copy, and returns the loader's result as it is.
        return adapter.loadTypeAnnotations(request, scope);
    }
}
