package event.scope

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as x0_2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as x

/**
 * Implementers must satisfy x0_2 and also supply a channel.
 */
interface ScopeProvider : x0_2 {
    fun getChannel(): x
}
