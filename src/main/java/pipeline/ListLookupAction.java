package pipeline;

import java.util.List;

import kotlin.jvm.functions.Function0;

import collections.CollectionUtils3;
import collections.EmptyList;

import sources.refs.SourceRef;

/**
 * Resolves the owner's lookup id and copies every item that queryAll returns into a list.
 */
public final class ListLookupAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final SourceRef sourceRef;
    public final FilterSpec filterSpec;

    public ListLookupAction(PipelineOwner pipelineOwner, SourceRef sourceRef, FilterSpec filterSpec) {
        this.owner = pipelineOwner;
        this.sourceRef = sourceRef;
        this.filterSpec = filterSpec;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list;
        PipelineOwner pipelineOwner = this.owner;
        LookupKey resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.lookupId);
        // An unresolved key gives the shared empty list, so the result is never null.
        if (resolveKey != null) {
            QueryAdapter adapter = pipelineOwner.context.runtime.adapter;
            FilterSpec filterSpec = this.filterSpec;
            list = CollectionUtils3.toList((Iterable) adapter.queryAll(resolveKey, sourceRef, filterSpec));
        } else {
            list = null;
        }
        return list == null ? EmptyList.instance : list;
    }
}
