package pipeline;

import java.util.List;

import app.protocol.ProtocolRequest;

import kotlin.jvm.functions.Function0;

import collections.CollectionUtils3;
import collections.EmptyList;

/**
 * Resolves the owner's lookup id and picks one of two queries by hasFilter.
 */
public final class BoolListLookupAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final boolean hasFilter;
    public final ProtocolRequest request;

    public BoolListLookupAction(PipelineOwner pipelineOwner, boolean hasFilter, ProtocolRequest protocolRequest) {
        this.owner = pipelineOwner;
        this.hasFilter = hasFilter;
        this.request = protocolRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list;
        PipelineOwner pipelineOwner = this.owner;
        LookupKey resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.lookupId);
        if (resolveKey != null) {
            boolean hasFilter = this.hasFilter;
            ProtocolRequest protocolRequest = this.request;
            PipelineContext pipelineContext = pipelineOwner.context;
            // true uses querySecondary and false uses queryPrimary; both results are copied into a
            // list.
            if (hasFilter) {
                list = CollectionUtils3.toList((Iterable) pipelineContext.runtime.adapter.querySecondary(resolveKey, protocolRequest));
            } else {
                list = CollectionUtils3.toList((Iterable) pipelineContext.runtime.adapter.queryPrimary(resolveKey, protocolRequest));
            }
        } else {
            // An unresolved key gives the shared empty list instead of null.
            list = null;
        }
        return list == null ? EmptyList.instance : list;
    }
}
