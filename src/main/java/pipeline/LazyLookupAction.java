package pipeline;

import app.protocol.ProtocolOptions;

import kotlin.jvm.functions.Function0;

import collections.CollectionUtils3;

import sources.refs.SourceRef;

/**
 * Unlike the other lookups, this does no key resolution and queries with the LookupKey it was
 * given.
 */
public final class LazyLookupAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final LookupKey source;
    public final SourceRef upstream;
    public final FilterSpec sort;
    public final int top;
    public final ProtocolOptions visitEach;

    public LazyLookupAction(PipelineOwner pipelineOwner, LookupKey lookupKey, SourceRef sourceRef, FilterSpec filterSpec, int top, ProtocolOptions protocolOptions) {
        this.owner = pipelineOwner;
        this.source = lookupKey;
        this.upstream = sourceRef;
        this.sort = filterSpec;
        this.top = top;
        this.visitEach = protocolOptions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QueryAdapter adapter = owner.context.runtime.adapter;
        LookupKey lookupKey = this.source;
        FilterSpec filterSpec = this.sort;
        ProtocolOptions protocolOptions = this.visitEach;
        // Results are copied into a list on each invoke. A null key is passed straight to
        // queryLazy.
        return CollectionUtils3.toList((Iterable) adapter.queryLazy(lookupKey, upstream, filterSpec, top, protocolOptions));
    }
}
