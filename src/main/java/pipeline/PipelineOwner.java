package pipeline;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

/**
 * Reads the members of one deserialized container; context is that container's deserialization context.
 */
public final class PipelineOwner {
    public final DeserializationContext context;

    public PipelineOwner(DeserializationContext context) {
        this.context = context;
    }

    /**
     * The proto container of a package fragment or of a deserialized class; null for any other declaration.
     */
    public ProtoContainer resolveKey(DeclarationDescriptor declaration) {
        if (declaration instanceof PackageFragmentDescriptor) {
            return new ProtoContainer.Package(((PackageFragmentDescriptor) declaration).getFqName(),
                    context.getNameResolver(), context.getTypeTable(), context.getContainerSource());
        }
        if (declaration instanceof DeserializedClassDescriptor) {
            return ((DeserializedClassDescriptor) declaration).getThisAsProtoContainer$deserialization();
        }
        return null;
    }
}
