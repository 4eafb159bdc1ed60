package pipeline;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

/**
 * Loads the constant value of a property, typed by the property's return type; null when its container can't be resolved.
 */
public final class DeferredFlow implements Function0<Object> {
    public final PipelineOwner owner;
    public final ProtoBuf.Property request;
    public final DeserializedPropertyDescriptor property;

    public DeferredFlow(PipelineOwner owner, ProtoBuf.Property request, DeserializedPropertyDescriptor property) {
        this.owner = owner;
        this.request = request;
        this.property = property;
    }

    @Override
    public final Object invoke() {
        ProtoContainer container = owner.resolveKey(owner.context.getContainingDeclaration());
        if (container == null) {
            return null;
        }
        return owner.context.getComponents().getAnnotationAndConstantLoader().loadPropertyConstant(container, request, property.getReturnType());
    }
}
