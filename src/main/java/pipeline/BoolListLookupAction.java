/*
 * Lazily loads the annotations of a protobuf property through the annotation loader of the
 * deserialization context, choosing delegate-field or backing-field annotations by hasFilter. The
 * owner first resolves its containing declaration to a ProtoContainer. When that gives null, an
 * empty list is returned without querying the loader.
 */
package pipeline;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

import kotlin.jvm.functions.Function0;

public final class BoolListLookupAction implements Function0<Object> {
    public final PipelineOwner owner;
    /**
     * True selects delegate-field annotations; false selects backing-field annotations.
     */
    public final boolean hasFilter;
    public final ProtoBuf.Property request;

    public BoolListLookupAction(PipelineOwner pipelineOwner, boolean hasFilter, ProtoBuf.Property protocolRequest) {
        this.owner = pipelineOwner;
        this.hasFilter = hasFilter;
        this.request = protocolRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list;
        PipelineOwner pipelineOwner = this.owner;
        ProtoContainer resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.getContainingDeclaration());
        if (resolveKey != null) {
            boolean hasFilter = this.hasFilter;
            ProtoBuf.Property protocolRequest = this.request;
            DeserializationContext pipelineContext = pipelineOwner.context;
            if (hasFilter) {
                // toList copies the loader's result into a new list on each call.
                list = CollectionsKt.toList((Iterable) pipelineContext.getComponents().getAnnotationAndConstantLoader().loadPropertyDelegateFieldAnnotations(resolveKey, protocolRequest));
            } else {
                list = CollectionsKt.toList((Iterable) pipelineContext.getComponents().getAnnotationAndConstantLoader().loadPropertyBackingFieldAnnotations(resolveKey, protocolRequest));
            }
        } else {
            list = null;
        }
        // Null here only comes from an unresolved container; a resolved container always yields a
        // list, which may be empty.
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
