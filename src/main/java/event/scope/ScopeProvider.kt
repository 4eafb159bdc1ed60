package event.scope

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

/**
 * Implementers must satisfy SourceElement and also supply a channel.
 */
interface ScopeProvider : SourceElement {
    fun getChannel(): JavaElement
}
