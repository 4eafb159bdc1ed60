/*
 * Forwards a flow's failure cause to Api.flowErrorHandle with the stored options and onError; the
 * collector argument is not used.
 */
package api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowRespErrorHandler(private val api:Api<*>,private val responseFlow: Flow<*>,private val  options: RequestOptions,private val onError:((Throwable) -> Unit)?){
    suspend operator fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        api.flowErrorHandle(responseFlow, cause, options, onError)
    }
}
