/*
 * On each invoke, wraps a RunnerFlow over the owner, the property proto and the descriptor in a
 * nullable lazy value created by the owner context's storage manager.
 */
package pipeline;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import kotlin.jvm.functions.Function0;

public final class RunnerInvoker implements Function0<Object> {
    public final PipelineOwner owner;
    public final ProtoBuf.Property request;
    public final DeserializedPropertyDescriptor callback;

    public RunnerInvoker(PipelineOwner pipelineOwner, ProtoBuf.Property protocolRequest, DeserializedPropertyDescriptor resultCallback) {
        this.owner = pipelineOwner;
        this.request = protocolRequest;
        this.callback = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PipelineOwner pipelineOwner = this.owner;
        StorageManager pagingFactory = pipelineOwner.context.getStorageManager();
        DeserializedPropertyDescriptor resultCallback = this.callback;
        ProtoBuf.Property protocolRequest = this.request;
        // The flow is only wrapped here, not run, and each invoke creates a separate lazy value.
        return pagingFactory.createNullableLazyValue(new RunnerFlow(pipelineOwner, protocolRequest, resultCallback));
    }
}
