/*
 * Loads extension-receiver parameter annotations for a stored message and AnnotatedCallableKind,
 * after the owner resolves its containing declaration to a ProtoContainer. An unresolved container
 * gives an empty list, and the loader is then not queried.
 */
package pipeline;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class LookupListAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final MessageLite sourceRef;
    public final AnnotatedCallableKind filterSpec;

    public LookupListAction(PipelineOwner pipelineOwner, MessageLite sourceRef, AnnotatedCallableKind filterSpec) {
        this.owner = pipelineOwner;
        this.sourceRef = sourceRef;
        this.filterSpec = filterSpec;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PipelineOwner pipelineOwner = this.owner;
        ProtoContainer resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.getContainingDeclaration());
        List list;
        if (resolveKey != null) {
            AnnotationAndConstantLoader adapter = pipelineOwner.context.getComponents().getAnnotationAndConstantLoader();
            AnnotatedCallableKind filterSpec = this.filterSpec;
            // Unlike ListLookupAction, the loader's list is returned directly, without a toList
            // copy.
            list = adapter.loadExtensionReceiverParameterAnnotations(resolveKey, sourceRef, filterSpec);
        } else {
            list = null;
        }
        // Null only follows from an unresolved container, and it is replaced by emptyList().
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
