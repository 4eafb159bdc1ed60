package context.receivers

import names.Name

/**
 * A context that may carry a name; null means it has none.
 */
interface NamedReceiverContext : ReceiverContext {
    fun getName(): Name?
}
