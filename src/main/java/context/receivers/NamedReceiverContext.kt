/*
 * A receiver context that also has a name, which may be null.
 */
package context.receivers

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedReceiverContext : ReceiverContext {
    fun getName(): Name?
}
