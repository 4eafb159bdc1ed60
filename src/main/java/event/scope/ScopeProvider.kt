package event.scope

import tl.x0_2
import zl.x

/**
 * Implementers must satisfy x0_2 and also supply a channel.
 */
interface ScopeProvider : x0_2 {
    fun getChannel(): x
}
