/*
 * Loads callable annotations for a stored message and AnnotatedCallableKind, after the owner
 * resolves its containing declaration to a ProtoContainer. The result is copied into a new list.
 * An unresolved container gives an empty list and the loader is not called.
 */
package pipeline;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class ListLookupAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final MessageLite sourceRef;
    public final AnnotatedCallableKind filterSpec;

    public ListLookupAction(PipelineOwner pipelineOwner, MessageLite sourceRef, AnnotatedCallableKind filterSpec) {
        this.owner = pipelineOwner;
        this.sourceRef = sourceRef;
        this.filterSpec = filterSpec;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list;
        PipelineOwner pipelineOwner = this.owner;
        ProtoContainer resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.getContainingDeclaration());
        if (resolveKey != null) {
            AnnotationAndConstantLoader adapter = pipelineOwner.context.getComponents().getAnnotationAndConstantLoader();
            AnnotatedCallableKind filterSpec = this.filterSpec;
            // toList makes a fresh copy of the loader's result for each invoke.
            list = CollectionsKt.toList((Iterable) adapter.loadCallableAnnotations(resolveKey, sourceRef, filterSpec));
        } else {
            list = null;
        }
        // For example, when resolveKey returns null, the caller gets emptyList() instead of null.
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
