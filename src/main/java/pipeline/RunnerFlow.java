package pipeline;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

/**
 * Loads the default value of an annotation class's property, typed by the property's return type; null when its container can't be resolved.
 */
public final class RunnerFlow implements Function0<Object> {
    public final PipelineOwner owner;
    public final ProtoBuf.Property request;
    public final DeserializedPropertyDescriptor property;

    public RunnerFlow(PipelineOwner owner, ProtoBuf.Property request, DeserializedPropertyDescriptor property) {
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
        return owner.context.getComponents().getAnnotationAndConstantLoader().loadAnnotationDefaultValue(container, request, property.getReturnType());
    }
}
