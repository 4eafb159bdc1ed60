package pipeline;

import app.protocol.CacheRequest;

import kotlin.jvm.functions.Function0;

import scopes.ScopeBinding;

public final class CacheLookupAction implements Function0<Object> {
    public final CacheOwner owner;
    public final CacheRequest request;

    public CacheLookupAction(CacheOwner cacheOwner, CacheRequest cacheRequest) {
        this.owner = cacheOwner;
        this.request = cacheRequest;
    }

    /**
     * Queries the cache with the request and the context's scope, both read at invoke time.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PipelineContext pipelineContext = owner.context;
        QueryAdapter adapter = pipelineContext.runtime.adapter;
        ScopeBinding scope = pipelineContext.scope;
        return adapter.queryCached(request, scope);
    }
}
