/*
 * Passes an ApiResponse's data to onSuccess, or sends a null-data error through
 * Api.flowErrorHandle; a value that is not an ApiResponse fails the cast.
 */
package api

import kotlinx.coroutines.flow.Flow

class DataRespCollector(private val api:Api<*>, private val responseFlow: Flow<*>,private val options: RequestOptions, private val onError:((Throwable) -> Unit)?, private val onSuccess: (suspend (Any) -> Unit)?){
    suspend operator fun invoke(value: Any?) {

  if(  (value as ApiResponse<*>).data()==null) {
        api.flowErrorHandle(responseFlow, IllegalStateException("null response data"), options, onError)
    } else {
        onSuccess?.invoke(value.data()!!)
    }
    }
}
