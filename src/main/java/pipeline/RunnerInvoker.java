package pipeline;

import app.protocol.ProtocolRequest;

import handlers.ResultCallback;

import kotlin.jvm.functions.Function0;

import sync.PagingFactory;

/**
 * When invoked, wraps a RunnerFlow in a cached flow made by the owner's paging factory.
 */
public final class RunnerInvoker implements Function0<Object> {
    public final PipelineOwner owner;
    public final ProtocolRequest request;
    public final ResultCallback callback;

    public RunnerInvoker(PipelineOwner pipelineOwner, ProtocolRequest protocolRequest, ResultCallback resultCallback) {
        this.owner = pipelineOwner;
        this.request = protocolRequest;
        this.callback = resultCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PipelineOwner pipelineOwner = this.owner;
        // The factory is read at invoke time, so it reflects the owner's context at that moment.
        PagingFactory pagingFactory = pipelineOwner.context.runtime.pagingFactory;
        ResultCallback resultCallback = this.callback;
        ProtocolRequest protocolRequest = this.request;
        return pagingFactory.createCachedFlow(new RunnerFlow(pipelineOwner, protocolRequest, resultCallback));
    }
}
