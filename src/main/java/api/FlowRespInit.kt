/*
 * Fails any flow collection it is invoked for with a null-response error.
 */
package api

import kotlinx.coroutines.flow.FlowCollector

class FlowRespInit {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        throw IllegalStateException("null response")
    }
}
