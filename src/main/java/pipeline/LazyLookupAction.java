/*
 * Loads the annotations of one value parameter through the owner context's annotation loader and
 * returns them as a new list. It passes the stored container, callable message, callable kind, the
 * int top and the parameter proto unchanged to loadValueParameterAnnotations.
 */
package pipeline;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

import kotlin.jvm.functions.Function0;

/**
 * Unlike the other lookups, this does no key resolution and queries with the ProtoContainer it was
 * given.
 */
public final class LazyLookupAction implements Function0<Object> {
    /**
     * Only its context is used, to reach the annotation loader.
     */
    public final PipelineOwner owner;
    public final ProtoContainer source;
    public final MessageLite upstream;
    public final AnnotatedCallableKind sort;
    /**
     * Passed as is as the int argument of the loader call; no range check is made here.
     */
    public final int top;
    public final ProtoBuf.ValueParameter visitEach;

    public LazyLookupAction(PipelineOwner pipelineOwner, ProtoContainer lookupKey, MessageLite sourceRef, AnnotatedCallableKind filterSpec, int top, ProtoBuf.ValueParameter protocolOptions) {
        this.owner = pipelineOwner;
        this.source = lookupKey;
        this.upstream = sourceRef;
        this.sort = filterSpec;
        this.top = top;
        this.visitEach = protocolOptions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnnotationAndConstantLoader adapter = owner.context.getComponents().getAnnotationAndConstantLoader();
        ProtoContainer lookupKey = this.source;
        AnnotatedCallableKind filterSpec = this.sort;
        ProtoBuf.ValueParameter protocolOptions = this.visitEach;
        // toList copies the loader's result on every call. There is no empty-list fallback,
        // because no container lookup can fail here.
        return CollectionsKt.toList((Iterable) adapter.loadValueParameterAnnotations(lookupKey, upstream, filterSpec, top, protocolOptions));
    }
}
