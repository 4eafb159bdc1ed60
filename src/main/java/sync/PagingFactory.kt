/*
 * Declares factories that wrap lambdas in this package's function-typed interfaces, imported here
 * under alias names. It also declares factories for an empty entry and for an IntTask built from
 * two typed inputs.
 */
package sync

import sync.ValueFactory as CachedFlow
import sync.KeyValueEntry as HorizontalRuleElement
import sync.UnaryAction as MappedFlow
import sync.ValueProvider as PagingFlow
import sync.UnaryTransform as TransformedFlow

interface PagingFactory {
    /**
     * The lambda may return null even though the returned provider is typed Any.
     */
    fun createPagingFlow(factory: () -> Any?): PagingFlow<Any>

    fun createCachedFlow(factory: () -> Any?): CachedFlow<Any?>

    fun createMappedFlow(transform: (Any?) -> Any?): MappedFlow<Any?, Any?>

    fun createEmptyState(): HorizontalRuleElement<Any?, Any?>

    fun createRemoteFlow(
        httpRequest: gm.i,
        cacheManager: cm.e_2
    ): IntTask

    fun createTransformedFlow(transform: (Any?) -> Any?): TransformedFlow<Any?, Any?>
}
