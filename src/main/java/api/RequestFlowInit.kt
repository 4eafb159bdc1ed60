/*
 * Fails collection at once, with a message that initApi must run before requests.
 */
package api

import kotlinx.coroutines.flow.FlowCollector

class RequestFlowInit {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        throw IllegalArgumentException("reqApi is null,you must invoke initApi() before use")
    }
}
