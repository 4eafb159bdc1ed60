package pipeline;

import java.util.List;

import kotlin.jvm.functions.Function0;

import collections.EmptyList;

import sources.refs.SourceRef;

public final class LookupListAction implements Function0<Object> {
    public final PipelineOwner owner;
    public final SourceRef sourceRef;
    public final FilterSpec filterSpec;

    public LookupListAction(PipelineOwner pipelineOwner, SourceRef sourceRef, FilterSpec filterSpec) {
        this.owner = pipelineOwner;
        this.sourceRef = sourceRef;
        this.filterSpec = filterSpec;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PipelineOwner pipelineOwner = this.owner;
        LookupKey resolveKey = pipelineOwner.resolveKey(pipelineOwner.context.lookupId);
        List list;
        if (resolveKey != null) {
            QueryAdapter adapter = pipelineOwner.context.runtime.adapter;
            FilterSpec filterSpec = this.filterSpec;
            // queryFlat's list is returned without copying. A null from it also becomes the shared
            // empty list.
            list = adapter.queryFlat(resolveKey, sourceRef, filterSpec);
        } else {
            list = null;
        }
        return list == null ? EmptyList.instance : list;
    }
}
