package sync

import sync.FlowStorage.CachedFlow
import sync.FlowStorage.HorizontalRuleElement
import sync.FlowStorage.MappedFlow
import sync.FlowStorage.PagingFlow
import sync.FlowStorage.TransformedFlow

interface PagingFactory {
    fun createPagingFlow(factory: () -> Any?): PagingFlow

    fun createCachedFlow(factory: () -> Any?): CachedFlow

    fun createMappedFlow(transform: (Any?) -> Any?): MappedFlow

    fun createEmptyState(): HorizontalRuleElement

    /**
     * This is the only factory that takes a request and cache manager and returns an IntTask
     * rather than a flow.
     */
    fun createRemoteFlow(
        httpRequest: gm.i,
        cacheManager: cm.e_2
    ): IntTask

    fun createTransformedFlow(transform: (Any?) -> Any?): TransformedFlow
}
