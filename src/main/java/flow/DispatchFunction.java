/*
 * A deferred function whose invoke result depends on kind. Kind 0 builds a FragmentCallback2 from
 * an Element2's source and a FlowTarget. Any other kind subscribes to a combined reactive stream
 * built from a MappingNode's item stream and a SyncRequest.
 */
package flow;

import app.mapping.MappingConstants;
import app.mapping.MappingNode;

import callbacks.FragmentCallback2;

import targets.FlowTarget;

import kotlin.jvm.functions.Function0;

import types.TypeKey;

import sync.SyncRequest;

import reactive.ReactiveMapper;
import reactive.ReactiveSource;

import streams.ItemStream;

public final class DispatchFunction implements Function0<Object> {
    /**
     * Chooses the branch in invoke. The runtime types of any and wrapped must match that branch,
     * or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object any;
    public final Object wrapped;

    public DispatchFunction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.any = obj;
        this.wrapped = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FragmentCallback2(((Element2) this.any).source, (FlowTarget) this.wrapped);
            default:
                MappingNode mappingNode = (MappingNode) this.any;
                // getStream() is called twice. The first item stream goes to combine with the key,
                // and the second goes to ReactiveMapper together with the request.
                ItemStream firstStream = mappingNode.getStream().itemStream;
                TypeKey key = MappingConstants.key;
                ItemStream secondStream = mappingNode.getStream().itemStream;
                SyncRequest request = (SyncRequest) this.wrapped;
                // The caller receives whatever subscribe() returns, not the combined stream
                // itself.
                return ReactiveSource.combine(firstStream, key, new ReactiveMapper(request, secondStream)).subscribe();
        }
    }
}
